/*
 * Layouts; three have a symbol variant, but NUMBER has none.
 */
package com.pellavio.cherrypic.widgets.keyboard.state

enum class ETypeKeyboard {
    HANGUL, ENGLISH, HANGUL_SYMBOL, ENGLISH_SYMBOL, EMAIL_SYMBOL, EMAIL, NUMBER
}
