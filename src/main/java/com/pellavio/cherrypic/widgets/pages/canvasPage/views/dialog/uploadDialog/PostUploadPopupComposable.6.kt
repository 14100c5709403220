package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon2
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/*
 * Part of the upload dialog's popup composables: the product agreement
 * section, with its copyright notice, agreement checkbox, guideline link and
 * the buttons that move back to the data step or upload the product.
 */
@Composable
private fun ProductAgreementContent(
    screenType: State<ETypeScreenByWidth>,
    moveToDataStep: () -> Unit,
    uploadProduct: () -> Unit,
) {
    getColorManager()
    // Agreement state starts unchecked and is kept through recreation (for example rotation) by
    // rememberSaveable, so a user who already ticked the box does not have to tick it again before
    // uploading.
    val isAgreeChecked = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 26.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScrollWithScrollbar(rememberScrollState())
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(88.dp))

            CherrypicNewImage(
                imageResource = anse.yeeun.stickit.ui.R.drawable.canvas_page_upload_product_copyright_image,
                modifier = Modifier.size(100.dp)
            )


            Spacer(Modifier.height(14.dp))

            StickitText(
                textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_title_stickit,
                textColor = STICKIT_GRAY0,
                eTypographyStickit = ETypographyStickit.newStyle(20.sp, 24.sp, FontWeight(700), TextAlign.Center),
            )

            Spacer(Modifier.height(24.dp))

            // The whole row, icon and text together, is the tap target; each tap flips the
            // agreement flag.
            Row(
                modifier = Modifier
                    .cherrypicClickable {
                        isAgreeChecked.value = isAgreeChecked.value.not()
                    },
                verticalAlignment = Alignment.CenterVertically


            ) {
                StickitCheckIcon2(
                    isChecked = isAgreeChecked.value,
                    cWidth = 17.dp,
                    cHeight= 30.dp
                )

                Spacer(Modifier.width(10.dp))

                // Agreement label is built from two resource strings: the "required" marker drawn
                // in the error color, then two spaces, then the agreement sentence in the text's
                // normal color.
                val agreementText = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = STICKIT_ERROR_ERROR
                        )
                    ) { append(stringResource(com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_mine_required)) }
                    append("  ")
                    append(stringResource(com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_mine))
                }


                StickitText(
                    textString = agreementText,
                    textColor = STICKIT_GRAY0,
                    eTypographyStickit = ETypographyStickit.newStyle(20.sp, 24.sp, FontWeight(700), TextAlign.Start),
                )
            }

            Spacer(Modifier.height(5.dp))

            StickitText(
                textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_message,
                textColor = STICKIT_GRAY60,
                eTypographyStickit = ETypographyStickit.newStyle(14.sp, 19.sp, FontWeight(500), TextAlign.Center),
            )

            Spacer(Modifier.height(92.dp))

            Row(
                Modifier.cherrypicClickable {
                    // Opens the upload guideline page in an external browser through the current
                    // Context; the link text and icon share one tap target.
                    openWebBrowserIntentByStringLink(
                        context = context,
                        link = "https://help-pages.example/upload-guideline"
                    )
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                StickitText(
                    textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_guideline_message,
                    textColor = EStickitColorTheme.default().color10,
                    eTypographyStickit = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(600), TextAlign.Start),
                )


                CherrypicNewIcon(
                    imageResource = com.pellavio.cherrypic.R.drawable.new_ic_setting_page_information_link,
                    cWidth = 15.dp,
                    cHeight = 30.dp,
                    tintColor = EStickitColorTheme.default().color10,
                )
            }

            Spacer(Modifier.height(62.dp))

        }


        // MOBILE stacks the back button above the upload block; every other screen type puts them
        // side by side with equal weight, so each takes half the width minus the 16dp gap.
        when(screenType.value) {
            ETypeScreenByWidth.MOBILE -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // onClick hands over a success flag; navigation back to the data step runs
                    // only when that flag is true.
                    StickitButton(
                        eStyleButton = stickitWhiteStyleButton(),
                        text = "moveBack",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { isSuccess ->
                            if (isSuccess) moveToDataStep()
                        }
                    ) {
                        StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_move_back)
                    }

                    Spacer(Modifier.height(10.dp))

                    // Text above the upload button follows the checkbox: gray while unchecked, and
                    // a null color when checked so StickitText uses its own default color.
                    StickitText(
                        textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_agreement_stickit,
                        textColor = if (isAgreeChecked.value) null else STICKIT_GRAY30,
                        eTypographyStickit = ETypographyStickit.newStyle(13.sp, 13.sp, FontWeight(600), TextAlign.Center),
                    )



                    Spacer(Modifier.height(8.dp))
                    // The upload button is enabled only while the agreement box is checked; this
                    // is the only gate between the user and uploadProduct in this composable.
                    StickitButton(
                        eStyleButton = stickitPrimaryStyleButton(),
                        text = "uploadProductButton",
                        modifier = Modifier.fillMaxWidth(1f),
                        isEnabled = isAgreeChecked.value,
                        onClick = { isSuccess ->
                            if (isSuccess) uploadProduct()
                        }
                    ) {
                        StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_product)
                    }
                }
            }

            else -> {
                // Bottom alignment keeps the back button level with the upload button when the
                // caption above the upload button makes the right column taller.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // weight(1f) gives the back button the same width as the upload column beside
                    // it.
                    StickitButton(
                        eStyleButton = stickitWhiteStyleButton(),
                        text = "moveBack",
                        modifier = Modifier.weight(1f),
                        onClick = { isSuccess ->
                            if (isSuccess) moveToDataStep()
                        }
                    ) {
                        StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_move_back)
                    }

                    Spacer(Modifier.width(16.dp))


                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // Mirrors the MOBILE caption: dimmed until the agreement box is checked.
                        StickitText(
                            textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_copyright_agreement_stickit,
                            textColor = if (isAgreeChecked.value) null else STICKIT_GRAY30,
                            eTypographyStickit = ETypographyStickit.newStyle(13.sp, 13.sp, FontWeight(600), TextAlign.Center),
                        )


                        Spacer(Modifier.height(10.dp))
                        // Same gate as the MOBILE upload button: enabled only while the box is
                        // checked.
                        StickitButton(
                            eStyleButton = stickitPrimaryStyleButton(),
                            text = "uploadProductButton",
                            modifier = Modifier.fillMaxWidth(1f),
                            isEnabled = isAgreeChecked.value,
                            onClick = { isSuccess ->
                                if (isSuccess) uploadProduct()
                            }
                        ) {
                            StickitText(textResId = com.pellavio.cherrypic.R.string.canvas_page_upload_product)
                        }
                    }

                }
            }
        }

        // Bottom spacing sits outside the scrolling area, so it is always kept under the buttons.
        Spacer(Modifier.height(25.dp))

    }


}
