package com.pellavio.cherrypic.keyboard

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.application.service.CherrypicKeyboardService
import com.pellavio.cherrypic.utils.string.HangulMaker
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardViewModel
import com.pellavio.cherrypic.widgets.keyboard.OnClickButtonAction
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.pellavio.cherrypic.testing.CherrypicTestRunner

/** The keyboard service started as the system starts it, its keys typing into a bound editor. */
@RunWith(CherrypicTestRunner::class)
class KeyboardServiceTest {
    @Test
    fun keysTypeLettersShiftedOnceAndHangulIntoTheEditor() {
        val editText = EditText(ApplicationProvider.getApplicationContext())
        val service = Robolectric.setupService(CherrypicKeyboardService::class.java)
        (service.onCreateInputMethodInterface() as InputMethod)
            .bindInput(InputBinding(editText.onCreateInputConnection(EditorInfo()), null, 0, 0))
        val model = KeyboardViewModel()
        val shift = mutableStateOf(EStatusShiftKey.NONE)
        val layout = mutableStateOf(ETypeKeyboard.ENGLISH)
        val press = OnClickButtonAction(HangulMaker(), service, shift, model, layout) {}

        // One shift press shifts the next letter only.
        press(KeyboardButton.ShiftButton)
        press(KeyboardButton.LetterButton("a", "A"))
        press(KeyboardButton.LetterButton("b", "B"))
        press(KeyboardButton.SpaceButton)
        assertEquals("Ab ", editText.text.toString())

        layout.value = ETypeKeyboard.HANGUL
        "ㅎㅏㄴ".forEach { press(KeyboardButton.KoreanLetterButton(it.toString())) }
        assertEquals("Ab 한", editText.text.toString())
        // Backspace in the Hangul layout takes the syllable apart; in others it deletes a letter.
        press(KeyboardButton.BackspaceButton)
        assertEquals("Ab 하", editText.text.toString())
        layout.value = ETypeKeyboard.ENGLISH
        press(KeyboardButton.LetterButton("c"))
        press(KeyboardButton.BackspaceButton)
        assertEquals("Ab 하", editText.text.toString())
    }
}
