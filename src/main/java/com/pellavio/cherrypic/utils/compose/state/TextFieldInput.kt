/*
 * Keeps saveable text state and returns it with a change handler that enforces an optional length
 * limit. When an edit grows the text past the limit, it shows a toast with the overflow count and
 * cuts the text down.
 */
package com.pellavio.cherrypic.utils.compose.state

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage

@Composable
fun rememberTextFieldInput(
    defaultValue: String = "",
    lengthLimit: Int? = null
): Pair<State<String>, (String) -> Unit> {
    // rememberSaveable keeps the text across configuration changes, so defaultValue only applies
    // the first time.
    val inputText = rememberSaveable { mutableStateOf(defaultValue) }
    val context = LocalContext.current
    val onOverflow: (Int) -> Unit = { overflowLength ->
        Toast.makeText(context, getDescriptionOverflowMessage(context, overflowLength), Toast.LENGTH_SHORT).show()
    }
    val onValueChange: (String) -> Unit = remember(lengthLimit, inputText, onOverflow) {
        { newText ->
            if (lengthLimit != null && newText.length > lengthLimit) {
                // Truncate only when the text grew; edits that shorten it are kept as typed
                if (newText.length > inputText.value.length) {
                    // With limit 10, pasting to go from 8 to 13 characters reports 3 and keeps the
                    // first 10.
                    onOverflow(newText.length - lengthLimit)
                    inputText.value = newText.take(lengthLimit)
                } else {
                    // Text already over the limit, such as a long defaultValue, can still be
                    // shortened without being cut.
                    inputText.value = newText
                }
            } else {
                inputText.value = newText
            }
        }
    }
    return Pair(inputText, onValueChange)
}
