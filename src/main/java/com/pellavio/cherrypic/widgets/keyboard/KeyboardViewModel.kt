/*
 * Keeps the keyboard's current mode and layout in two state flows, starting at KEYBOARD and
 * ENGLISH. Callers either set a value outright or step the layout through the language and symbol
 * rules, which work out the next layout from the current one.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.lifecycle.ViewModel
import com.pellavio.cherrypic.widgets.keyboard.state.EModeKeyboard
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard
import com.pellavio.cherrypic.widgets.keyboard.state.returnLanguage
import com.pellavio.cherrypic.widgets.keyboard.state.showSymbol
import com.pellavio.cherrypic.widgets.keyboard.state.toggleLanguage
import kotlinx.coroutines.flow.MutableStateFlow

class KeyboardViewModel : ViewModel() {

    val _mode = MutableStateFlow<EModeKeyboard>(EModeKeyboard.KEYBOARD)

    val _keyboardType = MutableStateFlow<ETypeKeyboard>(ETypeKeyboard.ENGLISH)

    fun changeKeyboardType(type: ETypeKeyboard) {
        _keyboardType.value = type
    }

    fun changeMode(mode: EModeKeyboard) {
        _mode.value = mode
    }

    fun toggleLanguage() {
        // Any layout other than ENGLISH or HANGUL, including symbol, email and number layouts,
        // becomes ENGLISH here.
        _keyboardType.value = _keyboardType.value.toggleLanguage()
    }

    fun returnLanguage() {
        _keyboardType.value = _keyboardType.value.returnLanguage()
    }

    fun showSymbol() {
        _keyboardType.value = _keyboardType.value.showSymbol()
    }
}
