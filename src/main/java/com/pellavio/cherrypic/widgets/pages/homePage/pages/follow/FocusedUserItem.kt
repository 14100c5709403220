/*
 * Renders the focused-user header as a list item: a full-width surface holds a box with thin
 * dividers on its top and bottom edges, and either an all-users header or a single-user header
 * between them. The choice is made each time the item composes, from the view model's current
 * focused user. Follow changes, alarm toggling and navigation are not handled here. They are
 * passed from the constructor's callbacks to the user header, and navigation sends that user's id.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_300
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.homePage.HomeFollowViewModelBase
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FocusedAllUserHeader
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FocusedUserHeader

/**
 * Implements LazyFollowItem, so a list can call invoke with its item scope, which this item never
 * reads.
 */
class FocusedUserItem(
    private val followViewModel : HomeFollowViewModelBase,
    private val setFollow:State<((UserEditFollowDataValue)->Unit)>,
    private val toggleFocusUserAlarm:()->Unit,
    private val navigateToUserByUserId:(Long)->Unit
): LazyFollowItem {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        CherrypicNewSurface(surfaceColor = STICKIT_GRAY100) {
            Box(modifier = Modifier.fillMaxWidth()){
                // Aligned to the top edge inside the Box, so it draws over the header's top
                // padding instead of taking space of its own. The bottom divider works the same
                // way in a different color.
                Divider(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    thickness = 1.dp,
                    color = JUST_GRAYD9,
                )
                // Copied into a local so the null check smart-casts it, and the navigation lambda
                // uses the same user it was composed with.
                val currentFocusedUser = followViewModel.focusedUser.value
                if(currentFocusedUser==null){
                    FocusedAllUserHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 17.dp)
                    )
                }else {
                    FocusedUserHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 17.dp),
                        user = currentFocusedUser,
                        follow = setFollow,
                        toggleFocusUserAlarm = { toggleFocusUserAlarm() },
                        navigateToUser = {
                            navigateToUserByUserId(currentFocusedUser.userId)
                        }
                    )
                }
                Divider(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    thickness = 1.dp,
                    color = CHERRYPIC_GRAY_300,
                )
            }
        }
        // Emitted outside the surface, so this 9dp gap does not take the surface color.
        Spacer(modifier = Modifier.height(9.dp))
    }

}
