package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

/**
 * Empty content slot. The body is the same as TableRowLambda11, but it is registered under its own
 * key.
 */
@Suppress("ClassName")
internal object `TableRowLambda12` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked change bits equal 0b0010 and the composer is skipping.
        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    148138188,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ComposableSingletons\$TableRowKt.lambda-12.<anonymous> (TableRow.kt:1008)"
                )
            }
            // Closes the event opened above, under the same check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
