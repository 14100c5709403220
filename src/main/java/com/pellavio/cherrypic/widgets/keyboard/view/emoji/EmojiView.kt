/*
 * Shows an emoji picker as a keyboard panel, with a bottom row holding a button back to the
 * keyboard and a backspace button. The Android EmojiPickerView is hosted through AndroidView, and
 * each picked emoji's string goes to inputEmoji. Backspace taps and held repeats both go to
 * onClickButton as BackspaceButton. The remembered pressed flag connects the backspace button's
 * press reporting to the repeat call at the end.
 */
package com.pellavio.cherrypic.widgets.keyboard.view.emoji

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.emoji2.emojipicker.EmojiPickerView
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton
import com.pellavio.cherrypic.widgets.keyboard.pressedHandler
import com.pellavio.cherrypic.widgets.keyboard.repeatOnClickWhenPressed
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardActionButtonForegroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardDividerColor
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

/**
 * A ColumnScope extension, so it must be called inside a Column, where its pieces stack
 * vertically.
 */
@Composable
fun ColumnScope.EmojiView(
    // input
    inputEmoji: (String) -> Unit,
    onClickButton: (KeyboardButton) -> Unit,
    dismissRequest: () -> Unit,
    // system
    theme: EStickitColorTheme,
    isTablet: Boolean,
    isLandscape: Boolean
) {
    // Remembered across recompositions. The backspace button's pressedHandler writes it, and it is
    // read at the end of the function.
    val pressed = remember { mutableStateOf(false) }

    AndroidView(
        factory = {
            EmojiPickerView(it).apply {
                // Registered in the factory, which runs when the view is created; only the emoji's
                // string is passed on.
                setOnEmojiPickedListener { emoji -> inputEmoji(emoji.emoji) }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 14.dp,
                vertical = 0.dp,
            )
            .height(200.dp),
        update = {
            val columns = when {
                // Landscape is checked first, so a tablet in landscape gets 18 columns, a portrait
                // tablet 13, and other portrait devices 8.
                isLandscape -> 18
                isTablet -> 13
                else -> 8
            }
            it.emojiGridColumns = columns
        },
    )

    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = theme.keyboardDividerColor(),
        thickness = 1.dp,
    )

    Row(
        modifier = Modifier.padding(
            horizontal = 12.dp,
            vertical = 0.dp,
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {

        CherrypicNewIconButton(
            iconRes = R.drawable.ic_keyboard,
            iconSize = 24.dp,
            size = 40.dp,
            onClick = { dismissRequest() },
            tintColor = theme.keyboardActionButtonForegroundColor()
        )

        // The weighted spacer takes the free width, pushing backspace to the row's end while the
        // keyboard button stays at the start.
        Spacer(Modifier.weight(1f))

        // Taps go through onClick, while press and release go to pressedHandler.
        CherrypicNewIconButton(
            modifier = Modifier.pressedHandler { pressed.value = it },
            iconRes = R.drawable.new_ic_keyboard_backspace,
            iconSize = 24.dp,
            size = 40.dp,
            onClick = { onClickButton(KeyboardButton.BackspaceButton) },
            tintColor = theme.keyboardActionButtonForegroundColor()
        )
    }

    // Keeps deleting while the backspace button is held down
    pressed.value.repeatOnClickWhenPressed {
        // Sends the same button as a tap, so held repeats behave like taps.
        onClickButton(KeyboardButton.BackspaceButton)
    }
}
