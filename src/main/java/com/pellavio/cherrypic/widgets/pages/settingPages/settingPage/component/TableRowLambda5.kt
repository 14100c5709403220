package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Draws the coin icon.
@Suppress("ClassName")
internal object `TableRowLambda5` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Both conditions must fail to skip. A non-skipping composer runs the body even when the
        // masked bits equal 0b0010.
        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                // This key must stay equal to lambda-5's key.
                traceEventStart(
                    -1545897288,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ComposableSingletons\$TableRowKt.lambda-5.<anonymous> (TableRow.kt:528)"
                )
            }
            CoinIcon(composer, 0)
            if (isTraceInProgress()) {
                // Ends the event started above, under the same check.
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
