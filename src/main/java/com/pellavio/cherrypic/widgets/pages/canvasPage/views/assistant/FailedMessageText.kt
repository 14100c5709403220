/*
 * Renders the text of a failed assistant draft as left-aligned, medium-weight gray text with 10 dp
 * padding on every side. The caller supplies the draft and any surrounding bubble or click
 * handling.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Shows the text of a failed message draft.
 */
@Composable
internal fun FailedMessageText(
    message: AiMessageDraftValue,
) {
    // FontWeight(500) is medium weight. A 20 sp line height on 14 sp text adds 6 sp of spacing per
    // line.
    StickitText(
        text = message.message,
        color = STICKIT_GRAY20,
        textStyle = ETypographyStickit.newStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Start
        ),
        modifier = Modifier.padding(10.dp)
    )
}
