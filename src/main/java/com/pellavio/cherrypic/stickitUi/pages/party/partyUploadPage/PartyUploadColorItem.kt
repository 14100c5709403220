/*
 * Lazy-list item that draws the color icon and calls onColorPicker through
 * PartyUploadColorPickerClickAction when the icon is tapped.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R

internal class PartyUploadColorItem(
	private val onColorPicker: () -> Unit,
) {
	@Composable
	operator fun LazyItemScope.invoke() {
		// clickable comes after size, so the tap area is the full 32dp icon. remember is keyed on
		// onColorPicker, so the click action is rebuilt only when that callback changes.
		Image(
			ImageBitmap.imageResource(R.drawable.ic_party_color),
			"party_color",
			Modifier
				.size(32.dp)
				.clickable(onClick = remember(onColorPicker) { PartyUploadColorPickerClickAction(onColorPicker) }),
		)
	}
}
