/*
 * Wraps both comment delete dialogs in parameterless composables whose dismiss and delete
 * callbacks do nothing, so they only render.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.runtime.Composable

internal val deleteByAuthorDialogContent: @Composable () -> Unit = {
    PostPageCommentDeleteByAuthorDialog(
        onDismissRequest = {},
        deletePost = {}
    )
}

internal val selfDeleteDialogContent: @Composable () -> Unit = {
    PostPageCommentSelfDeleteDialog(
        onDismissRequest = {},
        deletePost = {}
    )
}
