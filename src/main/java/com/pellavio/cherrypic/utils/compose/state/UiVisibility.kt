/*
 * Keeps a visibility value that survives saved-state restore and returns it with a setter that
 * runs show or hide callbacks first.
 */
package com.pellavio.cherrypic.utils.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberUiVisibility(
    defaultVisibility: Boolean = false,
    onShow: () -> Unit = {},
    onHide: () -> Unit = {},
): Pair<State<Boolean>, (Boolean) -> Unit> {
    val visibility = rememberSaveable { mutableStateOf(defaultVisibility) }

    // Keyed on the callbacks, so passing new lambdas builds a fresh setter instead of keeping a
    // stale capture.
    return visibility to remember(onShow, onHide, visibility) {
        { nxt ->
            if (nxt) onShow() else onHide()
            // The callback runs before the write, so it still sees the old value.
            visibility.value = nxt
        }
    }
}

@Composable
fun <T> rememberUiVisibilityByNull(
    onShow: (T) -> Boolean = { true },
    onHide: () -> Boolean = { true },
): Pair<State<T?>, (T?) -> Unit> {
    val visibility = rememberSaveable { mutableStateOf<T?>(null) }

    return visibility to remember(onShow, visibility, onHide) {
        { nxt ->
            if (nxt != null) {
                // Stored only if onShow returns true, letting it veto opening; onHide likewise can
                // veto clearing back to null.
                if (onShow(nxt)) visibility.value = nxt
            } else {
                if (onHide()) visibility.value = nxt
            }
        }
    }
}
