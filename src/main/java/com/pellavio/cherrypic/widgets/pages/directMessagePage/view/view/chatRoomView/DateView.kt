/*
 * Draws the two full-width, centered gray captions placed between messages: DateView shows the
 * header text it is given, and SkipView shows a fixed string.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/** The day header above a day's first message in the room. */
@Composable
fun DateView(dateHeader: String) = Box(Modifier.fillMaxWidth().padding(top = 16.dp), contentAlignment = Alignment.Center) {
    // The 16dp above separates the day header from the messages before it.
    CherrypicNewText(text = dateHeader, color = CHERRYPIC_GRAY_500, fontSize = 12f, lineHeight = 18f)
}

/** Marks messages skipped in the loaded history before a message. */
@Composable
fun SkipView() = Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
    // Has 8dp above and below, unlike DateView's top-only space.
    CherrypicNewText(text = R.string.direct_message_chat_room_skipped, color = CHERRYPIC_GRAY_500, fontSize = 12f, lineHeight = 18f)
}
