/*
 * Renders the body of a party content page: a blurred background built from the first content, a
 * header row, then the content item filling the remaining height. The header row has a round back
 * button, the author's profile, which opens that user when tapped, and a fixed spacer. All
 * callbacks passed in are handed unchanged to DeletedPartyContentItem, which draws the content
 * itself. Content is an extension on BoxWithConstraintsScope, so it can only be called inside a
 * BoxWithConstraints.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.JUST_GRAYA0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyUserProfile
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

internal class DeletedPartyContentBoxContent(
    private val firstContent: State<PartyContentValue?>,
    private val dirty: Int,
    private val popBack: () -> Unit,
    private val navigateToUser: (userId: Long) -> Unit,
    private val isMe: (userId: Long?) -> Boolean,
    private val sharePartyContent: (partyId: Long?, contentId: Long) -> Unit,
    private val likePartyContent: (like: Boolean, content: Long) -> Unit,
    private val showSourceViewByContentId: (sourceId: Long) -> Unit,
    private val reportPartyContent: (contentId: Long) -> Unit,
    private val deletePartyContent: (contentId: Long) -> Unit,
    private val editPartyContent: (contentId: Long) -> Unit,
) {

    @Composable
    fun BoxWithConstraintsScope.Content() {
        // The remember key is the State holder itself, not its value, so a new provider is built
        // only when a different State object is passed in.
        val backgroundBlurAction =
            remember(firstContent) { ContentOriginalProvider(firstContent) }

        PartyBlurImageBackground(imageModel = backgroundBlurAction)
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StickitButton(
                    onClick =
                    remember(popBack) {
                        // Keyed on popBack so the same click handler instance is kept across
                        // recompositions until a different popBack is supplied.
                        PopBackOnTrue(popBack)
                    },
                    style =
                    EStyleButtonBase.newStyle(
                        textColor = STICKIT_GRAY100,
                        backgroundColor = JUST_GRAYA0.copy(alpha = 0.5f),
                        shape = CircleShape,
                    ),
                    text = "backButton",
                ) {
                    // Draws the button's inner content, passing the row scope and the lambda's own
                    // argument through to the shared lambda.
                    ComposableSingletonsDeletedPartyContentPage.lambda_1(this, it)
                }

                // LocalContext can only be read during composition, so it is captured here and
                // handed to the click handler for use when the tap happens.
                val context = LocalContext.current
                // This is null when there is no first content yet, or when it has no user or
                // profile; PartyUserProfile then receives null.
                val profile = firstContent.value?.user?.profile

                PartyUserProfile(
                    userProfile = profile,
                    modifier = Modifier
                        .stickitClickable(
                            tag = "deletedPartyContentUserProfile",
                            onClick =
                            NavigateToUserOrToast(
                                firstContent = firstContent,
                                navigateToUser = navigateToUser,
                                context = context,
                            ),
                        ),
                    size = 48.dp,
                )

                // With SpaceBetween and three children, this 32dp spacer is the last item, so the
                // profile sits between the back button and it rather than at the far edge.
                Spacer(modifier = Modifier.width(32.dp))
            }

            Spacer(modifier = Modifier.height(12.dp))

            // weight(1f) gives this box all the column height left after the header row and the
            // two spacers; it works only because it is a direct child of the Column.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // A new item object is created on each recomposition and drawn with this inner
                // BoxWithConstraintsScope.
                DeletedPartyContentItem(
                    firstContent = firstContent,
                    isMe = isMe,
                    navigateToUser = navigateToUser,
                    sharePartyContent = sharePartyContent,
                    likePartyContent = likePartyContent,
                    showSourceViewByContentId = showSourceViewByContentId,
                    reportPartyContent = reportPartyContent,
                    deletePartyContent = deletePartyContent,
                    editPartyContent = editPartyContent,
                ).Content(this)
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
