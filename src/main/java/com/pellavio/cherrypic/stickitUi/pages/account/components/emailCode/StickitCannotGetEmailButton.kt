/*
 * Renders a button whose click opens a help web page in the browser. StickitButton receives the
 * style, click handler and test tag, and passes a contentColor to its content lambda; the centered
 * label uses that color, so the text follows the button's styling.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun StickitCannotGetEmailButton(){
    val stickitPalette = getColorManager()
    // Context is read here, during composition, because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // StickitButton passes a flag to onClick, and the browser opens only when that flag is true.
    // Otherwise the click does nothing.
    StickitButton(
        buttonStyle = EStyleButtonBase.newStyle(
            buttonColor = stickitPalette.color10
        ),
        onClick = { enableClick ->
            if(enableClick) {
                val link = "https://help.example/email-not-received"
                // Opening the link needs the Context captured above.
                context.openWebBrowserIntentByStringLink(link)
            }
        },
        testTag = "cannotGetEmailButton"
    ) { contentColor ->
        StickitText(
            value = R.string.register_page_email_not_received_button,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp, vertical = 9.dp),
            textColor = contentColor,
            styleStickit =  ETypographyStickit.newStyle(
                size = 14.sp,
                lineHeight = 20.sp,
                weight = FontWeight(600),
                alignText = TextAlign.Center
            )
        )
    }
}
