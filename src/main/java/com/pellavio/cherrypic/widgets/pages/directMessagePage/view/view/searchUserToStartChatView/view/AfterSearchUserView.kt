/*
 * Renders the result area under a user search: a fixed top gap, then a box filling the remaining
 * column height that holds the user list and, when `viewModel.searchedUsers` is empty, an
 * image-and-text placeholder behind it. Tapping a row hands that user to `startChatting`.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView.SearchedUserItem

/**
 * Declared on `ColumnScope` so `weight` is available to the box below, which means callers must
 * invoke it inside a `Column`.
 */
@Composable
fun ColumnScope.AfterSearchUserView(
    viewModel: DirectMessageViewModelBase,
    startChatting: (DirectMessageUserValue) -> Unit
) {
    Spacer(Modifier.height(24.dp))

    // `weight(1f)` gives this box whatever height is left after the spacer and any weighted or
    // fixed siblings in the caller's column.
    Box(
        Modifier
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // Empty-state placeholder shown behind the (empty) list
        if (viewModel.searchedUsers.isEmpty()) {
            Column(
                Modifier
                    .fillMaxSize()
            ) {
                // Weights 1 and 3 split the free height around the placeholder, so it sits a
                // quarter of the way down; for example, 400dp of free space gives 100dp above and
                // 300dp below.
                Spacer(Modifier.weight(1f))
                Column(
                    Modifier.align(Alignment.CenterHorizontally),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CherrypicNewImage(
                        resourceId = R.drawable.direct_message_start_chat_searched_users_empty,
                        modifier = Modifier.size(74.dp)
                    )
                    Spacer(Modifier.height(18.dp))
                    CherrypicNewText(
                        resourceId = R.string.direct_message_start_chat_searched_users_empty_title,
                        color = CHERRYPIC_GRAY_500,
                        fontSize = 16f,
                        lineHeightRate = 24f
                    )
                }
                Spacer(Modifier.weight(3f))
            }
        }
        // Drawn after the placeholder in the same box, so it layers on top; with no users it has
        // no rows and the placeholder stays visible.
        LazyColumn(
            contentPadding = PaddingValues(start = 28.dp, end = 20.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Each row's click passes that row's own user to `startChatting`.
            items(viewModel.searchedUsers) { user ->
                SearchedUserItem(user, onClick = {
                    startChatting(user)
                })
            }
        }
    }
}
