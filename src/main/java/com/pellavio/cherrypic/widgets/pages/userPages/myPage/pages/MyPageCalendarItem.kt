/*
 * Builds the my-page calendar entry for a lazy list by wrapping MyPostCalendarView with the view
 * models and navigation callbacks handed in at construction. The class only holds dependencies.
 * Its Content extension adapts two callbacks to the shapes the calendar view expects: a
 * no-argument purchase trigger and a post-id-only navigation call. State stays in the view models;
 * this wrapper keeps none of its own.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostCalendarView
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.MyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

/**
 * All constructor values are fixed for the instance's lifetime, so building a new instance is the
 * way to swap a view model or callback.
 */
class MyPageCalendarItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val screenType: State<ETypeScreenByWidth>,
    private val viewModel: MyPageViewModel,
    private val postViewModel: MyPostViewModel,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    private val loadMoreFocusedDatePostList: () -> Unit,
    private val navigateToNoteForAddCalendar: (String) -> Unit,
    private val navigateToPostByPostId: (Long, PostQuery) -> Unit
) {
    /**
     * The LazyItemScope receiver means Content can only be called from inside a lazy list item
     * block, though the body uses none of the scope's members.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Sample path for a tap on a post: the view passes only postId, then
        // postViewModel.getPostQuery builds the PostQuery at tap time, and both go to
        // navigateToPostByPostId. changeToPurchaseCherryStyle is remembered with
        // setPurchaseCherryStyleVisibility as its key, so the calendar gets the same lambda across
        // recompositions until that callback changes, and each call passes true.
        MyPostCalendarView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = calculatedGridItemValue.padding),
            screenType = screenType,
            viewModel = viewModel,
            postViewModel = postViewModel,
            calendarViewModel = calendarViewModel,
            changeToPurchaseCherryStyle = remember(setPurchaseCherryStyleVisibility) {
                { setPurchaseCherryStyleVisibility(true) }
            },
            loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
            navigateToPostByPostId = { postId ->
                navigateToPostByPostId(postId, postViewModel.getPostQuery(postId = postId))
            },
            navigateToNoteForAddCalendar = navigateToNoteForAddCalendar
        )
    }
}
