/*
 * Draws a numeric keypad as four rows of keys, each a fixed list of KeyboardButton values, and
 * passes every key press to the caller's callback along with the pressed button. Each row shares
 * out its width by each button's weight, and the same shift state and theme go to every key. The
 * rows and spacers are emitted directly, with no wrapping column, so the caller's layout decides
 * how they stack.
 */
package com.pellavio.cherrypic.widgets.keyboard.view.keyboard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.keyboard.Button
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey

/**
 * The backspace key takes no explicit weight here, unlike the last key of the other rows.
 */
private val numberRow =
    listOf(
        KeyboardButton.LetterButton("1"),
        KeyboardButton.LetterButton("2"),
        KeyboardButton.LetterButton("3"),
        KeyboardButton.BackspaceButton,
    )

/**
 * EnterButton gets 1.3f, the same value given as an explicit weight to the last key of the two
 * lower rows.
 */
private val firstRow =
    listOf(
        KeyboardButton.LetterButton("4"),
        KeyboardButton.LetterButton("5"),
        KeyboardButton.LetterButton("6"),
        KeyboardButton.EnterButton(1.3f),
    )

private val secondRow =
    listOf(
        KeyboardButton.LetterButton("7"),
        KeyboardButton.LetterButton("8"),
        KeyboardButton.LetterButton("9"),
        KeyboardButton.LetterButton(".", weight = 1.3f),
    )

// Empty labels act as blank placeholder keys around "0"
private val thirdRow =
    listOf(
        KeyboardButton.LetterButton(""),
        KeyboardButton.LetterButton("0"),
        KeyboardButton.LetterButton(""),
        KeyboardButton.LetterButton("-", weight = 1.3f),
    )

/**
 * Call this inside a vertical layout; otherwise the four rows and their spacers are placed by
 * whatever parent holds them.
 */
@Composable
fun NumberKeyboard(
    onClickButton: (KeyboardButton) -> Unit,
    shift: State<EStatusShiftKey>,
    theme: EStickitColorTheme,
) {
    // Each row has 3dp padding on each side and three 6dp gaps between its four keys, so 24dp is
    // taken before the weights share out the rest. Max intrinsic height makes the row as tall as
    // its tallest key.
    Row(
        modifier =
            Modifier
                .padding(horizontal = 3.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // A new click lambda is built for each key on every recomposition of this row.
        numberRow.forEach { button ->
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = { onClickButton(button) },
                shift = shift,
                theme = theme,
            )
        }
    }

    // Each gap between rows is 12dp, while the space after the last row is 8dp.
    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier =
            Modifier
                .padding(horizontal = 3.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        firstRow.forEach { button ->
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = { onClickButton(button) },
                shift = shift,
                theme = theme,
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier =
            Modifier
                .padding(horizontal = 3.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (button in secondRow) {
            // The lambda is remembered per key and rebuilt only when onClickButton or the button
            // changes, so Button keeps the same callback instance between recompositions.
            val onClick = remember(onClickButton, button) { { onClickButton(button) } }
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = onClick,
                shift = shift,
                theme = theme,
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier =
            Modifier
                .padding(horizontal = 3.dp)
                .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // The blank placeholder keys are still clickable and pass a LetterButton with an empty
        // label to onClickButton, so the caller must handle it.
        for (button in thirdRow) {
            val onClick = remember(onClickButton, button) { { onClickButton(button) } }
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = onClick,
                shift = shift,
                theme = theme,
            )
        }
    }

    Spacer(modifier = Modifier.height(8.dp))
}
