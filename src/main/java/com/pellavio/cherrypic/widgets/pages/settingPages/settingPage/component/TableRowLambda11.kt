package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Empty content slot.
@Suppress("ClassName")
internal object `TableRowLambda11` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Nothing is drawn, but the skip check and the paired trace calls still run, so this slot has
     * its own group.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    942178791,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ComposableSingletons\$TableRowKt.lambda-11.<anonymous> (TableRow.kt:1007)"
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
