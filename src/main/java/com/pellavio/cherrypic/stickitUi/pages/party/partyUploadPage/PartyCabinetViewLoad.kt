/*
 * Starts the cabinet grid's first load. It calls initLoadGrid on the view model through its
 * MyPageContentViewModelBase type and passes the error and disconnect callbacks through unchanged.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.MyPageContentViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

internal class PartyCabinetViewLoad(
	private val cabinetViewModel: MyCabinetViewModel,
	private val onError: (String) -> Unit,
	private val onDisconnected: () -> Unit,
) {
	/**
	 * Suspends while initLoadGrid runs, so it must be called from a coroutine.
	 */
	suspend operator fun invoke() {
		(cabinetViewModel as MyPageContentViewModelBase).initLoadGrid(onError, onDisconnected)
	}
}
