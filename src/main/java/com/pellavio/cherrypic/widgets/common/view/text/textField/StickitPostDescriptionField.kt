/*
 * A text field for a post description that rebuilds the caller's hashtag list on every edit and
 * reports when focus is lost. Each edit first goes out through setDescription, then the text is
 * scanned and tags is replaced if the result differs. A remembered flag holds the last focus
 * state, so onFocusOff runs only when focus actually changes from on to off. The State overload
 * reads the value and delegates to the first function.
 */
package com.pellavio.cherrypic.widgets.common.view.text.textField

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Matches '#' followed by one or more characters that are neither whitespace nor '#', and group 1
 * is the word without the '#'. For example, "a #cat#dog #cat" matches cat, dog, cat, and distinct
 * reduces that to [cat, dog].
 */
private val HASHTAG = Regex("#([^\\s#]+)")

/**
 * The post's description being written. The hashtags in it (#word) are kept in [tags], in order
 * and once each, as it changes; [onFocusOff] runs when the field loses the focus.
 */
@Composable
fun StickitPostDescriptionField(
    modifier: Modifier = Modifier,
    description: String,
    setDescription: (String) -> Unit,
    tags: SnapshotStateList<String>,
    onFocusOff: () -> Unit = {},
) {
    // onFocusChanged also fires when the field is first laid out unfocused. Because this flag
    // starts false, that first call does not trigger onFocusOff.
    val focused = remember { mutableStateOf(false) }
    // A rounded 8 dp frame with a 1 dp border, and 14 dp of inner padding on the box below.
    CherrypicNewSurface(modifier = modifier, shape = RoundedCornerShape(8.dp), color = STICKIT_GRAY100, border = BorderStroke(1.dp, STICKIT_GRAY90)) {
        Box(Modifier.fillMaxSize().padding(14.dp), contentAlignment = Alignment.TopStart) {
            // tags is cleared and refilled only when the found list differs, so edits that leave
            // the hashtags unchanged do not touch it. A description changed from outside this
            // field is not scanned until the next edit here.
            StickitTextField(
                modifier = Modifier.fillMaxSize().onFocusChanged {
                    // The check uses the previous value before overwriting it; swapping these two
                    // lines would stop onFocusOff from ever running.
                    if (focused.value && !it.isFocused) onFocusOff()
                    focused.value = it.isFocused
                },
                value = description,
                onValueChange = { text ->
                    setDescription(text)
                    val found = HASHTAG.findAll(text).map { it.groupValues[1] }.distinct().toList()
                    if (found != tags.toList()) { tags.clear(); tags.addAll(found) }
                },
                textStyle = StickitTextFieldStyle.newStyle(14.sp, 20.sp, FontWeight.Medium, TextAlign.Start, STICKIT_GRAY0),
                hintView = { StickitText(textRes = R.string.canvas_page_upload_description_hint, color = STICKIT_GRAY60) },
            )
        }
    }
}

/** [StickitPostDescriptionField] on a description held as state. */
@Composable
fun StickitPostDescriptionField(
    modifier: Modifier = Modifier,
    description: State<String>,
    setDescription: (String) -> Unit,
    tags: SnapshotStateList<String>,
    onFocusOff: () -> Unit = {},
) = StickitPostDescriptionField(modifier, description.value, setDescription, tags, onFocusOff)
