/*
 * Renders chat-room bubbles for direct-message drafts that either failed to send or are still
 * pending. FailedMessageItem shows a tappable failure marker when the menu is closed. It then
 * draws a body chosen by message type and a failure menu inside the same constrained box. Taps on
 * the marker or body report the draft through onMessageClick, while the menu reports null.
 * PendingMessageItem draws the same type-based bodies in disabled colours with no click handling.
 * Image and canvas drafts keep their pictures in imageFiles as a JSON string array, which Gson
 * parses before BitmapToString turns each entry into a bitmap.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RED_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.utils.bitmap.BitmapToString
import com.pellavio.cherrypic.utils.color.disabledColor
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.google.gson.Gson

/**
 * Draws one failed draft, with menuVisibility switching between two states. When closed, the
 * failure marker shows and the body uses buttonColor. When open, the marker is hidden, the body
 * uses color950 and MessageMenu is shown.
 */
@Composable
fun FailedMessageItem(
        modifier: Modifier,
        messageValue: DirectMessageDraftValue,
        menuVisibility: Boolean,
        onMessageClick: (DirectMessageDraftValue?) -> Unit,
        onMenuItemClick: (EMenuDirectMessage) -> Unit
) {
    // Theme colours from colorManager feed every branch below, and its theme value picks the text
    // colour when the menu is open.
    val colorManager = getColorManager()
    Row(
            modifier = Modifier.then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
    ) {
        // The marker is only composed while the menu is closed, so opening the menu leaves just
        // the body and menu in the row.
        if (!menuVisibility) {
            Row(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                            .cherrypicClickable { onMessageClick(messageValue) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewText(
                        text = R.string.direct_message_chat_room_failed,
                        color = CHERRYPIC_RED_400,
                        size = 12f,
                        lineHeight = 16f
                )
                CherrypicNewIcon(
                        drawable = R.drawable.new_ic_common_field_error,
                        width = 18.dp,
                        height = 30.dp
                )
            }
        }

        // weight(1f, false) lets the bubble shrink beside the marker without being forced to fill
        // the rest of the row. The box's maxWidth also sets the image grid column count.
        BoxWithConstraints(modifier = Modifier.weight(1f, false)) {
            when (messageValue.type) {
                // A null type is grouped with text, so a draft with no type still shows its text
                // body.
                null, ETypeDirectMessageMessage.text -> {
                    CherrypicNewSurface(
                        modifier = Modifier.padding(vertical = 8.dp).cherrypicClickable {
                            onMessageClick(messageValue)
                        },
                        color = if (menuVisibility) colorManager.color950 else colorManager.buttonColor,
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        // Only the first 2000 characters are drawn. On the yellow theme with the
                        // menu open, the text switches to true white.
                        CherrypicNewText(
                            messageValue.text.take(2000),
                            modifier = Modifier.padding(10.dp),
                                color = if (menuVisibility && colorManager.theme == EStickitColorTheme.yellow) CHERRYPIC_TRUE_WHITE else colorManager.buttonFGColor,
                                size = 13f, lineHeight = 22f)
                    }
                }

                ETypeDirectMessageMessage.image -> {

                    // The list survives recomposition through remember, and because it is a
                    // snapshot state list, filling it from the effect recomposes ImageMessageBody.
                    val bitmapList = remember { mutableStateListOf<Bitmap>() }

                    // Keyed on imageFiles, so decoding reruns only when that string changes.
                    // Clearing first keeps a rerun from appending a second copy of the images.
                    LaunchedEffect(messageValue.imageFiles) {
                        bitmapList.clear()
                        bitmapList.addAll(messageValue.imageFiles.let {
                            try {
                                // A null imageFiles is parsed as "[]" and gives an empty list. Any
                                // exception while parsing or converting any entry replaces the
                                // whole result with an empty list, not just the bad entry.
                                Gson().fromJson(it ?: "[]", Array<String>::class.java)
                                    .map { BitmapToString.StringToBitMap(it) }
                            } catch (e: Exception) {
                                listOf()
                            }
                        })
                    }

                    // A maxWidth of 360.dp gives 3 columns, while exactly 332.dp gives 2 because
                    // the test is strictly greater than.
                    val imageMessageGridCount = maxWidth.let { if (it > 332.dp) 3 else 2 }

                    // Tapping the image body reports this draft through onMessageClick, and the
                    // sixth argument is an empty lambda.
                    ImageMessageBody(
                        bitmapList,
                        menuVisibility,
                        imageMessageGridCount,
                        null,
                        { onMessageClick(messageValue) },
                        {}
                    )
                }

                ETypeDirectMessageMessage.canvas -> {

                    // Canvas drafts show only the first decoded bitmap. The value is null until
                    // the effect runs, and it stays null when decoding yields nothing.
                    val bitmap = remember { mutableStateOf<Bitmap?>(null) }

                    LaunchedEffect(messageValue.imageFiles) {
                        bitmap.value = messageValue.imageFiles.let {
                            try {
                                Gson().fromJson(it ?: "[]", Array<String>::class.java)
                                    .map { BitmapToString.StringToBitMap(it) }
                            } catch (e: Exception) {
                                listOf()
                            }
                        }.firstOrNull()
                    }

                    // Here the click callback is the last argument, whereas in the
                    // ImageMessageBody call it comes fifth.
                    CanvasMessageBody(
                        bitmap.value,
                        menuVisibility,
                        null,
                        {},
                        { onMessageClick(messageValue) }
                    )
                }

                else -> {
                    // Any other type gets a fixed placeholder string, drawn with the same
                    // clickable bubble styling as text.
                    CherrypicNewSurface(
                        modifier = Modifier.padding(vertical = 8.dp).cherrypicClickable {
                            onMessageClick(messageValue)
                        },
                        color = if (menuVisibility) colorManager.color950 else colorManager.buttonColor,
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        CherrypicNewText(
                            R.string.direct_message_unknown_type_message_body,
                            modifier = Modifier.padding(10.dp),
                                color = if (menuVisibility && colorManager.theme == EStickitColorTheme.yellow) CHERRYPIC_TRUE_WHITE else colorManager.buttonFGColor,
                                size = 13f, lineHeight = 22f)
                    }
                }
            }

            // The menu shares the BoxWithConstraints with the body and gets the failure-specific
            // item set. Its message click passes null rather than the draft, and selected items go
            // straight to onMenuItemClick.
            MessageMenu(
                    menuVisibility = menuVisibility,
                    menuItems = EMenuDirectMessage.failedMenus(),
                    onMessageClick = { onMessageClick(null) },
                    onClick = onMenuItemClick
            )
        }
    }
}

/**
 * Pending drafts are display-only, with no click modifiers and no menu. Every colour passes
 * through disabledColor.
 */
@Composable
fun PendingMessageItem(modifier: Modifier, messageValue: DirectMessageDraftValue) {
    val colorManager = getColorManager()
    Row(
            modifier = Modifier.then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
    ) {
        BoxWithConstraints(modifier = Modifier.weight(1f, false)) {
            // Unlike FailedMessageItem, a null type does not match the text branch here, so it
            // falls to else and shows the placeholder.
            when (messageValue.type) {
                ETypeDirectMessageMessage.text -> {
                    CherrypicNewSurface(
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = disabledColor(colorManager.buttonColor),
                            shape = RoundedCornerShape(10.dp)
                    ) {
                        CherrypicNewText(
                            messageValue.text.take(2000),
                            modifier = Modifier.padding(10.dp),
                                color = disabledColor(colorManager.buttonFGColor),
                                size = 13f, lineHeight = 22f)
                    }
                }

                ETypeDirectMessageMessage.image -> {

                    // Parsing runs directly in composition, without remember or an effect. The
                    // JSON parse and bitmap conversion therefore repeat on every recomposition,
                    // and a failure gives an empty list.
                    val imageFiles = messageValue.imageFiles.let {
                        try {
                            Gson().fromJson(it ?: "[]", Array<String>::class.java)
                                .map { BitmapToString.StringToBitMap(it) }
                        } catch (e: Exception) {
                            listOf()
                        }
                    }
                    // The column rule is the same as in the failed image branch: 3 above 332.dp,
                    // otherwise 2.
                    val imageMessageGridCount = maxWidth.let { if (it > 332.dp) 3 else 2 }
                    // The menu flag is fixed at false and both callbacks are empty, so the pending
                    // image body does nothing on tap.
                    ImageMessageBody(
                        imageFiles,
                        false,
                        imageMessageGridCount,
                        null,
                        {},
                        {}
                    )
                }

                ETypeDirectMessageMessage.canvas -> {
                    // Only the first bitmap is kept. An empty or unparseable imageFiles leaves
                    // bitmap null.
                    val bitmap = messageValue.imageFiles.let {
                        try {
                            Gson().fromJson(it ?: "[]", Array<String>::class.java)
                                .map { BitmapToString.StringToBitMap(it) }
                        } catch (e: Exception) {
                            listOf()
                        }
                    }.firstOrNull()
                    // Only four arguments are passed, and the one lambda is empty, so the pending
                    // canvas body does nothing on tap.
                    CanvasMessageBody(
                            bitmap,
                            false,
                            null,
                            {}
                    )
                }

                else -> {
                    // The fallback shows the unknown-type placeholder in disabled colours. This
                    // includes drafts whose type is null.
                    CherrypicNewSurface(
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = disabledColor(colorManager.buttonColor),
                            shape = RoundedCornerShape(10.dp)
                    ) {
                        CherrypicNewText(
                            R.string.direct_message_unknown_type_message_body,
                            modifier = Modifier.padding(10.dp),
                                color = disabledColor(colorManager.buttonFGColor),
                                size = 13f, lineHeight = 22f)
                    }
                }
            }
        }
    }
}
