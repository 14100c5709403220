package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.delay

/**
 * Reports true when a finger goes down on the element and false when the last one is lifted. It
 * watches the events before the element's own click handling and consumes none of them.
 */
fun Modifier.pressedHandler(onPressedChange: (Boolean) -> Unit): Modifier = pointerInput(Unit) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        onPressedChange(true)
        while (awaitPointerEvent(PointerEventPass.Initial).changes.any { it.pressed }) Unit
        onPressedChange(false)
    }
}

/**
 * While this is true, runs onClick again and again after a first pause, as a held key repeats.
 */
@Composable
fun Boolean.repeatOnClickWhenPressed(onClick: () -> Unit) {
    val currentOnClick by rememberUpdatedState(onClick)
    LaunchedEffect(this) {
        if (this@repeatOnClickWhenPressed) {
            delay(500)
            while (true) {
                currentOnClick()
                delay(60)
            }
        }
    }
}
