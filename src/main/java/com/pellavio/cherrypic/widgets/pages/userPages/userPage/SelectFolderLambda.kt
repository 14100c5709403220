/*
 * Adapts a folder selection into a view-model call, with the user id and both error callbacks
 * fixed at construction.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class 
SelectFolderLambda(
    private val viewModel: UserPageViewModel, 
    private val userId: Long, 
    private val onError: (String) -> Unit, 
    private val onDisconnected: () -> Unit
) : Function1<Long?, Unit> {
    
    // A null folderId is forwarded as is.
    override fun invoke(folderId: Long?) {
        viewModel.selectFolderId(userId, folderId, onError, onDisconnected)
    }
}
