/*
 * Draws the pinned header of the follow list as a rounded gray surface with a shadow. The class
 * holds the view model and the callbacks it is given. Each composition reads the focused user from
 * the view model and chooses the header from that value. With no focused user it shows the
 * all-users header without callbacks. With a focused user it shows that user's header, wired to
 * the follow, alarm and navigation callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.homePage.HomeFollowViewModelBase
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FocusedAllUserHeader
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FocusedUserHeader
import kotlinx.coroutines.CoroutineScope

internal class FollowingStickyHeader(
    private val followViewModel: HomeFollowViewModelBase,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val toggleFocusUserAlarm: () -> Unit,
    private val navigateToUserByUserId: (Long) -> Unit,
) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        // The cast requires focusedUser to hold null or a FollowingUserValue, and any other type
        // throws ClassCastException here.
        val focusUser = followViewModel.focusedUser.value as FollowingUserValue?
        val currentFocusUser = focusUser
        // setFollow stays wrapped in its State, so this composable never reads the callback itself
        // and only passes the holder on.
        val focusUserSetFollow = setFollow
        val focusUserToggleAlarm = toggleFocusUserAlarm
        val focusUserNavigate = navigateToUserByUserId
        CherrypicNewSurface(
            Modifier.then(
                Modifier.fillMaxWidth(),
            ),
            shape = RoundedCornerShape(5.dp),
            bgColor = STICKIT_GRAY100,
            shadowElevation = 4.dp,
        ) {
            when {
                // A null value selects the header that takes only a modifier.
                currentFocusUser == null -> {
                    FocusedAllUserHeader(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 12.dp),
                    )
                }

                else -> {
                    // FocusedUserHeader expects a handler that takes a CoroutineScope, so this
                    // wrapper ignores the scope and just calls the toggle; remember reuses it
                    // until the toggle itself changes.
                    val onToggleAlarm = remember(focusUserToggleAlarm) { { _: CoroutineScope -> focusUserToggleAlarm() } }
                    // The lambda is also keyed on the user. If focus moves from user 5 to user 9,
                    // a new lambda navigates to 9 instead of still navigating to 5.
                    val navigate = remember(focusUserNavigate, currentFocusUser) { { focusUserNavigate(currentFocusUser.userId) } }
                    FocusedUserHeader(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 12.dp),
                        currentFocusUser,
                        focusUserSetFollow,
                        onToggleAlarm,
                        navigate,
                    )
                }
            }
        }
    }
}
