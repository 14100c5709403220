/*
 * Composable screen for picking a user to start a direct chat, drawn on a white surface. It hands
 * the view model and the caller's callbacks straight to SearchUserToStartChatViewContent. The one
 * change is back navigation: both the system back gesture and the content's own back action pop
 * the screen and then clear the search word.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase

@Composable
fun SearchUserToStartChatView(
    modifier: Modifier,
    viewModel: DirectMessageViewModelBase,
    deleteRecentSearchedUser: (DirectMessageUserValue) -> Unit,
    clearRecentSearchedUser: () -> Unit,
    setSearchWord: (String) -> Unit,
    startChattingByUserValue: (DirectMessageUserValue) -> Unit,
    popBack: () -> Unit,
) {
    val colorManager = getColorManager()

    // Leaving the search view also resets the search word
    val popBackAndClear: () -> Unit = remember(popBack, setSearchWord) {
        {
            // The lambda is remembered per popBack and setSearchWord pair, so recompositions with
            // the same callbacks reuse one instance.
            popBack()
            setSearchWord.invoke("")
        }
    }

    // While this composable is in composition, system back goes through the same wrapper that the
    // content receives as popBack.
    BackHandler(onBack = {
        popBackAndClear.invoke()
    })

    // Modifier.then(modifier) chains the caller's modifier onto an empty Modifier, so only the
    // caller's modifier takes effect.
    CherrypicNewSurface(modifier = Modifier.then(modifier), color = CHERRYPIC_TRUE_WHITE) {
        BoxWithConstraints {
            SearchUserToStartChatViewContent(
                viewModel = viewModel,
                deleteRecentSearchedUser = deleteRecentSearchedUser,
                clearRecentSearchedUser = clearRecentSearchedUser,
                startChattingByUserValue = startChattingByUserValue,
                popBack = popBackAndClear,
                setSearchWord = setSearchWord,
                colorManager = colorManager
            )
        }
    }
}
