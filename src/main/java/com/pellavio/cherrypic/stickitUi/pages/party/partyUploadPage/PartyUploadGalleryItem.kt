/*
 * Lazy-list item that draws the gallery vector icon on a gray circle. When the icon is tapped, it
 * calls onGallery through a remembered PartyUploadGalleryClickAction.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50

internal class PartyUploadGalleryItem(
	private val onGallery: () -> Unit,
) {
	@Composable
	operator fun LazyItemScope.invoke() {
		// The background is listed before size but still fills the final 32dp bounds, which gives
		// a 32dp gray circle. clickable comes after size, so the whole circle is tappable.
		// remember is keyed on onGallery, so the click action is rebuilt only when that callback
		// changes.
		Image(
			ImageVector.vectorResource(R.drawable.ic_party_gallery),
			"party_gallery",
			Modifier
				.background(STICKIT_GRAY50, CircleShape)
				.size(32.dp)
				.clickable(onClick = remember(onGallery) { PartyUploadGalleryClickAction(onGallery) }),
		)
	}
}
