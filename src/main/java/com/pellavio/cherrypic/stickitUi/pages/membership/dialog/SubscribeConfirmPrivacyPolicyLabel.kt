/*
 * Draws the privacy-policy label as underlined, semibold 14sp text in the fixed STICKIT_GRAY50
 * color, wrapped in trace events when tracing is on. It reads neither the BoxScope receiver nor
 * buttonColor, so it never asks the composer whether they changed.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import kotlin.Unit

internal class SubscribeConfirmPrivacyPolicyLabel :
    Function4<BoxScope, Color, Composer, Int, Unit> {
    override fun invoke(
        receiver: BoxScope,
        buttonColor: Color,
        composer: Composer,
        changed: Int
    ) {
        // Skipping rests on the incoming mask alone. 0x281 keeps the bits of 1, 128 and 512, so
        // changed = 128 skips while the composer is skipping, but 129 or 640 runs the body.
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1273906941,
                changed,
                -1,
                "com.pellavio.cherrypic.stickitUi.pages.membership.dialog.ComposableSingletons\$SubscribeMembershipConfirmDialogKt.lambda-4.<anonymous> (SubscribeMembershipConfirmDialog.kt:202)"
            )
        }
        StickitText(
            id = R.string.privacyPolicy,
            color = STICKIT_GRAY50,
            style = ETypographyStickit.Companion.newStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                textDecoration = TextDecoration.Underline
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
