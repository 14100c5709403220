/*
 * Renders one template thumbnail as a 54 by 90dp image with 4dp rounded corners, for indices 0
 * through 8 only. Tapping it sends the index to onTemplate through a remembered
 * PartyUploadTemplateClick.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R

@Composable
internal fun LazyItemScope.PartyUploadTemplateItem(
    index: Int,
    onTemplate: Function1<Int, Unit>
) {
    // Maps the index to a drawable: index 0 shows party_template1 and index 8 shows
    // party_template9, and any other index gets 0.
    val resId = when (index) {
        0 -> R.drawable.party_template1
        1 -> R.drawable.party_template2
        2 -> R.drawable.party_template3
        3 -> R.drawable.party_template4
        4 -> R.drawable.party_template5
        5 -> R.drawable.party_template6
        6 -> R.drawable.party_template7
        7 -> R.drawable.party_template8
        8 -> R.drawable.party_template9
        else -> 0
    }

    // Zero marks an index with no template, so a negative index or one of 9 and above draws
    // nothing.
    if (resId == 0) return

    // The click wrapper is remembered on onTemplate and index, so the same handler is kept across
    // recompositions while both stay the same.
    Image(
        bitmap = ImageBitmap.imageResource(id = resId),
        contentDescription = "template",
        modifier = Modifier
            .size(54.dp, 90.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = remember(onTemplate, index) { PartyUploadTemplateClick(onTemplate, index) })
    )
}
