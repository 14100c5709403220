/*
 * Turns each tap on a keyboard key into an edit on the service's current input connection, or into
 * a change of shared keyboard state. Latin letters are committed as text, while Korean letters and
 * space go through HangulMaker so it can build syllables. Shift, language, symbol and emoji keys
 * only change state or call back into the view model or host. The shared shift state decides
 * between normal and shifted input. A one-shot shift (ONCE) falls back to NONE after one letter,
 * and TWICE stays until pressed again. Pending Hangul composition is committed before Latin
 * letters and Enter.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.application.service.CherrypicKeyboardService
import com.pellavio.cherrypic.utils.string.HangulMaker
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard
import com.pellavio.cherrypic.widgets.keyboard.state.isShift

/**
 * Implements (KeyboardButton) -> Unit so an instance can be handed straight to anything expecting
 * a button click callback.
 */
internal class OnClickButtonAction(
    private val hangulMaker: HangulMaker,
    private val service: CherrypicKeyboardService,
    private val shiftState: MutableState<EStatusShiftKey>,
    private val viewModel: KeyboardViewModel,
    private val keyboardType: State<ETypeKeyboard>,
    private val changeToEmojiMode: () -> Unit,
) : (KeyboardButton) -> Unit {
    override fun invoke(button: KeyboardButton) {
        when (button) {
            is KeyboardButton.LetterButton -> {
                // Flushes any pending Hangul composition first, so the Latin letter lands after it
                // in typing order.
                hangulMaker.directlyCommit(service.currentInputConnection)
                // Both TWICE and ONCE count as shifted here. A newCursorPosition of 1 leaves the
                // cursor just after the inserted text.
                service.currentInputConnection.commitText(
                    (if (shiftState.value.isShift()) button.shiftInput else button.input), 1
                )
                // Only a one-shot shift is consumed. TWICE keeps every later letter shifted.
                if (shiftState.value == EStatusShiftKey.ONCE) {
                    shiftState.value = EStatusShiftKey.NONE
                }
            }

            is KeyboardButton.KoreanLetterButton -> {
                val key = if (shiftState.value.isShift()) button.shiftInput else button.input
                service.currentInputConnection.requestCursorUpdates(1)
                // A selection of two or more characters ends the current composition
                service.currentInputConnection.getSelectedText(1).let {
                    if (it != null && it.length >= 2) {
                        service.currentInputConnection.finishComposingText()
                        // The editor's composition and hangulMaker are reset together, so the new
                        // key does not join the old syllable.
                        hangulMaker.clear()
                    }
                }
                // Only the first character of the chosen input is passed on. An empty string would
                // make first() throw NoSuchElementException.
                hangulMaker.commit(
                    service.currentInputConnection,
                    key.toCharArray().first()
                )

                if (shiftState.value == EStatusShiftKey.ONCE) {
                    shiftState.value = EStatusShiftKey.NONE
                }
            }

            KeyboardButton.LanguageButton -> {
                viewModel.toggleLanguage()
            }

            is KeyboardButton.ReturnLanguageButton -> {
                viewModel.returnLanguage()
            }


            // Cycles NONE -> ONCE -> TWICE -> NONE. Any other shift value is left unchanged.
            KeyboardButton.ShiftButton -> {
                when (shiftState.value) {
                    EStatusShiftKey.NONE -> {
                        shiftState.value = EStatusShiftKey.ONCE
                    }

                    EStatusShiftKey.ONCE -> {
                        shiftState.value = EStatusShiftKey.TWICE
                    }

                    EStatusShiftKey.TWICE -> {
                        shiftState.value = EStatusShiftKey.NONE
                    }

                    else -> Unit
                }
            }

            // The Korean shift only toggles between NONE and ONCE. From any other state, including
            // TWICE, it returns to NONE.
            KeyboardButton.ShiftKoreanButton -> {
                when (shiftState.value) {
                    EStatusShiftKey.NONE -> {
                        shiftState.value = EStatusShiftKey.ONCE
                    }

                    else -> {
                        shiftState.value = EStatusShiftKey.NONE
                    }
                }
            }

            KeyboardButton.BackspaceButton -> {
                service.currentInputConnection.getSelectedText(1).let {
                    // With two or more characters selected, this branch only ends composition and
                    // clears hangulMaker. It deletes no text itself.
                    if (it != null && it.length >= 2) {
                        service.currentInputConnection.finishComposingText()
                        hangulMaker.clear()
                    } else if (keyboardType.value == ETypeKeyboard.HANGUL) {
                        // On the Hangul layout, deletion goes through hangulMaker, which also
                        // handles the composing text. Other layouts remove the one character
                        // before the cursor.
                        hangulMaker.delete(service.currentInputConnection)
                    } else {
                        service.currentInputConnection.deleteSurroundingText(1, 0)
                    }
                }
            }

            is KeyboardButton.EnterButton -> {
                hangulMaker.directlyCommit(service.currentInputConnection)
                // Masking keeps only the action bits. For example, IME_ACTION_SEARCH combined with
                // IME_FLAG_NO_EXTRACT_UI masks to IME_ACTION_SEARCH, which is then sent to the
                // editor. An action value not listed below does nothing.
                when (service.currentInputEditorInfo.imeOptions.and(EditorInfo.IME_MASK_ACTION)) {
                    EditorInfo.IME_ACTION_GO -> {
                        service.currentInputConnection.performEditorAction(
                            EditorInfo.IME_ACTION_GO
                        )
                    }

                    EditorInfo.IME_ACTION_SEARCH -> {
                        service.currentInputConnection.performEditorAction(
                            EditorInfo.IME_ACTION_SEARCH
                        )
                    }

                    EditorInfo.IME_ACTION_SEND -> {
                        service.currentInputConnection.performEditorAction(
                            EditorInfo.IME_ACTION_SEND
                        )
                    }

                    EditorInfo.IME_ACTION_NEXT -> {
                        service.currentInputConnection.performEditorAction(
                            EditorInfo.IME_ACTION_NEXT
                        )
                    }

                    EditorInfo.IME_ACTION_DONE -> {
                        service.currentInputConnection.performEditorAction(
                            EditorInfo.IME_ACTION_DONE
                        )
                    }

                    EditorInfo.IME_ACTION_PREVIOUS -> {
                        service.currentInputConnection.performEditorAction(
                            EditorInfo.IME_ACTION_PREVIOUS
                        )
                    }

                    // With no editor action, NONE and UNSPECIFIED insert the button's own input as
                    // text instead.
                    EditorInfo.IME_ACTION_NONE -> {
                        service.currentInputConnection.commitText(button.input, 1)
                    }

                    EditorInfo.IME_ACTION_UNSPECIFIED -> {
                        service.currentInputConnection.commitText(button.input, 1)
                    }
                }
            }

            KeyboardButton.SpaceButton -> {
                hangulMaker.commitSpace(service.currentInputConnection)
            }

            KeyboardButton.SymbolButton -> {
                viewModel.showSymbol()
            }

            // Unlike ShiftButton, this jumps straight from NONE to TWICE, so the symbol page stays
            // shifted. Every other state goes back to NONE.
            KeyboardButton.ToggleSymbolButton -> {
                when (shiftState.value) {
                    EStatusShiftKey.NONE -> {
                        shiftState.value = EStatusShiftKey.TWICE
                    }

                    else -> {
                        shiftState.value = EStatusShiftKey.NONE
                    }
                }
            }

            KeyboardButton.EmojiButton -> {
                changeToEmojiMode()
            }

            KeyboardButton.EmailComButton -> {
                // A positive newCursorPosition is counted from the end of the inserted text minus
                // one. A value of 4 therefore asks for the cursor three characters past the end.
                service.currentInputConnection.commitText(button.input, 4)
            }

            KeyboardButton.EmailDotButton -> {
                // A value of 1 places the cursor right after the committed dot.
                service.currentInputConnection.commitText(button.input, 1)
            }

            KeyboardButton.EmailAtButton -> {
                service.currentInputConnection.commitText(button.input, 1)
            }
        }
    }
}
