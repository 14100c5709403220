/*
 * Pure transitions between keyboard layouts, plus a shift check. showSymbol and returnLanguage
 * undo each other for HANGUL, ENGLISH and EMAIL and leave every other layout unchanged.
 * toggleLanguage swaps HANGUL and ENGLISH.
 */
package com.pellavio.cherrypic.widgets.keyboard.state

internal fun ETypeKeyboard.toggleLanguage(): ETypeKeyboard {
    // Every layout but HANGUL ends at ENGLISH, so toggling from EMAIL or NUMBER drops that layout.
    return when (this) {
        ETypeKeyboard.ENGLISH -> ETypeKeyboard.HANGUL
        ETypeKeyboard.HANGUL -> ETypeKeyboard.ENGLISH
        else -> ETypeKeyboard.ENGLISH
    }
}

internal fun ETypeKeyboard.returnLanguage(): ETypeKeyboard {
    return when (this) {
        ETypeKeyboard.ENGLISH_SYMBOL -> ETypeKeyboard.ENGLISH
        ETypeKeyboard.HANGUL_SYMBOL -> ETypeKeyboard.HANGUL
        ETypeKeyboard.EMAIL_SYMBOL -> ETypeKeyboard.EMAIL
        else -> this
    }
}

internal fun ETypeKeyboard.showSymbol(): ETypeKeyboard {
    return when (this) {
        ETypeKeyboard.ENGLISH -> ETypeKeyboard.ENGLISH_SYMBOL
        ETypeKeyboard.HANGUL -> ETypeKeyboard.HANGUL_SYMBOL
        ETypeKeyboard.EMAIL -> ETypeKeyboard.EMAIL_SYMBOL
        else -> this
    }
}

internal fun EStatusShiftKey.isShift(): Boolean {
    return when (this) {
        EStatusShiftKey.ONCE -> true
        EStatusShiftKey.TWICE -> true
        else -> false
    }
}
