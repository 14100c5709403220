/*
 * Draws the subscribe button's label as centered, bold 16sp text in the color passed in, inside
 * the BoxScope it is invoked from. It first folds the change states of the receiver and the color
 * into a dirty mask. It returns early when the composer is skipping and neither value changed.
 * Otherwise it emits the text, wrapped in trace events when tracing is on.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import kotlin.Unit

internal class SubscribeConfirmButtonLabel :
    Function4<BoxScope, Color, Composer, Int, Unit> {
    override fun invoke(
        receiver: BoxScope,
        buttonTextColor: Color,
        composer: Composer,
        changed: Int
    ) {
        // Mark the receiver and the color as changed or unchanged for skipping
        var dirty = changed
        // The receiver's slot in changed uses the bits of 14. When the caller left them zero, the
        // composer is asked, and 4 (changed) or 2 (unchanged) is recorded.
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.changed(receiver)) 4 else 2
        }
        if ((changed and 112) == 0) {
            // The color is compared through its packed Long value. Its slot uses the bits of 112,
            // with 32 for changed and 16 for unchanged.
            dirty = dirty or if (composer.changed(buttonTextColor.value.toLong())) 32 else 16
        }
        // This skips only if 2 and 16 are set, meaning neither value changed, 128 is set, and 1
        // and the other masked bits are clear. For example, changed = 128 with both values
        // unchanged gives dirty 146 and returns.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -544391921,
                dirty,
                -1,
                "com.pellavio.cherrypic.stickitUi.pages.membership.dialog.ComposableSingletons\$SubscribeMembershipConfirmDialogKt.lambda-5.<anonymous> (SubscribeMembershipConfirmDialog.kt:223)"
            )
        }
        StickitText(
            id = R.string.subscription_plan_page_package_item_subscribe_button,
            modifier = with(receiver) { Modifier.align(Alignment.Center) }.padding(
                horizontal = 20.dp,
                vertical = 9.dp
            ),
            color = buttonTextColor,
            style = ETypographyStickit.Companion.newStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
