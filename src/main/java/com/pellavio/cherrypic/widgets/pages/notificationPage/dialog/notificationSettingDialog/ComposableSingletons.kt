/*
 * Holds one composable lambda that is created once under a fixed key and reused, and it renders
 * Dialog.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.notificationSettingDialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.rememberUpdatedState

/**
 * The lambda lives in a singleton object, so it is allocated once rather than on every
 * recomposition.
 */
public object `ComposableSingletons$NotificationPageNotificationSettingDialogKt` {
  // Settings dialog with fixed switch states and no-op callbacks
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(2113491173, false, @Composable {
    // The five state arguments are positional and alternate between false and true, so their order
    // must match Dialog's parameters. Each of the five named callbacks ignores its value.
    Dialog({
    }, rememberUpdatedState(false), rememberUpdatedState(true),
        rememberUpdatedState(false), rememberUpdatedState(true),
        rememberUpdatedState(false), { enabled ->
    }, { eventNotification ->
    }, { groupNotification ->
    }, { newsNotification ->
    }, { taggedNotification ->
    })
  }) as Function2<Composer, Int, Unit>
}
