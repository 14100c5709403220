/*
 * Draws the screen shown when the app lacks gallery access, in a tablet and a mobile layout that
 * carry the same texts, gallery icon and request button. The caller picks one of the two functions
 * and passes a modifier for the outer container plus requestPermission, the only action either
 * layout can trigger. Each layout forwards a button click to requestPermission only when the
 * button's onClick delivers true. Neither function keeps state or touches permissions itself.
 * Texts, colors and the 40dp icon are repeated in both functions, so a content change in one must
 * be copied into the other to keep them matching.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY40
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Side-by-side layout with the explanation on the left and the button and warning on the right.
 * The caller's modifier comes before the width cap in the chain.
 */
@Composable
fun NoGalleryAccessViewTablet(
    modifier: Modifier,
    requestPermission: () -> Unit,
) {
    // The 625dp cap bounds the row, so on wide screens the content stops growing. The two weighted
    // columns then share at most 625dp minus the 80dp gap.
    Row(
        modifier = modifier.widthIn(max = 625.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weights 0.31 and 0.23 split the width left after the fixed 80dp spacer in a 31:23 ratio.
        // At the full 625dp, 545dp remains, which gives this column about 313dp and the right one
        // about 232dp.
        Column(
            modifier = Modifier.weight(0.31f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            StickitText(
                R.string.upload_ex_no_gallery_access_title,
                textColorStyle = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(20.sp, 27.sp, FontWeight(600), TextAlign.Start)
            )
            Spacer(modifier = Modifier.height(6.dp))
            StickitText(
                R.string.upload_ex_no_gallery_access_message,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
                textColorStyle = STICKIT_GRAY40,
            )
            Spacer(modifier = Modifier.height(19.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon keeps a fixed 40dp square and a 15dp gap, so the permission texts
                // beside it wrap within whatever column width is left.
                CherrypicNewImage(
                    res = anse.yeeun.stickit.ui.R.drawable.profile_edit_gallery_icon,
                    modifier = Modifier.size(40.dp),
                )
                Spacer(modifier = Modifier.width(15.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    StickitText(
                        R.string.upload_ex_no_gallery_access_image_permission_title,
                        textColorStyle = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight(600), TextAlign.Start)
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    StickitText(
                        R.string.upload_ex_no_gallery_access_image_permission_message,
                        textColorStyle = STICKIT_GRAY40,
                        style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start)
                    )
                }
            }
        }
        // This spacer has no weight, so its 80dp is measured first and never shrinks; only the
        // remainder goes to the weighted columns.
        Spacer(modifier = Modifier.width(80.dp))
        Column(
            modifier = Modifier.weight(0.23f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Moves the button 16dp down from the top of the row instead of leaving it flush with
            // the title on the left.
            Spacer(modifier = Modifier.height(16.dp))
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    StickitText(
                        res = R.string.upload_ex_no_gallery_access_access_request_button_text,
                        style = ETypographyStickit.SubTitle1.value,
                    )
                },
                onClick = {
                    if (it) requestPermission()
                },
                style = stickitPrimaryStyleButton(),
                tag = "noGalleryAccessRequestPermission",
            )
            // The warning sits under the button in the narrower right column, so on tablet it
            // wraps sooner than the explanation text.
            Spacer(modifier = Modifier.height(22.dp))
            StickitText(
                R.string.upload_ex_no_gallery_access_warning,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
                textColorStyle = STICKIT_GRAY70,
            )
        }
    }
}

/**
 * Single-column version of the same content. Unlike the tablet layout it sets no maximum width, so
 * it takes whatever width the caller's modifier allows.
 */
@Composable
fun NoGalleryAccessViewMobile(
    modifier: Modifier,
    requestPermission: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StickitText(
            R.string.upload_ex_no_gallery_access_title,
            textColorStyle = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(20.sp, 27.sp, FontWeight(600), TextAlign.Start)
        )
        Spacer(modifier = Modifier.height(6.dp))
        StickitText(
            R.string.upload_ex_no_gallery_access_message,
            style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
            textColorStyle = STICKIT_GRAY40,
        )
        Spacer(modifier = Modifier.height(19.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            CherrypicNewImage(
                res = anse.yeeun.stickit.ui.R.drawable.profile_edit_gallery_icon,
                modifier = Modifier.size(40.dp),
            )
            Spacer(modifier = Modifier.width(15.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                StickitText(
                    R.string.upload_ex_no_gallery_access_image_permission_title,
                    textColorStyle = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight(600), TextAlign.Start)
                )
                Spacer(modifier = Modifier.height(2.dp))
                StickitText(
                    R.string.upload_ex_no_gallery_access_image_permission_message,
                    textColorStyle = STICKIT_GRAY40,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start)
                )
            }
        }
        // The button follows the permission row after 28dp, whereas the tablet puts it in its own
        // column 16dp below the top.
        Spacer(modifier = Modifier.height(28.dp))
        // Stretches to the full column width and uses the same true-only click check and tag
        // string as the tablet button.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            content = {
                StickitText(
                    res = R.string.upload_ex_no_gallery_access_access_request_button_text,
                    style = ETypographyStickit.SubTitle1.value,
                )
            },
            onClick = {
                if (it) requestPermission()
            },
            style = stickitPrimaryStyleButton(),
            tag = "noGalleryAccessRequestPermission",
        )
        // The gap between button and warning is 10dp here, versus 22dp on tablet.
        Spacer(modifier = Modifier.height(10.dp))
        StickitText(
            R.string.upload_ex_no_gallery_access_warning,
            style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
            textColorStyle = STICKIT_GRAY70,
        )
    }
}
