/*
 * Lays out the picker for starting a chat. A top row holds a back icon and a single-line search
 * field bound to viewModel.userSearchWord. Below it, one of two bodies is chosen by whether that
 * word is empty. A non-empty word hands the rest of the screen to AfterSearchUserView. An empty
 * word shows a recent-searches header with a clear action, followed by a list of those users.
 * Every user action arrives as a callback, so this view reads the view model's state but writes
 * none of it.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView.view.AfterSearchUserView

/**
 * The user search's content: back and the search field, then the recently searched users (with
 * delete and clear) while the word is empty, else the search results.
 */
@Composable
internal fun SearchUserToStartChatViewContent(
    viewModel: DirectMessageViewModelBase,
    deleteRecentSearchedUser: (DirectMessageUserValue) -> Unit,
    clearRecentSearchedUser: () -> Unit,
    startChattingByUserValue: (DirectMessageUserValue) -> Unit,
    popBack: () -> Unit,
    setSearchWord: (String) -> Unit,
    colorManager: CherrypicColorManager,
) {
    Column(Modifier.fillMaxSize()) {
        // The header row has a fixed 56dp height, with the back icon first and the search field
        // taking the remaining width through weight(1f).
        Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            CherrypicNewIcon(R.drawable.new_ic_common_back, Modifier.cherrypicClickable(onClick = popBack), size = 24.dp)
            // The field's value comes from userSearchWord and each edit goes to setSearchWord, so
            // the same state drives both the text shown and the choice of body below.
            CherrypicNewTextFieldWithHint(
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                value = viewModel.userSearchWord.value,
                onValueChange = setSearchWord,
                hint = LocalContext.current.getString(R.string.direct_message_search_user_to_start_chat_title),
                singleLine = true,
                tag = "searchUserToStartChatField",
                hintTag = "",
            )
        }
        // Evaluated on every recomposition. Typing "a" switches to the results view, and deleting
        // back to "" brings the recent list back. A word made only of spaces is not empty here, so
        // it also shows results.
        if (viewModel.userSearchWord.value.isNotEmpty()) {
            AfterSearchUserView(viewModel, startChattingByUserValue)
            // Returns from the Column's content lambda rather than from the function. This skips
            // the recent-searches header and list below without needing an else block.
            return@Column
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            CherrypicNewText(
                text = R.string.direct_message_start_chat_recent_searched_users_view_title, modifier = Modifier.weight(1f),
                color = CHERRYPIC_TRUE_BLACK, fontSize = 14f, lineHeight = 20f
            )
            // The clear label uses the color manager's transparent-button foreground color, unlike
            // the fixed black title beside it. Tapping it calls clearRecentSearchedUser with no
            // argument.
            CherrypicNewText(
                text = R.string.direct_message_start_chat_recent_searched_users_clear,
                modifier = Modifier.cherrypicClickable(onClick = clearRecentSearchedUser),
                color = colorManager.transparentButtonFGColor, fontSize = 12f, lineHeight = 18f
            )
        }
        // Each recent id is converted with toString to look it up in userMap, and ids with no
        // entry are dropped. The list therefore keeps the ids' order but can be shorter: ids [3,
        // 7] with only "3" in the map show one user.
        val recentUsers = viewModel.recentSearchedUserIds.mapNotNull { viewModel.userMap[it.toString()] }
        LazyColumn(Modifier.padding(start = 28.dp, end = 20.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // The items have no key, so they are tracked by position. Each row's lambdas capture
            // that row's user, so delete and start-chat always act on the user shown in that row.
            items(recentUsers) { user ->
                RecentSearchedUserItem(user, deleteUser = { deleteRecentSearchedUser(user) }, startChatting = { startChattingByUserValue(user) })
            }
        }
    }
}
