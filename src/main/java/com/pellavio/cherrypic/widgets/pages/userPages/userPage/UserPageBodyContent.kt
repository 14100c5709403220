/*
 * Renders the user page body inside a width-constrained box. It picks a screen type and a post
 * grid layout from the box's maximum width, then hands them to UserPage together with both view
 * models, the edit-mode flag and the navigation and action callbacks the class holds. A debug text
 * showing the user id, block state and cherry style flag is drawn over the page, aligned top
 * center in the same box. The callbacks are held as constructor fields, so the composable takes
 * only the scope, and setFollow and fixedItem are passed on as State objects without being read
 * here.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages.UserPage
import com.pellavio.cherrypic.widgets.pages.userPages.util.calculateUserPageGrid
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.CherrypicNewCalendarUiViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage

/**
 * Some callbacks are forwarded under different names: navigateToPost becomes
 * navigateToPostByPostId, initLoadPostList becomes refreshPostGrid, and shareUserPage becomes
 * shareUser.
 */
internal class UserPageBodyContent(
    private val viewModel: UserPageViewModel,
    private val calendarViewModel: CherrypicNewCalendarUiViewModel,
    private val popBack: () -> Unit,
    private val navigateToHome: () -> Unit,
    private val navigateToEditProfile: () -> Unit,
    private val navigateToPost: (Long) -> Unit,
    private val navigateToSetting: () -> Unit,
    private val navigateToDirectMessage: () -> Unit,
    private val navigateToGuestBook: () -> Unit,
    private val navigateToNoteForAddCalendar: (String) -> Unit,
    private val navigateToDestination: (DestinationValue) -> Unit,
    private val refreshCalendar: () -> Unit,
    private val initLoadPostList: () -> Unit,
    private val refreshProfile: () -> Unit,
    private val shareUserPage: () -> Unit,
    private val blockUser: () -> Unit,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val setPostCategory: (ECategoryUserPagePost) -> Unit,
    private val showListFollowerDialog: () -> Unit,
    private val selectMenuTab: (EMenuUserPage) -> Unit,
    private val setAlarmSetting: (Boolean) -> Unit,
    private val fixedItem: State<UserPagePostValue?>,
    private val selectFolder: (folderId: Long?) -> Unit,
    private val loadMorePostList: (scope: CoroutineScope) -> Unit,
    private val loadMoreFocusedDatePostList: () -> Unit,
    private val focusDate: (Int?) -> Unit,
) {
    /**
     * Must be called from inside a BoxWithConstraints content block, because the layout depends on
     * that scope's maxWidth and align.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // rememberUpdatedState keeps one State object and replaces its value with the type for the
        // current width on each recomposition, so UserPage receives a stable State reference.
        val rememberTypeScreenByWidth = rememberUpdatedState(ETypeScreenByWidth.fromWidth(scope.maxWidth))
        // The grid settings are recomputed on every recomposition from the current screen type and
        // the full width.
        val rememberPostsGridSetting = rememberTypeScreenByWidth.value.calculateUserPageGrid(fullWidth = scope.maxWidth)
        // Read once per composition and passed down as a plain value.
        val editMode = viewModel.isEditMode()
        with(scope) { UserPage(
            screenType = rememberTypeScreenByWidth,
            calculatedGridItemValue = rememberPostsGridSetting,
            viewModel = viewModel,
            calendarViewModel = calendarViewModel,
            popBack = popBack,
            navigateToHome = navigateToHome,
            navigateToEditProfile = navigateToEditProfile,
            navigateToPostByPostId = navigateToPost,
            navigateToSetting = navigateToSetting,
            navigateToDirectMessage = navigateToDirectMessage,
            navigateToGuestBook = navigateToGuestBook,
            navigateToNoteForAddCalendar = navigateToNoteForAddCalendar,
            navigateToDestination = navigateToDestination,
            refreshCalendar = refreshCalendar,
            refreshPostGrid = initLoadPostList,
            refreshProfile = refreshProfile,
            shareUser = shareUserPage,
            blockUser = blockUser,
            setFollow = setFollow,
            setPostCategory = setPostCategory,
            showListFollowerDialog = showListFollowerDialog,
            selectMenuTab = selectMenuTab,
            editMode = editMode,
            setAlarmSetting = setAlarmSetting,
            fixedItem = fixedItem,
            selectFolder = selectFolder,
            loadMorePostList = loadMorePostList,
            loadMoreFocusedDatePostList = loadMoreFocusedDatePostList,
            focusDate = focusDate
        ) }
        // Emitted after UserPage, so it is drawn on top of the page content.
        CherrypicNewDebugText(
            text = "유저 아이디 : ${
                viewModel.userValue.value?.userId
            } " + "\n차단 상태 : ${
                viewModel.isBlock.value
            } " + "\n체리스타일 상태 : ${
                viewModel.usingCherryStyle
            }",
            modifier = with(scope) {
                // align is only available inside the box scope, which is why the modifier is built
                // within with(scope).
                Modifier.align(
                    alignment = Alignment.TopCenter
                )
            }
        )
    }
}
