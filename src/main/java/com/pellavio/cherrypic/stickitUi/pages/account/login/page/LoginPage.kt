package com.pellavio.cherrypic.stickitUi.pages.account.login.page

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

/**
 * Content lambda for a button box taking the text color, so one label can render in enabled and
 * disabled colors.
 */
val loginButtonLabel: @Composable BoxScope.(Color) -> Unit = { color ->
    StickitText(
        R.string.button_login,
        Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
        color,
        ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
    )
}
