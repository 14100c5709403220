/*
 * Click handler that sends the shown user's ID and name, wrapped in a UserEditFollowDataValue, to
 * the follow callback held in state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.user.UserValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue

internal class TabletFollowAction(
    private val userValue: UserValue?,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>
) : () -> Unit {

    override fun invoke() {
        // A null userValue makes the call do nothing, and setFollow.value is read at call time, so
        // the latest callback runs.
        userValue?.let { setFollow.value.invoke(UserEditFollowDataValue(userValue.userId, it.userName)) }
    }

}
