package com.pellavio.cherrypic.stickitUi.view.follow

import androidx.compose.runtime.Composable

// Sample dialog with a long placeholder name and no-op actions.
internal val lambda1: @Composable () -> Unit = {
	UnfollowConfirmDialog(
	"어쩔몰루저쩔몰루열받쥬킹받쥬그래도아무것도못하쥬이름개짱길쥬",
	{},
	{},
	)
}
