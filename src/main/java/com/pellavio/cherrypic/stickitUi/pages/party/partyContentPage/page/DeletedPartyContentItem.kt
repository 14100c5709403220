/*
 * Draws one party content card, centered in its parent and sized to the widest 9:16 card the
 * constraints allow. The class holds the content state and every action callback. Content passes
 * them unchanged to PartyContentView, so no card appears until the state holds a value.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.models.vo.party.PartyContentValue

internal class DeletedPartyContentItem(
    private val firstContent: State<PartyContentValue?>,
    private val isMe: (Long?) -> Boolean,
    private val navigateToUser: (Long) -> Unit,
    private val sharePartyContent: (Long?, Long) -> Unit,
    private val likePartyContent: (Boolean, Long) -> Unit,
    private val showSourceViewByContentId: (Long) -> Unit,
    private val reportPartyContent: (Long) -> Unit,
    private val deletePartyContent: (Long) -> Unit,
    private val editPartyContent: (Long) -> Unit,
) {
    @Composable
    fun Content(scope: BoxWithConstraintsScope) {
        // Keyed on scope, so a new constraint scope builds a fresh MaxCardWidth. For example,
        // 400dp wide by 800dp tall gives min(450dp, 360dp) = 360dp.
        val maxCardWidth = remember(scope) {
            derivedStateOf(MaxCardWidth(scope))
        }
        // align is only reachable with the Box scope as receiver. Padding comes after width, so
        // 20dp per side is taken from the fixed width, leaving 320dp in the example.
        val pagerModifier = scope.run {
            Modifier
                .width(maxCardWidth.value)
                .align(Alignment.Center)
        }.padding(horizontal = 20.dp)
        Box(
            modifier = pagerModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Null content draws no card. isMe is given the author's user id, which is null when
            // the content has no user.
            firstContent.value?.let { content ->
                PartyContentView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(9f / 16f),
                    editMode = isMe(content.user?.userId),
                    partyContentValue = content,
                    navigateToUser = navigateToUser,
                    sharePartyContent = sharePartyContent,
                    likePartyContent = likePartyContent,
                    showSourceViewByContentId = showSourceViewByContentId,
                    reportPartyContent = reportPartyContent,
                    deletePartyContent = deletePartyContent,
                    editPartyContent = editPartyContent,
                )
            }
        }
    }
}
