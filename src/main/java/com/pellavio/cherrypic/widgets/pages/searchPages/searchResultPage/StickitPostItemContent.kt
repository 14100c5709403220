/*
 * Renders one search-result post card, holding the screen-type state and the like, navigation and
 * purchase callbacks once and pairing them with each item as it is composed.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.view.StickitPostItem

internal class StickitPostItemContent(
    private val screenType: State<ETypeScreenByWidth>,
    private val onLike: (PostValue) -> Unit,
    private val navigateToUserPage: (Long) -> Unit,
    private val navigateToPostPage: (Long) -> Unit,
    private val showPurchaseDialog: (PostValue) -> Unit,
) {
    @Composable
    operator fun invoke(item: PostValue) {
        // screenType.value is read during composition, so a change to it recomposes the card; the
        // post-click and purchase handlers are built from this item, while the user handler
        // forwards whatever id the card passes.
        StickitPostItem(
            screenType = screenType.value,
            postValue = item,
            onLike = onLike,
            navigateToPostPage = SearchResultPostClickAction(navigateToPostPage, item),
            navigateToUserPage = { userId -> navigateToUserPage(userId) },
            showPurchaseDialog = ShowPurchaseDialogLambda(showPurchaseDialog, item),
        )
    }
}
