/*
 * Draws an 8 dp tall progress bar: a full-width gray rounded track with a colored rounded fill on
 * top of it, starting at the left edge.
 */
package com.pellavio.cherrypic.widgets.common.component.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_200

@Composable
fun CherrypicProgressBar(modifier: Modifier = Modifier, progress:Float, color:Color) {
	// The caller's modifier is applied first, so the fillMaxWidth and height(8.dp) after it still
	// set the track size.
	Box(
		modifier= Modifier
			.then(modifier)
			.fillMaxWidth()
			.height(8.dp)
			.background(
				color = CHERRYPIC_GRAY_200,
				shape = CircleShape
			)
			.clip(CircleShape)
	) {
		// progress is clamped to 0..1 before it is used as the width fraction, so 0.4 fills 40%,
		// -0.5 shows no fill and 1.7 fills the whole track.
		Box(
			modifier = Modifier
				.fillMaxWidth(progress.coerceIn(0f, 1f))
				.height(8.dp)
				.align(Alignment.CenterStart)
				.background(
					color = color,
					shape = CircleShape
				)
				.clip(CircleShape)
		)
	}
}
