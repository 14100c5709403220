/*
 * Defines the keys the layouts place and draws one key. Each KeyboardButton has a width weight
 * and, for typing keys, an input string. Button turns a key and the shared shift state into either
 * a text label or an icon, and picks the background from which of the two it got. For backspace
 * alone, it also feeds its press state into a repeat loop.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardButtonBackgroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardButtonForegroundColor
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardSpecialButtonBackgroundColor
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard
import com.pellavio.cherrypic.widgets.keyboard.state.isShift
import com.pellavio.cherrypic.widgets.keyboard.state.returnLanguage

/**
 * A key of the keyboard layouts. weight is its share of its row's width.
 */
sealed class KeyboardButton(open val weight: Float) {
    /** The text the key types (letters, enter, the e-mail keys). */
    open val input: String get() = ""

    /**
     * shiftInput defaults to input, so a key with no shifted form shows the same label while shift
     * is on.
     */
    data class LetterButton(
        override val input: String,
        val shiftInput: String = input,
        override val weight: Float = 1f,
    ) : KeyboardButton(weight)

    /**
     * A separate type from LetterButton with the same fields, so code matching on the class can
     * tell Korean keys apart; Button labels both the same way.
     */
    data class KoreanLetterButton(
        override val input: String,
        val shiftInput: String = input,
        override val weight: Float = 1f,
    ) : KeyboardButton(weight)

    data class EnterButton(override val weight: Float = 1.7f) : KeyboardButton(weight) {
        /**
         * The only key whose input is a line break; it still shows an icon, not a text label.
         */
        override val input = "\n"
    }

    /**
     * Its icon is the Korean return icon only when prevMode.returnLanguage() is HANGUL, and the
     * English one for any other result.
     */
    data class ReturnLanguageButton(val prevMode: ETypeKeyboard) : KeyboardButton(1.3f)

    data object ShiftButton : KeyboardButton(1.3f)
    data object ShiftKoreanButton : KeyboardButton(1.3f)
    data object ToggleSymbolButton : KeyboardButton(1.3f)
    data object BackspaceButton : KeyboardButton(1.3f)
    data object SymbolButton : KeyboardButton(1.3f)
    data object LanguageButton : KeyboardButton(1f)
    data object EmojiButton : KeyboardButton(1f)
    /**
     * Going by the share rule above, a row holding SpaceButton (4), two 1f keys and an EnterButton
     * (1.7) gives the space bar 4 / 7.7, about 52% of the row.
     */
    data object SpaceButton : KeyboardButton(4f)

    data object EmailAtButton : KeyboardButton(1f) {
        override val input = "@"
    }

    data object EmailDotButton : KeyboardButton(1f) {
        override val input = "."
    }

    /**
     * The only input longer than one character.
     */
    data object EmailComButton : KeyboardButton(1.3f) {
        override val input = ".com"
    }
}

/**
 * One key of a layout: a letter shows its shifted form while shift is on, the other keys show
 * their icon. Holding backspace repeats it. The layouts name the click either onClick or
 * onClickButton.
 */
@Composable
fun Button(
    button: KeyboardButton,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    shift: State<EStatusShiftKey>,
    theme: EStickitColorTheme,
    onClickButton: () -> Unit = onClick,
) {
    // Written only by pressedHandler and read only for backspace, to start and stop the repeat.
    val pressed = remember { mutableStateOf(false) }
    // Null for every key that is not a letter key, which sends the Box below to its icon branch.
    val letter = when (button) {
        is KeyboardButton.LetterButton -> if (shift.value.isShift()) button.shiftInput else button.input
        is KeyboardButton.KoreanLetterButton -> if (shift.value.isShift()) button.shiftInput else button.input
        else -> null
    }
    // Null for the letter keys and SpaceButton, so the space bar draws neither label nor icon and
    // gets the ordinary background. ShiftButton shows all three shift states, while the Korean
    // shift key shows only on and off.
    val icon = when (button) {
        KeyboardButton.ShiftButton -> when (shift.value) {
            EStatusShiftKey.NONE -> R.drawable.new_ic_keyboard_shift
            EStatusShiftKey.ONCE -> R.drawable.new_ic_keyboard_shift_on
            EStatusShiftKey.TWICE -> R.drawable.new_ic_keyboard_shift_twice
        }
        KeyboardButton.ShiftKoreanButton ->
            if (shift.value.isShift()) R.drawable.new_ic_keyboard_shift_on else R.drawable.new_ic_keyboard_shift
        KeyboardButton.ToggleSymbolButton ->
            if (shift.value.isShift()) R.drawable.new_ic_keyboard_symbol_shift_on else R.drawable.new_ic_keyboard_symbol_shift
        KeyboardButton.BackspaceButton -> R.drawable.new_ic_keyboard_backspace
        KeyboardButton.SymbolButton -> R.drawable.new_ic_keyboard_symbol
        KeyboardButton.LanguageButton -> R.drawable.new_ic_keyboard_language
        KeyboardButton.EmojiButton -> R.drawable.new_ic_keyboard_emoji
        KeyboardButton.EmailAtButton -> R.drawable.new_ic_keyboard_email_at
        KeyboardButton.EmailDotButton -> R.drawable.new_ic_keyboard_email_dot
        KeyboardButton.EmailComButton -> R.drawable.new_ic_keyboard_email_com
        is KeyboardButton.EnterButton -> R.drawable.new_ic_keyboard_enter
        is KeyboardButton.ReturnLanguageButton ->
            if (button.prevMode.returnLanguage() == ETypeKeyboard.HANGUL) R.drawable.new_ic_keyboard_return_korean
            else R.drawable.new_ic_keyboard_return_english
        else -> null
    }
    // Order matters here. clip comes before background, so the colour follows the rounded corners.
    // pressedHandler sits before clickable but consumes nothing, so taps still reach clickable.
    // The test tag is the class's simple name, so all letter keys share the tag LetterButton.
    Box(
        modifier = modifier
            .height(42.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(
                if (icon == null) theme.keyboardButtonBackgroundColor()
                else theme.keyboardSpecialButtonBackgroundColor()
            )
            .testTag(button.javaClass.simpleName)
            .pressedHandler { pressed.value = it }
            .clickable(onClick = onClickButton),
        contentAlignment = Alignment.Center,
    ) {
        if (letter != null) {
            Text(letter, color = theme.keyboardButtonForegroundColor(), fontSize = 20.sp)
        } else if (icon != null) {
            CherrypicNewIcon(icon, iconSize = 24.dp, size = 24.dp, tintColor = theme.keyboardButtonForegroundColor())
        }
    }
    // While backspace is held, onClickButton runs 500 ms after the press and every 60 ms after
    // that, besides the click that clickable reports on release. For example, a 1 s hold repeats
    // at 500, 560, … 980 ms, nine times, followed by that click.
    if (button == KeyboardButton.BackspaceButton) {
        pressed.value.repeatOnClickWhenPressed(onClickButton)
    }
}
