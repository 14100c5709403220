/*
 * Renders the search input row: a single-line text field showing the room list view model's
 * current search word, followed by a search icon. Each edit goes straight to the setter, and the
 * field shows the new text only once that setter changes the view model's state. The class holds
 * its two dependencies so the composable can be called as an object.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModelBase

internal class SearchChatRowContent(
    private val roomListViewModel: RoomListViewModelBase,
    private val setSearchWord: (String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 10dp gap before the field, which takes all remaining width through weight(1f).
            Spacer(modifier = Modifier.width(10.dp))
            // The value is the first element of chatRoomSearchWord, and the keyboard shows a
            // search key whose action runs an empty lambda.
            CherrypicNewTextFieldWithHint(
                modifier = Modifier.weight(1f),
                value = roomListViewModel.chatRoomSearchWord.value.first,
                onValueChange = setSearchWord,
                hint = LocalContext.current.getString(R.string.direct_message_search_chat_title),
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {}),
                tag = "searchChatViewSearchField",
                hintTag = ""
            )
            // No click handler is passed to the icon; it draws at 24dp inside a 40dp box.
            CherrypicNewIcon(
                res = R.drawable.new_ic_home_page_search,
                size = 24.dp,
                boxSize = 40.dp,
                tint = CHERRYPIC_TRUE_BLACK
            )
        }
    }
}
