package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Centered label of the "send email" button, tinted with the button's content color.
internal val forgotPasswordSendEmailText: @Composable BoxScope.(color: Color) -> Unit = { color ->
    StickitText(
        text = R.string.find_password_page_send_email,
        modifier = Modifier.align(Alignment.Center)
            .padding(horizontal = 20.dp, vertical = 9.dp),
        color = color,
        style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center),
    )
}
