/*
 * Holds composable lambdas as public mutable fields that callers read directly. These are button
 * labels tinted by a color that the BoxScope caller supplies, an empty slot, a ColorView and two
 * tablet layer menus bound to fixed flags and no-op callbacks, and a white box drawn for a failed
 * Glide load. Since every field is a @JvmField var, reassigning one changes what all later readers
 * get.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R as StickitUiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CanvasPageLayerMenuTablet
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.ColorView
import com.skydoves.landscapist.glide.GlideImageState

public object ComposableSingletonsUploadStepDecorateViewKt {
    /**
     * The 7dp vertical and 20dp horizontal padding, together with the 16sp W700 text, sets the
     * button's size. Any tinting, such as an enabled or disabled color, comes from the color
     * argument and is decided by the caller.
     */
    @JvmField
    public var lambda1: @Composable BoxScope.(Color) -> Unit = @Composable { color: Color ->
        StickitText(
            stringResId = R.string.common_button_next,
            modifier = Modifier.padding(vertical = 7.dp, horizontal =  20.dp),
            color = color,
            style = ETypographyStickit.newStyle(
                size = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W700,
                align = TextAlign.Center,
            )
        )
    }

    /**
     * Emits nothing. It fills a composable slot where no content should appear.
     */
    @JvmField
    public var lambda2: @Composable () -> Unit = @Composable {}

    /**
     * The 69dp horizontal padding applies to both sides of the row. Items are then packed from the
     * start and centered vertically, so the icon and the label line up on one axis.
     */
    @JvmField
    public var lambda3: @Composable BoxScope.(Color) -> Unit = @Composable { color: Color ->
        Row(
            modifier = Modifier.padding(horizontal = 69.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon takes the same color as the label so the two tint together. It asks for a
            // 26dp icon within a 40dp size.
            CherrypicNewIcon(
                iconRes = StickitUiR.drawable.my_page_stats_sticker_layer1,
                iconColor = color,
                iconSize = 26.dp,
                size = 40.dp
            )

            // Adds a fixed 2dp gap between the icon and the label.
            Spacer(modifier = Modifier.width(2.dp))

            // The text has no modifier of its own, so its spacing comes only from the row's
            // padding and the spacer.
            StickitText(
                stringResId = R.string.upload_ex_decorate_add_product,
                color = color,
                style = ETypographyStickit.newStyle(
                    size = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W600,
                    align = TextAlign.Center
                )
            )
        }
    }

    /**
     * This uses the same text style as lambda1 but 10dp vertical padding instead of 7dp. That
     * gives 20dp of vertical padding against 14dp, so this button is 6dp taller for the same text.
     */
    @JvmField
    public var lambda4: @Composable BoxScope.(Color) -> Unit = @Composable { color: Color ->
        StickitText(
            stringResId = R.string.common_button_finish,
            modifier = Modifier.padding(vertical = 10.dp, horizontal = 20.dp),
            color = color,
            style = ETypographyStickit.newStyle(
                size = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W700,
                align = TextAlign.Center
            )
        )
    }

    @JvmField
    public var lambda5: @Composable () -> Unit = @Composable {
        // Both handlers are empty, so picking or saving a color here changes nothing.
        ColorView(
            modifier = Modifier.fillMaxWidth(),
            colorChangeHandler = { },
            saveColorHandler = { }
        )
    }

    @JvmField
    public var lambda6: @Composable () -> Unit = @Composable {
        // The three unnamed Booleans bind by parameter order, so reordering
        // CanvasPageLayerMenuTablet's parameters would silently shift them. Every flag is true and
        // every callback is empty, so entries show as active but clicks do nothing.
        CanvasPageLayerMenuTablet(
            Modifier
                .fillMaxWidth(),
            true,
            onClickAddSticker = {},
            true,
            onClickReplacePhoto = {},
            true,
            onClickPenMode = {},
            isFreezerActivated = true,
            onClickFreezer = {},
            bottomPadding = 1f,
            isHideActivated = true,
            onClickHide = {},
            onFinishCropMask = {}
        )
    }

    /**
     * This is identical to lambda6 but a separate field, so replacing one leaves the other
     * unchanged.
     */
    @JvmField
    public var lambda7: @Composable () -> Unit = @Composable {
        CanvasPageLayerMenuTablet(
            Modifier
                .fillMaxWidth(),
            true,
            onClickAddSticker = {},
            true,
            onClickReplacePhoto = {},
            true,
            onClickPenMode = {},
            isFreezerActivated = true,
            onClickFreezer = {},
            bottomPadding = 1f,
            isHideActivated = true,
            onClickHide = {},
            onFinishCropMask = {}
        )
    }

    /**
     * The Failure state is received but ignored, and only a white-background Box is drawn. With no
     * content and no size modifier, its size comes only from the minimum constraints set by the
     * caller's layout.
     */
    @JvmField
    public var lambda8: @Composable BoxScope.(GlideImageState.Failure) -> Unit = @Composable { it: GlideImageState.Failure ->
        Box(modifier = Modifier.background(Color.White))
    }
}
