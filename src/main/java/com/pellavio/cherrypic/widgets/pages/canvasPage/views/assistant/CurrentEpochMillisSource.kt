/*
 * Wraps currentEpochSecondMillis as a () -> Long, so it can serve as the rememberSaveable
 * initializer in InitialMessageContent.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import com.pellavio.cherrypic.utils.date.epochSecond.currentEpochSecondMillis

internal object CurrentEpochMillisSource : () -> Long {
    override fun invoke() = currentEpochSecondMillis
}
