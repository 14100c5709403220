/*
 * Shift states; isShift treats ONCE and TWICE alike as shifted.
 */
package com.pellavio.cherrypic.widgets.keyboard.state

enum class EStatusShiftKey {
    NONE, ONCE, TWICE
}
