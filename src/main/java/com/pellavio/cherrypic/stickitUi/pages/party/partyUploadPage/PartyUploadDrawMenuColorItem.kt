/*
 * Shows the draw menu's color-picker button as a 24dp image in a lazy grid. Tapping it runs
 * onColorPicker through a PartyUploadDrawMenuOpenPicker wrapper.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R

@Composable
internal fun LazyGridItemScope.PartyUploadDrawMenuColorItem(
    onColorPicker: Function0<Unit>
) {
    // The wrapper is remembered with onColorPicker as its key, so a new handler is built only when
    // that callback changes and the same one survives other recompositions.
    Image(
        bitmap = ImageBitmap.imageResource(id = R.drawable.ic_party_color),
        contentDescription = "party_color",
        modifier = Modifier
            .size(24.dp)
            .clickable(onClick = remember(onColorPicker) { PartyUploadDrawMenuOpenPicker(onColorPicker) })
    )
}
