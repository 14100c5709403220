package com.pellavio.cherrypic.widgets.common.view.text

import android.util.Patterns
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.data.theme.dpToSp
import com.pellavio.cherrypic.data.theme.pretendardFamily
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis

private const val URL_TAG = "url"

/** [text] with each web address in it underlined and tagged with the address. */
internal fun linkedText(text: String): AnnotatedString = buildAnnotatedString {
    append(text)
    val matcher = Patterns.WEB_URL.matcher(text)
    while (matcher.find()) {
        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), matcher.start(), matcher.end())
        addStringAnnotation(URL_TAG, matcher.group(), matcher.start(), matcher.end())
    }
}

/**
 * A direct message's text: a tap on a web address in it opens it ([onClickUrl]), a double tap
 * answers [onDoubleTap] and a long press opens the message's menu, on either user's message (a tap
 * handler of the own message's text alone took the touch before its caller's long press could
 * start). Sizes are in dp, shown in sp.
 */
@Composable
fun CherrypicNewDirectMessageTextBody(
    messageBody: String = "",
    modifier: Modifier = Modifier,
    onClickUrl: (String) -> Unit = {},
    color: Color = STICKIT_GRAY0,
    fontSizeSp: Float = 13f,
    lineHeightSp: Float = 22f,
    onDoubleTap: State<() -> Unit> = remember { mutableStateOf({}) },
    showMessageMenu: (ChatMessageWithEmojis?) -> Unit = {},
    messageValue: ChatMessageWithEmojis? = null,
    isMine: Boolean = false,
    text: String = messageBody, fontColor: Color = color, fontSize: Float = fontSizeSp, lineHeight: Float = lineHeightSp,
    isMyMessage: Boolean = isMine,
) {
    val linked = remember(text) { linkedText(text) }
    val layout = remember { mutableStateOf<TextLayoutResult?>(null) }
    fun urlAt(offset: Int) = linked.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.item
    val style = androidx.compose.ui.text.TextStyle(
        color = fontColor,
        fontFamily = pretendardFamily,
        fontSize = dpToSp(fontSize.dp),
        lineHeight = dpToSp(lineHeight.dp),
    )
    androidx.compose.material3.Text(
        text = linked,
        style = style,
        onTextLayout = { layout.value = it },
        modifier = modifier.pointerInput(linked) {
            detectTapGestures(
                onTap = { position -> layout.value?.getOffsetForPosition(position)?.let(::urlAt)?.let(onClickUrl) },
                onDoubleTap = { onDoubleTap.value() },
                onLongPress = { showMessageMenu(messageValue) },
            )
        },
    )
}
