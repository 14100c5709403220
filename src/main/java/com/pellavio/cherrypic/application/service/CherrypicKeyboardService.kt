/*
 * Hosts the keyboard as an input method service that is also the lifecycle, ViewModel store and
 * saved-state owner for the Compose content inside the keyboard view. Four mutable states are
 * created once and shared with CherrypicKeyboardView. onStartInputView sets the input type and the
 * sticker and emoji flags from the editor's EditorInfo. updateInputViewShown raises
 * selectionUpdated and reinitialises the shared HangulMaker, and the view clears the flag through
 * setSelectionUpdated. The lifecycle comes from the base class dispatcher, and the saved-state
 * registry is restored in onCreate.
 */
package com.pellavio.cherrypic.application.service

import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.utils.string.HangulMaker
import com.pellavio.cherrypic.widgets.keyboard.CherrypicKeyboardView
import com.pellavio.cherrypic.widgets.keyboard.InputMethodType

class CherrypicKeyboardService : LifecycleInputMethodService(),
    ViewModelStoreOwner,
    SavedStateRegistryOwner {

    private val inputMethodType = mutableStateOf(InputMethodType.TEXT)
    private val stickerEnabled = mutableStateOf(false)
    private val emojiEnabled = mutableStateOf(false)
    private val selectionUpdated = mutableStateOf(false)

    private val hangulMaker = HangulMaker()

    override fun onCreateInputView(): View {
        return CherrypicKeyboardView(
            context = this,
            inputMethodType = inputMethodType,
            stickerEnabled = stickerEnabled,
            emojiEnabled = emojiEnabled,
            selectionUpdated = selectionUpdated,
            setSelectionUpdated = { selectionUpdated.value = false },
            hangulMaker = hangulMaker,
        ).apply {
            // The owners are attached to the input window's decor view so Compose content in the
            // keyboard can find them by walking up the view tree.
            window?.window?.decorView?.let {
                it.setViewTreeLifecycleOwner(this@CherrypicKeyboardService)
                it.setViewTreeViewModelStoreOwner(this@CherrypicKeyboardService)
                it.setViewTreeSavedStateRegistryOwner(this@CherrypicKeyboardService)
            }
        }
    }

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store

    /**
     * Bound to this service at construction; onCreate restores it with null, so no earlier state
     * is carried over.
     */
    private val savedStateRegistryController: SavedStateRegistryController = SavedStateRegistryController.create(this)

    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController.savedStateRegistry

    override fun onCreate() {
        super.onCreate()
        savedStateRegistryController.performRestore(null)
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Email is tested before number, so an editor that matches both becomes EMAIL; anything
        // else falls back to TEXT.
        inputMethodType.value = when {
            info?.isEmailMode() == true -> InputMethodType.EMAIL
            info?.isNumberMode() == true -> InputMethodType.NUMBER
            else -> InputMethodType.TEXT
        }
        stickerEnabled.value = info?.isStickerEnabled() == true
        emojiEnabled.value = info?.isEmojiEnabled() == true

        // Records a "keyboard" event tagged with the package name of the app whose editor is
        // active.
        getAmplitude(applicationContext).track(
            "keyboard",
            mapOf("where" to currentInputEditorInfo.packageName)
        )
    }

    override fun updateInputViewShown() {
        super.updateInputViewShown()
        // The view clears this flag through setSelectionUpdated; the HangulMaker state is
        // reinitialised each time the view's shown state is updated.
        selectionUpdated.value = true
        hangulMaker.initState()
    }
}
