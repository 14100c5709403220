/*
 * Defines the contract for an entry and a generic row that draws one bordered segment per entry,
 * in the array's order. Each entry is compared with itemState.value by equality to decide which
 * segment looks selected, and that segment's background and text colours are swapped. A tap only
 * calls onClick, so the caller must update itemState for the highlight to move.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/** One choice of a segmented button row: its label and its test tag. */
interface SegmentedButtonsEntry {
    /**
     * Passed to cherrypicTag on the entry's segment, so tests can find that segment by this value.
     */
    val tag: String

    /**
     * The annotation sits on the getter, so lint checks that implementations return a string
     * resource id.
     */
    @get:StringRes
    val textRes: Int
}

/**
 * A row of mutually exclusive choices; the one in itemState is shown selected and a tap reports
 * the entry tapped.
 */
@Composable
fun <T : SegmentedButtonsEntry> StickitSegmentedButtons(
    modifier: Modifier = Modifier,
    entryArray: Array<T>,
    itemState: State<T>,
    onClick: (T) -> Unit,
) {
    // One shape serves both the clip and the border, so the segment backgrounds are cut to the
    // same rounded outline the gray border follows. At a 36 dp height, an 18 dp radius rounds the
    // ends fully.
    val shape = RoundedCornerShape(18.dp)
    Row(modifier = modifier.height(36.dp).clip(shape).border(BorderStroke(1.dp, STICKIT_GRAY80), shape), verticalAlignment = Alignment.CenterVertically) {
        // Equality, not identity, picks the selected segment. If two entries are equal, both show
        // as selected; if itemState holds none of the array's entries, none does.
        entryArray.forEach { entry ->
            val selected = itemState.value == entry
            // Padding comes last, so the 16 dp at each side is still part of the coloured,
            // tappable segment.
            Box(
                modifier = Modifier
                    .background(if (selected) STICKIT_GRAY0 else STICKIT_GRAY100)
                    .cherrypicTag(entry.tag)
                    .cherrypicClickable { onClick(entry) }
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The text colour is the inverse of the background pair: a selected segment reads
                // GRAY100 on GRAY0, and the others read GRAY0 on GRAY100.
                StickitText(
                    entry.textRes,
                    modifier = Modifier.align(Alignment.Center),
                    color = if (selected) STICKIT_GRAY100 else STICKIT_GRAY0,
                    style = ETypographyStickit.TITLE_SMALL.style(),
                )
            }
        }
    }
}
