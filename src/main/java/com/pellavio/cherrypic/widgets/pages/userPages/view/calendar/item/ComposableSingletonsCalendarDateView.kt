/*
 * Holds two empty composable lambdas, one with a BoxScope receiver and one without, each created
 * once and shared.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCalendarDateView {
    val `lambda-1`: @Composable BoxScope.() -> Unit = {}

    val `lambda-2`: @Composable () -> Unit = {}
}
