/*
 * Composable content for the emoji action button. It draws the emoji drawable in the theme's
 * action button foreground color, dimmed through disabledColor when emoji is unsupported.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.utils.color.disabledColor
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardActionButtonForegroundColor

internal class KeyboardEmojiIcon(
    private val theme: EStickitColorTheme,
    private val emojiEnabled: State<Boolean>,
) : @Composable (Boolean) -> Unit {
    /**
     * The Boolean argument plays no part in the tint; only emojiEnabled decides it. Because that
     * value is read from State during composition, the icon recomposes when it changes.
     */
    @Composable
    override fun invoke(it: Boolean) {
        val iconForegroundColor = theme.keyboardActionButtonForegroundColor()

        CherrypicNewIcon(
            R.drawable.keyboard_emoji_icon,
            iconSize = 26.dp,
            size = 32.dp,
            tintColor = if (emojiEnabled.value)
                iconForegroundColor
            else
                iconForegroundColor.disabledColor(),
        )
    }
}
