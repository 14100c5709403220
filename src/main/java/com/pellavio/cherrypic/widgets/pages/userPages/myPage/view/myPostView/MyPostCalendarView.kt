/*
 * Shows the user's own posts as a calendar. When viewModel.usingCherryStyle is true, it shows the
 * interactive calendar driven by calendarViewModel. Otherwise it shows a preview built from
 * postViewModel.gridItemList that offers changeToPurchaseCherryStyle. Both branches draw day cells
 * with UserPageCalendarItemContent, passing true and the same focusDate and navigateToNote
 * callbacks, so taps on a day go through the same guard in either branch.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages.UserPageCalendarItemContent

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUi
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiPreview
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.item.DatePostAddButtonContent

@Composable
fun MyPostCalendarView(
    modifier: Modifier,
    screenType: State<ETypeScreenByWidth>,
    viewModel: MyPageViewModel,
    postViewModel: MyPostViewModel,
    calendarViewModel: CherrypicNewCalendarUiViewModel,
    changeToPurchaseCherryStyle: () -> Unit,
    loadMoreFocusedDatePostList: () -> Unit,
    navigateToPostByPostId: (Long) -> Unit,
    navigateToNoteForAddCalendar: (String) -> Unit
) {
    // Nothing here sets this back to false, so after one note navigation every later request is
    // dropped for as long as this remembered state lives in the composition.
    val isOpen = remember { mutableStateOf(false) }
    // Only the first request navigates; later ones are ignored while isOpen is set
    val navigateToNote: (String) -> Unit = remember(isOpen, navigateToNoteForAddCalendar) {
        { date ->
            if(!isOpen.value) {
                // The flag is set before navigating, so any request made during or after the
                // navigation call already sees true.
                isOpen.value = true
                navigateToNoteForAddCalendar(date)
            }
        }
    }
    // A nullable date is forwarded unchanged to calendarViewModel.focusDate. This lambda is
    // rebuilt on each recomposition and is handed only to the day cells.
    val focusDate: (Int?) -> Unit = {
        calendarViewModel.focusDate(date = it)
    }

    // 사용중인 체리 스타일이 캘린더 뷰 일 경우
    if(viewModel.usingCherryStyle) {
        // Modifier.then(modifier) yields the caller's modifier chain. Only this branch receives
        // it.
        CherrypicNewCalendarUi(
            modifier = Modifier.then(modifier),
            viewModel = calendarViewModel,
            screenType = screenType,
            navigateToPostByPostId = navigateToPostByPostId,
            loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
            // An empty day of one's own calendar offers the add button (a new note for that date).
            dateContent = { idx ->
                UserPageCalendarItemContent(true, screenType, focusDate, navigateToNote, calendarViewModel)(this, idx)
            },
            moveToPrevMonth = {
                calendarViewModel.changeToPrevMonth()
            },
            moveToNextMonth = {
                calendarViewModel.changeToNextMonth()
            },
            focusDate = {
                calendarViewModel.focusDate(date = it)
            }
        )
    }

    // 사용중인 체리 스타일이 캘린더 뷰가 아닐 경우
    else {
        // The preview gets no modifier and an empty dateAddButton, but its day cells can still
        // request a note through navigateToNote.
        CherrypicNewCalendarUiPreview(
            screenType = screenType,
            postList = postViewModel.gridItemList,
            dateContent = { idx ->
                UserPageCalendarItemContent(true, screenType, focusDate, navigateToNote, calendarViewModel)(this, idx)
            },
            dateAddButton = {},
            purchaseCherryPlan = changeToPurchaseCherryStyle
        )
    }
}
