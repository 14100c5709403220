/*
 * Shows a countdown of remaining seconds as minutes and seconds, switching the text to the error
 * color during the final minute.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun StickitEmailCodeTimeLeftView(
    timeLeft: State<Int?>,
) {
    // Seconds are zero-padded only below ten: 125 splits into 2 and 5 and shows "2:05", while 130
    // shows "2:10"; null shows "0:00".
    val time = timeLeft.value.let {
        if (it == null) {
            "0:00"
        }
        else if (it % 60 < 10) {
            "${it / 60}:0${it % 60}"
        } else {
            "${it / 60}:${it % 60}"
        }
    }
    // Null is treated as not urgent and stays gray, even though it reads 0:00.
    StickitText(
        time,
        color = if (timeLeft.value != null && timeLeft.value!! < 60) STICKIT_ERROR_ERROR else STICKIT_GRAY60,
        style = ETypographyStickit.newStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Right),
    )

}
