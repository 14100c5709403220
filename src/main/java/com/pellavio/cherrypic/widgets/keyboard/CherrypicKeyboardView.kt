/*
 * Hosts the keyboard's Compose UI as the input method's view. The view hands the service's input
 * type, sticker, emoji and selection states, plus the HangulMaker, to KeyboardScreen.
 * KeyboardScreen sizes itself from the available width, keeps the view model's layout in step with
 * the editor's input type, and draws KeyboardContent on a themed surface. clearSelection is called
 * separately with the service; it acts only while the selection flag is set, and it resets that
 * flag when it is done.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.pellavio.cherrypic.application.service.CherrypicKeyboardService
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.utils.string.HangulMaker
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardBackgroundColor
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard

/**
 * The keyboard service's input view: it shows KeyboardScreen with the service's state.
 */
class CherrypicKeyboardView(
    context: Context,
    private val inputMethodType: State<InputMethodType>,
    private val stickerEnabled: State<Boolean>,
    private val emojiEnabled: State<Boolean>,
    private val selectionUpdated: State<Boolean>,
    private val setSelectionUpdated: () -> Unit,
    private val hangulMaker: HangulMaker,
) : AbstractComposeView(context) {
    /**
     * The states are passed on without being read here, so only the composables that read their
     * values recompose when the service changes them; setSelectionUpdated is handed on as
     * clearSelectionUpdate.
     */
    @Composable
    override fun Content() {
        KeyboardScreen(
            inputMethodType = inputMethodType,
            stickerEnabled = stickerEnabled,
            emojiEnabled = emojiEnabled,
            selectionUpdated = selectionUpdated,
            clearSelectionUpdate = setSelectionUpdated,
            hangulMaker = hangulMaker,
        )
    }
}

@Composable
fun KeyboardScreen(
    inputMethodType: State<InputMethodType>,
    theme: EStickitColorTheme = colorManager.stickitTheme.value,
    model: KeyboardViewModel = viewModel(),
    stickerEnabled: State<Boolean>,
    emojiEnabled: State<Boolean>,
    selectionUpdated: State<Boolean>,
    clearSelectionUpdate: () -> Unit,
    hangulMaker: HangulMaker,
) {
    BoxWithConstraints {
        // Both checks are strict: a width of exactly 768dp is not a tablet, 900dp is a tablet but
        // not a landscape tablet, and 1100dp sets both flags.
        val isTablet = maxWidth > 768.dp
        val isLandScapeTablet = maxWidth > 1024.dp

        // Switch to the layout the editor asks for, and leave email/number layouts once it no longer does.
        LaunchedEffect(inputMethodType.value) {
            // The effect restarts only when the input type value changes. Email and number types
            // force their own layouts. Any other type switches to ENGLISH only if the current
            // layout is EMAIL, NUMBER or EMAIL_SYMBOL, so every other layout stays as the user
            // chose it.
            if (inputMethodType.value == InputMethodType.EMAIL) {
                model.changeKeyboardType(ETypeKeyboard.EMAIL)
            } else if (inputMethodType.value == InputMethodType.NUMBER) {
                model.changeKeyboardType(ETypeKeyboard.NUMBER)
            } else if (
                model._keyboardType.value in listOf(
                    ETypeKeyboard.EMAIL,
                    ETypeKeyboard.NUMBER,
                    ETypeKeyboard.EMAIL_SYMBOL
                )
            ) {
                model.changeKeyboardType(ETypeKeyboard.ENGLISH)
            }
        }

        CherrypicNewSurface(color = theme.keyboardBackgroundColor()) {
            KeyboardContent(
                selectionUpdated = selectionUpdated,
                model = model,
                hangulMaker = hangulMaker,
                clearSelectionUpdate = clearSelectionUpdate,
                stickerEnabled = stickerEnabled,
                emojiEnabled = emojiEnabled,
                theme = theme,
                isTablet = isTablet,
                isLandScapeTablet = isLandScapeTablet
            )
        }
    }
}

// Commits any pending composition when the cursor selection has moved.
fun clearSelection(
    selectionUpdated: State<Boolean>,
    service: CherrypicKeyboardService,
    hangulMaker: HangulMaker,
    clearSelectionUpdate: () -> Unit,
) {
    // While the flag is false nothing is touched, so the composer keeps its partial syllable; the
    // flag is reset only after the editor and composer are cleared.
    if (selectionUpdated.value) {
        service.currentInputConnection.finishComposingText()
        hangulMaker.clear()
        clearSelectionUpdate()
    }
}
