/*
 * Shows a 300dp-wide modal dialog that explains one membership plan benefit: a header with the
 * plan name and a close button, then a title, a message and an image. All text and the image come
 * in as resource IDs. Both the close button and the dialog's own dismiss request call the same
 * onDismissRequest, so the caller holds the shown or hidden state and must stop composing the
 * dialog when that callback runs.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The preview wraps the dialog in CherrypicTheme so the theme values resolve, and it passes sample
 * plan resources with the RED color theme.
 */
@Preview(showBackground = true)
@Composable
fun PlanBenefitDetailDialogPreview() {
    CherrypicTheme {
        PlanBenefitDetailDialog({}, R.string.membership_plan_pro, R.string.membership_plan_feature_highlight_1_description, R.string.membership_plan_description_title_for_plus, R.drawable.plus_member_plan, EStickitColorTheme.RED)
    }
}

/**
 * planNameRes, titleTextRes and messageTextRes are string resource IDs, and imageRes is a drawable
 * ID. theme only tints the plan name.
 */
@Composable
fun PlanBenefitDetailDialog(onDismissRequest: () -> Unit, planNameRes: Int, titleTextRes: Int, messageTextRes: Int, imageRes: Int, theme: EStickitColorTheme) {

    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(300.dp),
        "PlanBenefitDetailDialog"
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(10.dp))
            // The 26dp leading spacer matches the body column's 26dp horizontal padding, so the
            // plan name lines up with the title below it.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(26.dp))
                StickitText(
                    text = planNameRes,
                    style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Center),
                    color = theme.color0
                )
                // This weighted spacer takes up all the leftover width, which pushes the close
                // button to the right edge with an 8dp inset.
                Spacer(modifier = Modifier.weight(1f))
                StickitDialogCloseButton(
                    onClick = onDismissRequest
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            Column(
                modifier = Modifier.padding(horizontal = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title and message use the fixed STICKIT_GRAY0 color whatever the theme,
                // unlike the header.
                StickitText(
                    text = titleTextRes,
                    style = ETypographyStickit.newStyle(18.sp, 24.sp, FontWeight(700), TextAlign.Start),
                    color = STICKIT_GRAY0
                )
                StickitText(
                    text = messageTextRes,
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(400), TextAlign.Start),
                    color = STICKIT_GRAY0
                )

                Spacer(modifier = Modifier.height(17.dp))

                // fillMaxWidth stretches the image to the body width, which is 248dp: the 300dp
                // dialog minus 26dp of padding on each side.
                StickitImage(
                    modifier = Modifier.fillMaxWidth(),
                    id = imageRes,
                    contentDescription = "plan benefit image"
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
