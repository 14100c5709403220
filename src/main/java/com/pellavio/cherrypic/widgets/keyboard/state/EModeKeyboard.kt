/*
 * Picks what the keyboard panel shows: letter keys, emoji or stickers.
 */
package com.pellavio.cherrypic.widgets.keyboard.state

enum class EModeKeyboard {
    KEYBOARD, EMOJI, STICKER
}
