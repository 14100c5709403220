/*
 * Draws the canvas assistant chat panel: a header with the canvas thumbnail, title, a
 * remaining-count label, a settings menu and a close button, then a message list and a single-line
 * input. All data comes in as State holders, callbacks or SseViewModel fields, so the panel only
 * reads values and reports taps, and reading each value during composition makes it redraw when
 * the caller changes it. The list is built in reverse layout from failed drafts, the streaming
 * reply, the draft being sent and the stored history, and the item composables below draw each
 * kind. Which failed draft shows its action menu is one selected value owned by the caller, set by
 * a tap and cleared on dismiss.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.date.epochSecond.toDirectMessageTime
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus
import com.pellavio.cherrypic.widgets.pages.canvasPage.SseViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.MessageMenu
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.skydoves.landscapist.glide.GlideImage

/**
 * Only the header differs between tablet and phone; the list and the input are shared. The caller
 * owns every state here: for example the input field shows messageInput and reports edits through
 * setMessage, so text only changes if the caller writes the new value back into messageInput.
 */
@Composable
fun CanvasAssistantView(
    onDismissRequest: () -> Unit,
    sseViewModel: SseViewModel,
    failedMessageMenuVisibility: State<AiMessageDraftValue?>,
    showFailedMessageMenu: (AiMessageDraftValue?) -> Unit,
    onFailedMessageMenuItemClick: (EMenuDirectMessage, AiMessageDraftValue) -> Unit,
    canvasThumbnail: State<ByteArray?>,
    openTicketView: () -> Unit,
    sendMessage: () -> Unit,
    messageInput: State<String>,
    setMessage: (String) -> Unit,
    messageOutput: State<String>,
    messages: State<List<AiChatMessage>>,
    chattingTicketCount: State<Int>,
    clearMessage: () -> Unit,
    deleteChatRoom: () -> Unit,
) {
    // System back runs the same dismiss callback as the close button, so both ways of leaving the
    // panel go through one path.
    BackHandler(onBack = { onDismissRequest() })

    // Read once per composition and passed on to the header surface, the add icon and the send
    // row, so all of them follow the same theme.
    val theme = getColorManager().theme

    // Column order sets the layout: header at its natural height, the list taking all remaining
    // height through weight(1f), and the input pinned at the bottom.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tablets get a single header row with the title and the count side by side; phones stack
        // the title above the count in a column.
        if (isTablet()) {
            Box {
                CherrypicNewSurface(
                    color = theme.color0,
                ) {
                    Row(
                        modifier = Modifier.padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Unweighted siblings (count, menu button, close button) are measured
                        // first, and this weighted group gets only the width that is left;
                        // horizontalScroll lets a long title scroll instead of pushing those
                        // controls off screen.
                        Row(
                            modifier = Modifier.weight(1f)
                                .horizontalScroll(rememberScrollState()),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Spacer(modifier = Modifier.width(20.dp))
                            CherrypicNewSurface(color = CHERRYPIC_TRUE_WHITE,
                                shape = RoundedCornerShape(4.dp),
                                content = {
                                    CanvasThumbnailImage(canvasThumbnail = canvasThumbnail)
                                })
                            Spacer(modifier = Modifier.width(10.dp))
                            StickitText(
                                text = R.string.canvas_page_assistant_oing_title,
                                color = STICKIT_GRAY100,
                                style = ETypographyStickit.newStyle(
                                    size = 14.sp,
                                    lineHeightPx = 16.sp,
                                    weight = FontWeight(600),
                                    alignment = TextAlign.Center
                                )
                            )
                        }
                        // On tablets the count row sits outside the scrolling group, so it keeps
                        // its full width even when the title is long.
                        Spacer(modifier = Modifier.width(15.dp))
                        Row(
                            modifier = Modifier.cherrypicClickable { openTicketView() },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // The template string is filled with the current count through
                            // String.format, so a count of 3 becomes the template with 3
                            // substituted; reading chattingTicketCount.value here redraws the
                            // label whenever the count changes.
                            StickitText(
                                text = stringResource(R.string.template_canvas_page_assistant_oing_remain_count)
                                    .format(chattingTicketCount.value),
                                color = STICKIT_GRAY100,
                                style = ETypographyStickit.newStyle(
                                    size = 14.sp,
                                    lineHeightPx = 16.sp,
                                    weight = FontWeight(600),
                                    alignment = TextAlign.Right
                                )
                            )
                            // The fixed 40dp box centers the round add icon so its tap area lines
                            // up with the 40dp settings and close buttons beside it.
                            Box(modifier = Modifier.size(40.dp)) {
                                CherrypicNewSurface(
                                    modifier = Modifier.align(Alignment.Center),
                                    shape = CircleShape,
                                    content = {
                                        CanvasAddIcon(theme)
                                    })
                            }
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        Box {
                            // rememberSaveable keeps the menu's open flag across configuration
                            // changes; each header branch keeps its own flag.
                            val expandPostMenu = rememberSaveable { mutableStateOf(false) }
                            CherrypicNewIconButton(
                                iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_setting_icon,
                                iconSize = 26.dp,
                                size = 40.dp,
                                onClick = { expandPostMenu.value = true },
                                tintColor = STICKIT_GRAY100,
                            )
                            // The menu is shown while the flag is true, and any outside dismissal
                            // sets it back to false.
                            CherrypicNewNewDropdownMenu(
                                expanded = expandPostMenu.value,
                                onDismissRequest = { expandPostMenu.value = false },
                                content = {
                                    canvasAssistantMenuContent(
                                        clearMessage = clearMessage,
                                        deleteChatRoom = deleteChatRoom
                                    )
                                },
                            )
                        }
                        // Closes the panel through the same callback as the back handler above.
                        StickitDialogCloseButton(
                            modifier = Modifier,
                            color = STICKIT_GRAY100,
                            onClick = onDismissRequest,
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                    }
                }
            }
        } else {
            // Phone header: the same thumbnail, menu and close controls as on tablets, but with
            // the title and count stacked.
            CherrypicNewSurface(
                color = theme.color0,
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Row(
                        modifier = Modifier.weight(1f)
                            .horizontalScroll(rememberScrollState()),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Spacer(modifier = Modifier.width(20.dp))
                        // Unlike the tablet version, this thumbnail surface draws a 1dp white
                        // border around the image.
                        CherrypicNewSurface(color = CHERRYPIC_TRUE_WHITE,
                            shape = RoundedCornerShape(4.dp),
                            border = BorderStroke(
                                width = 1.dp,
                                color = CHERRYPIC_TRUE_WHITE
                            ),
                            content = {
                                CanvasThumbnailImage(
                                    canvasThumbnail = canvasThumbnail,
                                )
                            })
                        Spacer(modifier = Modifier.width(10.dp))
                        // Holds the title over the count row; the 9dp spacer below separates the
                        // two lines.
                        Column(
                            modifier = Modifier.horizontalScroll(rememberScrollState())
                                .weight(1f)
                                .padding(vertical = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            StickitText(
                                text = R.string.canvas_page_assistant_oing_title,
                                color = STICKIT_GRAY100,
                                style = ETypographyStickit.newStyle(
                                    size = 14.sp,
                                    lineHeightPx = 16.sp,
                                    weight = FontWeight(600),
                                    alignment = TextAlign.Center
                                )
                            )
                            Spacer(modifier = Modifier.height(9.dp))
                            // The whole count row, label and add icon together, is one tap target
                            // that calls openTicketView.
                            Row(
                                modifier = Modifier.cherrypicClickable { openTicketView() },
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                StickitText(
                                    text = stringResource(R.string.template_canvas_page_assistant_oing_remain_count)
                                        .format(chattingTicketCount.value),
                                    color = STICKIT_GRAY100,
                                    style = ETypographyStickit.newStyle(
                                        size = 14.sp,
                                        lineHeightPx = 16.sp,
                                        weight = FontWeight(600),
                                        alignment = TextAlign.Right
                                    )
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // No fixed-size box here, so the add icon keeps its own size, 8dp
                                // after the count text.
                                CherrypicNewSurface(
                                    shape = CircleShape,
                                    content = {
                                        CanvasAddIcon(theme)
                                    })
                            }
                        }
                    }
                    // The settings menu and close button sit outside the weighted group, so they
                    // always keep their width at the right edge.
                    Spacer(modifier = Modifier.width(4.dp))
                    Box {
                        val expandPostMenu = rememberSaveable { mutableStateOf(false) }
                        CherrypicNewIconButton(
                            iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_setting_icon,
                            iconSize = 26.dp,
                            size = 40.dp,
                            onClick = { expandPostMenu.value = true },
                            tintColor = STICKIT_GRAY100,
                        )
                        CherrypicNewNewDropdownMenu(
                            expanded = expandPostMenu.value,
                            onDismissRequest = { expandPostMenu.value = false },
                            content = {
                                canvasAssistantMenuContent(
                                    clearMessage = clearMessage,
                                    deleteChatRoom = deleteChatRoom
                                )
                            },
                        )
                    }
                    StickitDialogCloseButton(
                        modifier = Modifier,
                        color = STICKIT_GRAY100,
                        onClick = onDismissRequest,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }

        // Taken outside the LazyColumn builder, where composable calls are not allowed; a tap on
        // the list background then clears focus, which closes the keyboard for the input below.
        val clearFocus = cherrypicClearFocus()
        // With reverseLayout the first item is drawn at the bottom and the list starts scrolled to
        // it. Items are added in this order: failed drafts, the streaming reply, the draft being
        // sent, then the history. So from the bottom up the screen shows failed drafts, then the
        // reply, then the sent draft above it, then older history.
        LazyColumn(
            modifier = Modifier.weight(1f)
                .background(STICKIT_GRAY100)
                .cherrypicClickable { clearFocus() },
            contentPadding = PaddingValues(
                vertical = 0.dp,
                horizontal = 16.dp
            ),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each failed draft shows its menu only if it equals the caller's selected draft; when
            // nothing is selected (null), no menu is open. Taps and menu choices are passed up
            // together with that draft.
            itemsIndexed(sseViewModel.failedMessages) { _, messageDraft ->
                UserMessageFailedItem(
                    messageDraft = messageDraft,
                    menuVisibility = failedMessageMenuVisibility.value == messageDraft,
                    onMessageClick = showFailedMessageMenu,
                    onMenuItemClick = { menu ->
                        onFailedMessageMenuItemClick(menu, messageDraft)
                    },
                )
            }
            // The reply text is shown only while it is not empty. It is drawn as an assistant
            // bubble with 0L as its time, since it is not part of the stored history yet.
            val messageOutputValue = messageOutput.value
            if (messageOutputValue.isNotEmpty()) {
                item {
                    AiMessageItem(
                        message = messageOutputValue,
                        dateTime = 0L
                    )
                }
            }
            // At most one draft is sent at a time; inside run, message and image are read from
            // that draft, and nothing is added while the state is null.
            sseViewModel.sendingMessage.value?.run {
                item { UserMessageDraftItem(message = message, image = image) }
            }
            // Read once so the empty check and the list below use the same snapshot of the
            // history.
            val messagesValue = messages.value
            if (messagesValue.isNotEmpty()) {
                // Each stored message is drawn as an assistant or a user bubble by its sender;
                // the history comes oldest first and reverseLayout puts the first entry lowest, so
                // it is reversed to keep the newest just above the draft and the input.
                itemsIndexed(messagesValue.asReversed()) { _, chatMessage ->
                    if (chatMessage.isAssistant) {
                        // Assistant entries use the bubble with the profile image on the left.
                        AiMessageItem(
                            message = chatMessage.message,
                            dateTime = chatMessage.dateTime,
                        )
                    } else {
                        // User entries are right-aligned and may carry an image above the text.
                        UserMessageItem(dateTime = chatMessage.dateTime, image = chatMessage.image64, message = chatMessage.message)
                    }
                }
            } else {
                // With no history yet, the list still gets exactly one item, a DateView, in its
                // place.
                item { DateView(dateString = "") }
            }
        }
        // Single-line input whose value comes from messageInput and whose edits go to setMessage;
        // the empty placeholder lambda shows nothing while the field is empty.
        StickitTextField(
            value = messageInput.value,
            onValueChange = setMessage,
            textStyle = StickitTextFieldStyle.newStyle(
                14.sp,
                20.sp,
                FontWeight(500),
                TextAlign.Start,
                STICKIT_GRAY0
            ),
            maxLines = 1,
            decorationBox = { field ->
                CherrypicNewSurface(color = CHERRYPIC_TRUE_WHITE) {
                    // The decoration box puts the real text field inside the send row, so the
                    // field and the send action are laid out together on a white surface.
                    CanvasAssistantSendRowContent(colorTheme = theme, field = field, sendMessage = sendMessage)
                }
            },
            placeholder = {}
        )
    }
}

/**
 * Draws one assistant message: the profile image at the top left, the bubble, then the time, all
 * aligned to the bottom.
 */
@Composable
fun AiMessageItem(
    message: String,
    dateTime: Long
) {
    // This row does not fill the width, so short replies stay against the left edge.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        StickitUserProfile(
            resource = anse.yeeun.stickit.ui.R.drawable.canvas_page_assistant_profile,
            modifier = Modifier
                .align(Alignment.Top)
                .padding(vertical = 8.dp),
            imageSize = 30.dp
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f, false) caps the bubble at the width left after the profile image and the
        // time, but lets it shrink to fit short text, so the time stays beside it.
        CherrypicNewSurface(
            modifier = Modifier
                .weight(1f, false)
                .padding(vertical = 8.dp),
            shape = RoundedCornerShape(3.dp),
            color = STICKIT_GRAY99,
            border = BorderStroke(
                width = 1.dp,
                color = STICKIT_GRAY90
            ),
            content = {
                StickitText(
                    text = message,
                    color = STICKIT_GRAY20,
                    modifier = Modifier.padding(10.dp),
                    style = ETypographyStickit.newStyle(
                        size = 14.sp,
                        lineHeightPx = 20.sp,
                        weight = FontWeight(500),
                        alignment = TextAlign.Start
                    )
                )
            })
        Spacer(modifier = Modifier.width(10.dp))
        // The time comes from toDirectMessageTime on dateTime; the streaming reply passes 0L here.
        StickitText(
            text = dateTime.toDirectMessageTime(),
            color = STICKIT_GRAY60,
            modifier = Modifier.padding(vertical = 8.dp),
            style = ETypographyStickit.newStyle(
                size = 12.sp,
                lineHeightPx = 16.sp,
                weight = FontWeight(500),
                alignment = TextAlign.End
            )
        )
    }
}

/**
 * Draws one stored user message on the right: the time first, then a column with the optional
 * image above the text bubble.
 */
@Composable
fun UserMessageItem(
    dateTime: Long,
    image: String?,
    message: String,
) {
    val colorManager = getColorManager()
    // fillMaxWidth with Arrangement.End pushes the time and the bubble against the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            StickitText(
                text = dateTime.toDirectMessageTime(),
                color = STICKIT_GRAY60,
                modifier = Modifier.padding(vertical = 8.dp),
                style = ETypographyStickit.newStyle(
                    size = 12.sp,
                    lineHeightPx = 16.sp,
                    weight = FontWeight(500),
                    alignment = TextAlign.End
                )
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f, false) lets long messages wrap within the width left after the time, while
        // short ones stay as narrow as their text.
        Column(
            modifier = Modifier.weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The image block is drawn only when image is not null; Glide loads it from the string
            // as given into a 160dp square.
            image?.run {
                CherrypicNewSurface(
                    modifier = Modifier.size(160.dp),
                    shape = RoundedCornerShape(3.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = STICKIT_GRAY90
                    ),
                    content = {
                        GlideImage(
                            imageModel = { image },
                            modifier = Modifier.size(160.dp).aspectRatio(1f)
                        )
                    })
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The bubble color comes from the color manager, while the border and text use fixed
            // gray tones.
            CherrypicNewSurface(
                shape = RoundedCornerShape(10.dp),
                color = colorManager.color90,
                border = BorderStroke(
                    width = 1.dp,
                    color = STICKIT_GRAY90
                ),
                content = {
                    StickitText(
                        text = message,
                        color = STICKIT_GRAY30,
                        modifier = Modifier.padding(10.dp),
                        style = ETypographyStickit.newStyle(
                            size = 14.sp,
                            lineHeightPx = 20.sp,
                            weight = FontWeight(500),
                            alignment = TextAlign.Start
                        )
                    )
                })
        }
    }
}


/**
 * Draws the message being sent: the same right-aligned layout as a stored user message but with no
 * time, no border and 0.6 alpha on both the bubble and the text, so it looks dimmer than stored
 * messages.
 */
@Composable
fun UserMessageDraftItem(
    message: String,
    image: String?,
) {
    val colorManager = getColorManager()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // Shown only when the draft has an image, using the same 160dp square as stored messages.
        image?.run {
            CherrypicNewSurface(
                modifier = Modifier.size(160.dp),
                shape = RoundedCornerShape(3.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = STICKIT_GRAY90
                ),
                content = {
                    GlideImage(
                        imageModel = { image },
                        modifier = Modifier.size(160.dp).aspectRatio(1f)
                    )
                })
            Spacer(modifier = Modifier.height(8.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f, false) inside a full-width row aligned to the end keeps the dim bubble on
            // the right and no wider than the screen allows.
            CherrypicNewSurface(
                modifier = Modifier.weight(1f, false),
                shape = RoundedCornerShape(10.dp),
                color = colorManager.color90.copy(alpha = 0.6f),
                content = {
                    StickitText(
                        text = message,
                        color = STICKIT_GRAY20.copy(alpha = 0.6f),
                        modifier = Modifier.padding(10.dp),
                        style = ETypographyStickit.newStyle(
                            size = 14.sp,
                            lineHeightPx = 20.sp,
                            weight = FontWeight(500),
                            alignment = TextAlign.Start
                        )
                    )
                })
        }
    }
}

/**
 * Draws a draft that failed to send. While its menu is closed, a tappable error label sits left of
 * the bubble; the tap calls onMessageClick with this draft, and the caller then sets the
 * selection. Once selected, menuVisibility becomes true, which hides the label and opens the menu.
 * So the label and the menu are never shown together.
 */
@Composable
fun UserMessageFailedItem(
    messageDraft: AiMessageDraftValue,
    menuVisibility: Boolean,
    onMessageClick: (AiMessageDraftValue?) -> Unit,
    onMenuItemClick: (EMenuDirectMessage) -> Unit,
) {
    val colorManager = getColorManager()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        // The image is optional, as in the other user items, but here the surface has a fixed
        // background color behind it.
        messageDraft.image?.let { image ->
            CherrypicNewSurface(
                modifier = Modifier.size(160.dp),
                shape = RoundedCornerShape(3.dp),
                color = STICKIT_GRAY100,
                border = BorderStroke(
                    width = 1.dp,
                    color = STICKIT_GRAY90
                ),
                content = {
                    GlideImage(
                        imageModel = { image },
                        modifier = Modifier.size(160.dp).aspectRatio(1f)
                    )
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            // The error label is the only tap target for this item; the bubble itself does not
            // react to taps.
            if (!menuVisibility) {
                Row(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .cherrypicClickable { onMessageClick(messageDraft) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    CherrypicNewIcon(
                        imageResId = R.drawable.new_ic_common_field_error,
                        iconSize = 16.dp,
                        size = 30.dp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StickitText(
                        text = R.string.direct_message_chat_room_failed,
                        color = STICKIT_ERROR_ERROR,
                        style = ETypographyStickit.newStyle(
                            size = 12.sp,
                            lineHeightPx = 16.sp,
                            weight = FontWeight(500),
                            alignment = TextAlign.Right
                        )
                    )
                }
            }
            // The menu sits in the same box as the bubble, so it opens anchored to the failed
            // message; weight(1f, false) limits the box to the width left after the error label.
            BoxWithConstraints(modifier = Modifier.weight(1f, false)) {
                CherrypicNewSurface(
                    modifier = Modifier,
                    shape = RoundedCornerShape(3.dp),
                    color = colorManager.color90,
                    border = BorderStroke(
                        width = 1.dp,
                        color = STICKIT_GRAY90
                    ),
                    content = {
                        StickitText(
                            text = messageDraft.message,
                            color = STICKIT_GRAY30,
                            modifier = Modifier.padding(10.dp),
                            style = ETypographyStickit.newStyle(
                                size = 14.sp,
                                lineHeightPx = 20.sp,
                                weight = FontWeight(500),
                                alignment = TextAlign.Start
                            )
                        )
                    })
                // Dismissing the menu clears the selected failed message
                MessageMenu(
                    expanded = menuVisibility,
                    menus = EMenuDirectMessage.failedMenus(),
                    onDismissRequest = { onMessageClick(null) },
                    onMenuItemClick = onMenuItemClick
                )
            }
        }
    }
}

/**
 * Draws a line of small centered gray text across the full width; the chat list uses it as the
 * single item when there is no history.
 */
@Composable
internal fun DateView(
    dateString: String
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        StickitText(
            text = dateString,
            color = STICKIT_GRAY30,
            style = ETypographyStickit.newStyle(
                size = 12.sp,
                lineHeightPx = 16.sp,
                weight = FontWeight(500),
                alignment = TextAlign.Center
            ),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 7.dp)
        )
    }
}

/** The assistant's settings menu: clear the conversation, or delete the chat room. */
@Composable
private fun canvasAssistantMenuContent(clearMessage: () -> Unit, deleteChatRoom: () -> Unit) {
    // Two stacked text items, the second in the error color. clickable is applied before padding,
    // so the padded area around each label is also part of its tap target.
    Column {
        // The click goes through a ClearMessageAction built from the clearMessage callback.
        StickitText(
            text = R.string.canvas_page_assistant_oint_clear_room,
            modifier = Modifier.cherrypicClickable(onClick = ClearMessageAction(clearMessage)).padding(horizontal = 16.dp, vertical = 10.dp),
            color = STICKIT_GRAY30,
        )
        // The click goes through a DeleteChatRoomAction built from the deleteChatRoom callback.
        StickitText(
            text = R.string.canvas_page_assistant_oing_delete_room,
            modifier = Modifier.cherrypicClickable(onClick = DeleteChatRoomAction(deleteChatRoom)).padding(horizontal = 16.dp, vertical = 10.dp),
            color = STICKIT_ERROR_ERROR,
        )
    }
}
