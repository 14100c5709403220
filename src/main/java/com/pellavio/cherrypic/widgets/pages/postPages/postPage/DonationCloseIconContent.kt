/*
 * Draws the close icon button shown beside a donation value; pressing it clears the donation
 * through the view model. The compose runtime calls the three-argument invoke with a Color, and
 * that invoke forwards the packed value to the Long overload. The Long overload performs the
 * change check and either emits the button or skips the group.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

class DonationCloseIconContent(
    private val viewModel: PostViewModel,
) : (Color, Composer, Int) -> Unit {
    override fun invoke(
        color: Color,
        composer: Composer,
        changed: Int,
    ) {
        // The color travels as its packed raw value, as the compose runtime compares it
        this.invoke(
            color = color.value.toLong(),
            composer = composer,
            changed = changed,
        )
    }

    operator fun invoke(
        color: Long,
        composer: Composer,
        changed: Int,
    ) {
        var hookChanged = changed
        // If the caller's flags say nothing about color, ask the composer whether color differs
        // from the last composition and merge the answer into the flags.
        if (changed and 0x000e == 0) hookChanged = changed or (if (composer.changed(color)) 0x0004 else 0x0002)
        // Draw when the flags report a change or the composer is not skipping; otherwise the
        // earlier output is kept.
        if (hookChanged and 0x5b != 0x12 || !composer.skipping) {
            // Tracing runs only while a trace is being recorded, paired with the traceEventEnd
            // below.
            if (isTraceInProgress()) traceEventStart(
                1520651509,
                hookChanged,
                -1,
                "com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostPage.kt:794)",
            )
            CherrypicNewIconButton(
                resourceId = R.drawable.new_fg_close,
                horizontalPadding = 15.dp,
                verticalPadding = 30.dp,
                onClick = { viewModel.clearDonation() },
                borderColor = Color(color.toULong()),
                composer = composer,
                changed = 0x70000 and (hookChanged shl 15) or 0xd80,
                changed1 = 0xc2,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping to the group end keeps the composer in step when nothing is drawn.
            composer.skipToGroupEnd()
        }
    }
}
