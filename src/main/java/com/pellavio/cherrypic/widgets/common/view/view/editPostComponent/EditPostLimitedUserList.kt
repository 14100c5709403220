/*
 * A picker for the users who may buy a limited product. The chosen and searched lists both come
 * from the caller; this view only reports taps through toggleSelectUser and text edits through
 * setSearchWord. Every change of the search word, and every pull, calls refreshSearchUserList,
 * while refreshSearchedUserList drives the refresh indicator state. Scrolling near the end asks
 * for more followers, but only while the search word is empty.
 */
package com.pellavio.cherrypic.widgets.common.view.view.editPostComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.components.imported.InfiniteListHandler
import kotlinx.coroutines.launch

/**
 * The users a limited product is sold to: the chosen ones (a tap drops one), the search field, and
 * the followers or, with a search word, the users it finds (a tap chooses or drops one). The list
 * loads again when the search word changes; followers page in as the list scrolls.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditPostLimitedUserList(
    closeView: () -> Unit,
    selectedList: List<LimitedListSearchUserValue>,
    toggleSelectUser: (LimitedListSearchUserValue) -> Unit,
    getSelectedPostUserNickName: (LimitedListSearchUserValue) -> String,
    searchWord: State<String>,
    setSearchWord: (String) -> Unit,
    searchedUserList: List<LimitedListSearchUserValue>,
    refreshSearchedUserList: State<Boolean>,
    refreshSearchUserList: () -> Unit,
    loadMoreFollowerList: suspend () -> Unit,
) {
    // This runs on first composition and again on every change of the word. Typing "ab" calls it
    // for "", "a" and "ab".
    LaunchedEffect(searchWord.value) { refreshSearchUserList() }
    val listState = rememberLazyListState()
    // The refreshing flag is read from the caller's state, and a pull calls the same
    // refreshSearchUserList as a word change.
    val refreshState = rememberPullRefreshState(refreshSearchedUserList.value, refreshSearchUserList)
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) pushes the close button to the right edge.
            StickitText(R.string.limited_list_selector_title, modifier = Modifier.weight(1f), color = STICKIT_GRAY0)
            StickitDialogCloseButton(onClick = closeView)
        }
        // The empty notice and the FlowRow are both composed, and the row simply has no chips.
        if (selectedList.isEmpty()) StickitText(R.string.limited_list_selected_zero, color = STICKIT_GRAY60)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chip reads "name ×" using the caller's nickname function. Its tap goes to the
            // same toggleSelectUser as a row in the list.
            selectedList.forEach { user ->
                StickitText("${getSelectedPostUserNickName(user)} ×", modifier = Modifier.cherrypicClickable { toggleSelectUser(user) }, color = STICKIT_GRAY0)
            }
        }
        // A single-line field that holds the search word. Its value comes only from searchWord, so
        // setSearchWord must update that state or typing is lost.
        CherrypicNewTextFieldWithHint(
            modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
            value = searchWord.value,
            onValueChange = setSearchWord,
            hint = stringResource(R.string.limited_list_selector_hint),
            singleLine = true,
            tag = "limitedUserSearch",
            hintTag = "",
        )
        // The fixed 320 dp height gives the LazyColumn a bounded height inside the scrolling
        // Column.
        Box(Modifier.fillMaxWidth().height(320.dp).pullRefresh(refreshState)) {
            LazyColumn(state = listState) {
                // userId is the item key, and LazyColumn needs keys to be unique, so a list with a
                // repeated id fails.
                items(searchedUserList, key = { it.userId }) { user ->
                    Row(
                        Modifier.fillMaxWidth().cherrypicClickable { toggleSelectUser(user) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The profile picture is 32 dp, the same size as in the comment rows.
                        StickitUserProfile(userProfile = user.profile, size = 32.dp)
                        StickitText(user.userName, modifier = Modifier.weight(1f).padding(start = 10.dp), color = STICKIT_GRAY0)
                        // Membership is checked with equals, so a search result shows as chosen
                        // only if it compares equal to the entry in selectedList.
                        StickitText(
                            if (user in selectedList) R.string.limited_list_selector_select_on else R.string.limited_list_selector_select_off,
                            color = STICKIT_GRAY60,
                        )
                    }
                }
            }
        }
        // Only the followers (no search word) come in pages.
        InfiniteListHandler(listState = listState) { scope -> if (searchWord.value.isEmpty()) scope.launch { loadMoreFollowerList() } }
    }
}
