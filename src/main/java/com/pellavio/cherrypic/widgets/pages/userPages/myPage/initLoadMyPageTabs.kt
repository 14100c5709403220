/*
 * Runs the first load of My Page inside a coroutine, suspending on each returned job so the steps
 * finish strictly in order before setInit marks completion.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.MyLikeViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel

// Loads followers and the profile, then each tab's folders and grid one after another, only when not yet initialized
suspend fun initLoadMyPageTabs(
    initValue: Boolean,
    viewModel: MyPageViewModel,
    defaultTab: EMenuMyPage,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
    noteViewModel: MyNoteViewModel,
    cabinetViewModel: MyCabinetViewModel,
    likeViewModel: MyLikeViewModel,
    postViewModel: MyPostViewModel,
    profileViewModel: MyProfileViewModel,
    setInit: () -> Unit,
) {
    // A true initValue skips everything, including setInit, so calls after a full run do nothing.
    if (initValue) return
    // The default tab is selected before any loading starts.
    viewModel.selectMenuTab(defaultTab)
    // join waits for the job to complete but does not report whether it failed, so the chain
    // continues after a failed load.
    viewModel.initLoadFollowers(onError, onDisconnected).join()
    // With no user value the profile load is skipped and the folder loads still run; loadUserSelf
    // takes onDisconnected before onError, unlike the other calls.
    viewModel.userValue.value?.let { profileViewModel.loadUserSelf(it.userId, onDisconnected, onError).join() }
    noteViewModel.loadFolders(onError, onDisconnected).join()
    noteViewModel.initLoadGrid(onError, onDisconnected).join()
    cabinetViewModel.loadFolders(onError, onDisconnected).join()
    cabinetViewModel.initLoadGrid(onError, onDisconnected).join()
    likeViewModel.loadFolders(onError, onDisconnected).join()
    likeViewModel.initLoadGrid(onError, onDisconnected).join()
    postViewModel.loadFolders(onError, onDisconnected).join()
    postViewModel.initLoadGrid(onError, onDisconnected).join()
    // Reached only if the calling coroutine was not cancelled during a join; setInit is the
    // caller's hook for turning initValue true.
    setInit()
}
