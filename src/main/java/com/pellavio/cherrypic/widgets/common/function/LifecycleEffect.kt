package com.pellavio.cherrypic.widgets.common.function

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Runs the given actions on the lifecycle events of the screen that shows this composable, for as
 * long as it is shown. [startAction], [resume] and [destroyAction] are other names of [onStart],
 * [onResume] and [onDestroy].
 */
@Composable
fun LifecycleEffect(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
    startAction: () -> Unit = onStart,
    resume: () -> Unit = onResume,
    destroyAction: () -> Unit = onDestroy,
) {
    val owner = LocalLifecycleOwner.current
    val actions = rememberUpdatedState(
        mapOf(
            Lifecycle.Event.ON_CREATE to onCreate,
            Lifecycle.Event.ON_START to startAction,
            Lifecycle.Event.ON_RESUME to resume,
            Lifecycle.Event.ON_PAUSE to onPause,
            Lifecycle.Event.ON_STOP to onStop,
            Lifecycle.Event.ON_DESTROY to destroyAction,
        )
    )
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> actions.value[event]?.invoke() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
