package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Draws the coin icon.
@Suppress("ClassName")
internal object `TableRowLambda2` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The 0b1011 mask ignores bit 0b0100. So changed 0b0110 takes the skip branch just like
        // 0b0010 when the composer is skipping.
        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    311955477,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ComposableSingletons\$TableRowKt.lambda-2.<anonymous> (TableRow.kt:218)"
                )
            }
            // The icon is drawn only in the run branch. The skip branch jumps to the group end
            // instead.
            CoinIcon(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
