package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Draws the coin icon.
@Suppress("ClassName")
internal object `TableRowLambda3` : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Either masked bits other than 0b0010 or a non-skipping composer sends control here to
        // draw the icon.
        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            if (isTraceInProgress()) {
                // This key must stay equal to lambda-3's key in the singletons object.
                traceEventStart(
                    1172805673,
                    changed,
                    -1,
                    "com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ComposableSingletons\$TableRowKt.lambda-3.<anonymous> (TableRow.kt:309)"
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
