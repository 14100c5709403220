/*
 * Renders the tablet calendar bar as one lazy-list item, mixing display settings from the page
 * view model with post data from the post view model. Build it once with the grid padding, both
 * view models and the default-view callback, then invoke it from inside a lazy item scope.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.MyPageCalendarBarTablet
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel

internal class MyPageCalendarBarTabletItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val postViewModel: MyPostViewModel,
    private val setDefaultPostView: (ECategoryMyPagePostPublic) -> Unit
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // The bar fills the width and is inset on both sides by the padding from
        // calculatedGridItemValue. Posts come from postViewModel, while the cherry-style flag and
        // the current default view are read from the page-level viewModel. setDefaultPostView is
        // handed through unchanged, so changes made in the bar reach the caller's handler.
        MyPageCalendarBarTablet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = calculatedGridItemValue.padding),
            viewModel = postViewModel,
            isUsingCherryStyle = viewModel.usingCherryStyle,
            defaultPostView = viewModel.defaultPostView,
            setDefaultPostView = setDefaultPostView
        )
    }
}
