package com.pellavio.cherrypic.widgets.keyboard

/**
 * The kind of field the editor asks for: it picks the email or number layout.
 */
enum class InputMethodType {
    TEXT, EMAIL, NUMBER
}
