package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Label of the "request email again" button, tinted with the button's content color.
internal val stickitRequestEmailAgainButtonText: @Composable BoxScope.(color: Color) -> Unit = {
        color ->
                StickitText(
                        text = R.string.register_page_request_mail_code_again_button,
                        color = color,
                        style =
                                ETypographyStickit.newStyle(
                                        14.sp,
                                        20.sp,
                                        FontWeight(600),
                                        TextAlign.Center
                                )
                )
        }
