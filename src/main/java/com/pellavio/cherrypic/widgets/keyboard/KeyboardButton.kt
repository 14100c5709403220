package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard

/**
 * A key of the keyboard layouts. weight is its share of its row's width.
 */
sealed class KeyboardButton(open val weight: Float) {
    data class LetterButton(
        val input: String,
        val shiftInput: String = input,
        override val weight: Float = 1f,
    ) : KeyboardButton(weight)

    data class KoreanLetterButton(
        val input: String,
        val shiftInput: String = input,
        override val weight: Float = 1f,
    ) : KeyboardButton(weight)

    data class EnterButton(override val weight: Float = 1.7f) : KeyboardButton(weight) {
        val input = "\n"
    }

    data class ReturnLanguageButton(val prevMode: ETypeKeyboard) : KeyboardButton(1.3f)

    data object ShiftButton : KeyboardButton(1.3f)
    data object ShiftKoreanButton : KeyboardButton(1.3f)
    data object ToggleSymbolButton : KeyboardButton(1.3f)
    data object BackspaceButton : KeyboardButton(1.3f)
    data object SymbolButton : KeyboardButton(1.3f)
    data object LanguageButton : KeyboardButton(1f)
    data object EmojiButton : KeyboardButton(1f)
    data object SpaceButton : KeyboardButton(4f)

    data object EmailAtButton : KeyboardButton(1f) {
        const val input = "@"
    }

    data object EmailDotButton : KeyboardButton(1f) {
        const val input = "."
    }

    data object EmailComButton : KeyboardButton(1.3f) {
        const val input = ".com"
    }
}
