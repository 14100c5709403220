package com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page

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
 * Content of the save button on the change-password page, drawn in the given text color.
 */
internal val SaveButtonContent: @Composable BoxScope.(Color) -> Unit = { color ->
    StickitText(
        R.string.find_password_page_save_button,
        Modifier
            .align(Alignment.Center)
            .padding(vertical = 9.dp, horizontal = 20.dp),
        color,
        ETypographyStickit.newStyle(
            16.sp,
            20.sp,
            FontWeight(700),
            TextAlign.Center
        )
    )
}
