/*
 * Four dialog buttons, each built as a CherrypicNewSurface with a centered label or icon inside a
 * Box. Cancel and previous share the fixed cancel color and white text. Confirm and close take an
 * enabled flag that picks their colors through caller-overridable lambdas, whose defaults derive
 * from the theme held by colorManager. When the flag is false they keep their click modifier but
 * drop the tap inside the lambda. Each button attaches the caller's tag through cherrypicTag.
 */
package com.pellavio.cherrypic.widgets.common.component.button.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.enumData.color.getButtonTextColor
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_USER_PAGE_ADD_FOLDER_DIALOG_CANCEL_BUTTON_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CherrypicTheme
import com.pellavio.cherrypic.data.theme.newUI.colorWhite
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.utils.color.disabledColor
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

// CANCEL 버튼
@Composable
fun CherrypicNewDialogSimpleCancelButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag:String
) {
    // The caller's modifier is applied before height(40.dp), so a height the caller already set
    // constrains the inner 40dp rather than being replaced by it.
    CherrypicNewSurface(
        modifier = modifier
            .height(40.dp)
            .cherrypicTag(tag)
            .cherrypicClickable(onClick = { onClick() }),
        shape = RoundedCornerShape(10.dp),
        color = CHERRYPIC_USER_PAGE_ADD_FOLDER_DIALOG_CANCEL_BUTTON_COLOR
    ) {
        // fillMaxSize makes the Box cover the whole surface, so Alignment.Center places the label
        // in the middle of the 40dp bar.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CherrypicNewText(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.key_cancel),
                color = colorWhite,
                font = CherrypicTheme.typography.small,
            )
        }
    }
}


/**
 * Unlike the cancel and confirm buttons, this one sets no height, so its size comes entirely from
 * the caller's modifier.
 */
@Composable
fun CherrypicNewDialogSimplePrevButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag:String
) {
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicTag(tag)
            .cherrypicClickable(onClick = { onClick() }),
        shape = RoundedCornerShape(10.dp),
        color = CHERRYPIC_USER_PAGE_ADD_FOLDER_DIALOG_CANCEL_BUTTON_COLOR
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The label uses the same white text and small typography as cancel; only the string
            // resource differs.
            CherrypicNewText(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.key_stickers_maker_prev),
                color = colorWhite,
                font = CherrypicTheme.typography.small,
            )
        }
    }
}

/**
 * The default bgColor can read colorTheme because that parameter is declared before it, so a
 * caller passing only a theme still gets matching enabled and disabled shades.
 */
@Composable
fun CherrypicNewDialogSimpleConfirmButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    colorTheme:EStickitColorTheme = colorManager.theme,
    radius:Dp = 10.dp,
    enabled:Boolean = true,
    bgColor:(enabled:Boolean)->Color = {
        if(it){
            getButtonColor(colorTheme)
        }else{
            // The disabled shade keeps the theme color and halves its alpha, so a fully opaque 1.0
            // color becomes 0.5. The white label is not dimmed.
            getButtonColor(colorTheme).copy(alpha = 0.5f)
        }
    },
    tag:String
) {
    CherrypicNewSurface(
        modifier = modifier
            .height(40.dp)
            .cherrypicTag(tag)
            .cherrypicClickable(onClick = {
                if(enabled){
                    // The click modifier stays attached while disabled, so the surface still
                    // receives taps; this check is what drops them.
                    onClick()
                }
            }),
        shape = RoundedCornerShape(radius),
        color = bgColor(enabled)
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CherrypicNewText(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.key_confirm),
                color = colorWhite,
                font = CherrypicTheme.typography.small,
            )
        }
    }
}


/**
 * size is the outer tappable box and iconSize is the colored circle inside it, so the touch area
 * can be larger than the visible button.
 */
@Composable
fun CherrypicNewDialogSimpleCloseButton(
    modifier: Modifier = Modifier,
    size: Dp,
    iconSize:Dp,
    onClick: () -> Unit,
    colorTheme:EStickitColorTheme = colorManager.theme,
    backgroundColor : (enabled:Boolean) -> Color = {
        if(it) getButtonColor(colorTheme) else disabledColor(getButtonColor(colorTheme))
    },
    foregroundColor : (enabled:Boolean) -> Color = {
        if(it) getButtonTextColor(colorTheme) else disabledColor(getButtonTextColor(colorTheme))
    },
    enabled:Boolean = true,
    tag:String
) {
    // The enabled check sits on the outer box because that is the clickable area; the inner
    // surface only draws.
    Box(
        modifier = modifier
            .size(size)
            .cherrypicClickable(onClick = {
                if(enabled){
                    onClick()
                }
            })
            .cherrypicTag(tag)
    ){
        // With size 48dp and iconSize 24dp, the circle is 24dp centered in a 48dp touch area, and
        // the glyph inside it is 12dp.
        CherrypicNewSurface(
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.Center),
            shape = CircleShape,
            color = backgroundColor(enabled),
        ){
            // Both background and glyph colors come from the enabled-dependent lambdas, so a
            // disabled button shows the disabledColor version of each theme color.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ){
                // The close icon takes half of the circle
                CherrypicNewImage(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(iconSize * 0.5f),
                    resId = R.drawable.new_ic_button_cancel_black,
                    colorFilter = foregroundColor(enabled),
                )
            }
        }
    }
}
