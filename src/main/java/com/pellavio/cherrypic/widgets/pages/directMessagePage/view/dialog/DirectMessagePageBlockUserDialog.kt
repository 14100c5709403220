/*
 * Shows a fixed-size confirmation dialog with a header line, an icon, a title and a centred body
 * message, then a cancel and a confirm button. It holds no state of its own: the Cancel button and
 * the dialog's own dismissal both call onDismissRequest, while Confirm only calls blockUser.
 * Whether the dialog is shown, and whether it closes after blockUser runs, is therefore up to the
 * caller.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_600
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleCancelButton
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleConfirmButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Both callbacks are passed straight to the buttons and the dialog, so they run on the UI thread
 * when those are triggered.
 */
@Composable
fun DirectMessagePageBlockUserDialog(
	onDismissRequest: () -> Unit,
	blockUser: () -> Unit
){
	// The dialog has a fixed 348 by 412 dp size, so any content taller than that has to scroll
	// rather than grow the dialog.
	CherrypicNewDialog(
		modifier = Modifier
			.size(348.dp, 412.dp),
		onDismissRequest = onDismissRequest,
		testTag = "DirectMessagePageBlockUserDialog"
	) {
		// With verticalScroll, long translated text or a large font scale scrolls inside the fixed
		// height instead of being clipped.
		Column(
			Modifier
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Spacer(Modifier.height(20.dp))

			CherrypicNewText(
				text = R.string.direct_message_page_block_user_dialog_header_message,
				textColor = CHERRYPIC_GRAY_600,
				pixelFontSize = 16f,
				pixelLineHeight = 24f
			)

			Spacer(Modifier.height(40.dp))

			CherrypicNewIcon(
				icon = R.drawable.new_ic_user_page_block_on,
				iconWidth = 50.dp,
				iconHeight = 60.dp,
			)

			Spacer(Modifier.height(23.dp))

			// The 68 dp side padding narrows the text column, so the title and body wrap within
			// it.
			Column(
				Modifier.padding(horizontal = 68.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				CherrypicNewText(
					text = R.string.direct_message_page_block_user_dialog_body_title,
					textColor = CHERRYPIC_TRUE_BLACK,
					pixelFontSize = 22f,
					pixelLineHeight = 38f
				)

				Spacer(Modifier.height(21.dp))

				CherrypicNewText(
					text = R.string.direct_message_page_block_user_dialog_body_message,
					textColor = CHERRYPIC_TRUE_BLACK,
					pixelFontSize = 16f,
					pixelLineHeight = 24f,
					align = TextAlign.Center
				)
			}

			SpacerWeightFrom(73.dp)

			Row(
				Modifier.padding(horizontal = 34.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				// Both buttons have weight 1f, so they split the row's width equally after the 6
				// dp gap.
				CherrypicNewDialogSimpleCancelButton(
					modifier = Modifier.weight(1f),
					tag = "DirectMessagePageBlockUserDialogCancelButton",
					onClick = onDismissRequest
				)

				Spacer(Modifier.width(6.dp))

				CherrypicNewDialogSimpleConfirmButton(
					modifier = Modifier.weight(1f),
					tag = "DirectMessagePageBlockUserDialogConfirmButton",
					onClick = blockUser
				)
			}

			Spacer(Modifier.height(23.dp))
		}
	}
}
