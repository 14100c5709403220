/*
 * Defines the dialog's readable state. The search word and refreshing flag are Compose State, so
 * reading them inside composables triggers recomposition. The user lists and the style flag are
 * plain values.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue

interface PostPageEditPostViewModelBase {
    val searchWord: State<String>
    val searchedUsers: List<LimitedListSearchUserValue>
    val searchedUsersRefreshing: State<Boolean>
    val selectedUsers: List<LimitedListSearchUserValue>
    val isActiveCherryStyle: Boolean
}
