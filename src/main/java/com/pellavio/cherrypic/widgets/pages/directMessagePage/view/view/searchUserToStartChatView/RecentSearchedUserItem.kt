/*
 * Draws two stateless Compose rows for picking a user to start a direct message with: one for a
 * recent search, which adds a delete button, and one for a search result. Both show a 40dp profile
 * image, a 12dp gap and a one-line name. The caller passes in the click callbacks, and the rows
 * only forward taps to them.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchUserToStartChatView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Composable
fun RecentSearchedUserItem(
    userValue: DirectMessageUserValue,
    deleteUser: () -> Unit,
    startChatting: () -> Unit
) {
    // Box stacks its children, so the debug text is drawn on top of the row's top-start corner
    // rather than beside or below it.
    Box(modifier = Modifier) {
        Row(
            modifier = Modifier.cherrypicClickable(
                onClick = startChatting
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            StickitUserProfile(
                stickitProfile = userValue.profile,
                defaultSize = 40.dp,
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the name only the width left after the fixed-size image, spacers
            // and button, so a long name ends in an ellipsis instead of pushing the button off the
            // row.
            CherrypicNewText(
                modifier = Modifier.weight(1f),
                text = userValue.userName,
                textColor = CHERRYPIC_TRUE_BLACK,
                fontSize = 14f,
                lineHeight = 24f,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // This fixed 70dp gap always separates the name from the delete button, even when the
            // name is short.
            Spacer(modifier = Modifier.width(70.dp))
            CherrypicNewIconButton(
                onClick = deleteUser,
                size = 40.dp,
                iconSize = 24.dp,
                iconRes = R.drawable.new_ic_common_close_light_gray,
            )
        }

        // Shows the user's userId through the debug text component, layered over the row.
        CherrypicNewDebugText(
            text = "유저 아이디: ${userValue.userId}"
        )
    }
}

/**
 * Same layout as the recent-search row, but with no delete button or debug overlay; one onClick
 * covers the whole row.
 */
@Composable
fun SearchedUserItem(
    userValue: DirectMessageUserValue,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .cherrypicClickable(
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        StickitUserProfile(
            stickitProfile = userValue.profile,
            defaultSize = 40.dp,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // With no trailing button, the weighted name can run to the row's end before it is cut.
        CherrypicNewText(
            modifier = Modifier.weight(1f),
            text = userValue.userName,
            textColor = CHERRYPIC_TRUE_BLACK,
            fontSize = 14f,
            lineHeight = 24f,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
