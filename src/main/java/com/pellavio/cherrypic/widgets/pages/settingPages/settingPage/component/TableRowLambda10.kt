package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Draws the coin icon.
@Suppress("ClassName")
internal object `TableRowLambda10` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The skip branch needs both conditions: masked bits 0b0010 and a skipping composer.
        // Changed 0b0110 also masks to 0b0010, because bit 0b0100 is ignored.
        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                // This key must stay equal to lambda-10's key.
                traceEventStart(
                    -1230107361,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ComposableSingletons\$TableRowKt.lambda-10.<anonymous> (TableRow.kt:888)"
                )
            }
            CoinIcon(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
