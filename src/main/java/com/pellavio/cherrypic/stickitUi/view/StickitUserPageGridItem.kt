/*
 * Draws one square post cell of a user page grid, with optional overlay badges (check mark,
 * product label, pin, favorite toggle) that callers add through the `boxContent` slot.
 * `StickitUserPageGridItem` lays out a white rounded surface holding a debug id label, a paged
 * thumbnail and a page indicator that share one pager state. It calls `boxContent` last with
 * `UserPageGridItemScope`, and the badge functions are extensions on that scope, so they can be
 * called inside that lambda. Badge colors come from `getColorManager` or from a passed
 * `EStickitColorTheme`.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewPostThumbnail
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun UserPageGridItemScope.Check(modifier: Modifier, isChecked: Boolean) {
    val colorManager = getColorManager()
    // Checked fills the circle with `buttonColor`; unchecked fills it with `buttonFGColor`, while
    // the border stays `buttonColor` in both cases, so the unchecked state reads as an outlined
    // ring.
    val buttonBG = if (isChecked) colorManager.buttonColor
    else colorManager.buttonFGColor
    Box(modifier = modifier) {
        CherrypicNewSurface(
            shape = CircleShape,
            color = buttonBG,
            border = BorderStroke(2.dp, colorManager.buttonColor)
        ) {
            // When unchecked, an 18dp spacer stands in for the icon so the circle keeps the icon's
            // 18dp height instead of collapsing.
            if (isChecked) CherrypicNewIcon(
                resId = R.drawable.ic_fg_confirm,
                width = 10.dp,
                height = 18.dp
            )
            else Spacer(
                Modifier.size(18.dp)
            )
        }
    }

}

@Composable
fun UserPageGridItemScope.Product(modifier: Modifier = Modifier) {
    val colorManager = getColorManager()
    Box(modifier = modifier) {
        CherrypicNewSurface(
            shape = CircleShape,
            color = colorManager.buttonColor
        ) {
            // The label string comes from the `com.pellavio.cherrypic.R` resources, while the
            // drawables in this file come from the imported ui-module `R`.
            StickitText(
                text = com.pellavio.cherrypic.R.string.post_item_product,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                style = ETypographyStickit.newStyle(
                    fontSize = 9.sp,
                    lineHeight = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                ),
                color = colorManager.buttonFGColor
            )
        }
    }
}

@Composable
fun UserPageGridItemScope.Pin(modifier: Modifier, theme: EStickitColorTheme) {
    // Unlike `Check` and `Product`, the pin's fill and icon tint come from the passed theme, not
    // from the color manager.
    Box(modifier = modifier) {
        CherrypicNewSurface(
            shape = CircleShape,
            color = theme.buttonColor
        ) {
            CherrypicNewIcon(
                resId = R.drawable.all_pin_icon,
                width = 11.dp,
                height = 18.dp,
                tint = theme.buttonTextColor
            )
        }
    }
}

@Composable
fun UserPageGridItemScope.FavoriteButton(
    modifier: Modifier,
    onClick: () -> Unit,
    isFavorite: Boolean
) {

    // `onClick` is forwarded only when the Boolean given by `StickitButtonNoStyle` is true; calls
    // with false are dropped.
    StickitButtonNoStyle(
        onClick = { if (it) onClick() },
        modifier = modifier,
        tintFlag = "cabinet_favorite_button"
    ) {
        // The icon is two stacked layers: the first is tinted yellow when favorite and gray
        // otherwise, and the second is drawn untinted on top of it.
        Box {
            CherrypicNewIcon(
                resId = R.drawable.cabinet_favorite_icon_layer1,
                width = 24.dp,
                height = 24.dp,
                tint = if (isFavorite) Color(0xFFFFE066) else STICKIT_GRAY100
            )
            CherrypicNewIcon(R.drawable.cabinet_favorite_icon_layer2, width = 24.dp, height = 24.dp)
        }
    }

}

@Composable
fun StickitUserPageGridItem(
    modifier: Modifier = Modifier,
    id: Long,
    cacheImage: Boolean = true,
    pages: List<Any>,
    border: BorderStroke? = null,
    alpha: Float = 1f,
    boxContent:  @Composable BoxScope.(UserPageGridItemScope) -> Unit = {},
    tag: String
) {
    // The tag is applied before the caller's modifier, and `aspectRatio(1f)` after it, so a width
    // set by the caller gives an equal height. A null `border` falls back to a 1dp
    // `STICKIT_GRAY90` stroke.
    CherrypicNewSurface(
        modifier = Modifier
            .cherrypicTag(tag)
            .then(modifier)
            .aspectRatio(1f),
        shape = RoundedCornerShape(4.dp),
        color = CHERRYPIC_TRUE_WHITE,
        border = border ?: BorderStroke(1.dp, STICKIT_GRAY90)
    ) {
        Box(Modifier.fillMaxSize()) {

            // `zIndex(1f)` draws the id label above the thumbnail, which is declared later in this
            // Box.
            CherrypicNewDebugText("id $id", modifier = Modifier.run { zIndex(1f).align(Alignment.TopCenter) })

            // The page count is read through a lambda on `pages.size`. The same state drives both
            // the thumbnail and the indicator, so the indicator follows swipes on the thumbnail.
            val pagerState = rememberPagerState { pages.size }
            CherrypicNewPostThumbnail(
                modifier = Modifier.fillMaxSize(),
                cacheImage = cacheImage,
                pagerState = pagerState,
                pages = pages,
                alpha = alpha
            )
            StickitPageIndicator(
                pagerState = pagerState, modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
            )
            // `boxContent` is invoked last so the caller's badges draw over the thumbnail and
            // indicator; the default empty lambda adds nothing.
            boxContent(UserPageGridItemScope)
        }
    }
}
