/*
 * Builds an English keyboard as five rows of keys taken from fixed file-level button lists:
 * digits, three letter rows, and a row of comma, period and control keys. Each row turns its list
 * into Button composables whose widths come from each button's weight. Every key passes its own
 * KeyboardButton to onClickButton. The shift State and theme go down to each Button unchanged, so
 * a shift change is read inside the buttons rather than here. The rows and spacers are emitted
 * straight into the caller's layout, so the caller must place this inside a vertical container
 * such as a Column.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.keyboard.Button
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey

/**
 * Holds no state of its own; the caller owns the shift state and handles every press through
 * onClickButton.
 */
@Composable
fun EnglishKeyboard(
    onClickButton: (KeyboardButton)-> Unit,
    shift: State<EStatusShiftKey>,
    theme: EStickitColorTheme
) {
    // IntrinsicSize.Max limits the row's height to its tallest key's intrinsic height, so a key
    // that fills its height matches its neighbours instead of taking all the space offered.
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // Weights share the width left after the 6dp gaps. If all ten digit keys had equal weight
        // on a 360dp row, 6dp of padding and nine 6dp gaps would leave 300dp, or 30dp per key.
        numberRow.forEach { button ->
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = { onClickButton(button) },
                shift = shift,
                theme = theme
            )
        }
    }

    // Rows are separated by 12dp; only the last row is followed by a smaller 8dp spacer.
    Spacer(Modifier.height(12.dp))

    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        firstRow.forEach { button ->
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = { onClickButton(button) },
                shift = shift,
                theme = theme
            )
        }
    }

    Spacer(Modifier.height(12.dp))

    // The wider 22dp side padding insets this nine-key row compared with the ten-key rows above
    // it.
    Row(
        modifier = Modifier
            .padding(horizontal = 22.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        secondRow.forEach { button ->
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = { onClickButton(button) },
                shift = shift,
                theme = theme
            )
        }
    }

    Spacer(Modifier.height(12.dp))

    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // This row mixes letters with Shift and Backspace, so each key's weight decides how wide
        // the control keys are next to the letters.
        thirdRow.forEach { button ->
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = { onClickButton(button) },
                shift = shift,
                theme = theme
            )
        }
    }

    Spacer(Modifier.height(12.dp))

    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        fourthRow.forEach { button ->
            Button(
                button = button,
                modifier = Modifier.weight(button.weight),
                onClickButton = { onClickButton(button) },
                shift = shift,
                theme = theme
            )
        }
    }
    // This trailing spacer leaves a small gap below the bottom row inside the caller's layout.
    Spacer(Modifier.height(8.dp))

}

/**
 * The digits are built with a single label, while the letter rows pass a lowercase and uppercase
 * pair for Button to choose between using the shift state.
 */
private val numberRow = listOf(
    KeyboardButton.LetterButton("1"),
    KeyboardButton.LetterButton("2"),
    KeyboardButton.LetterButton("3"),
    KeyboardButton.LetterButton("4"),
    KeyboardButton.LetterButton("5"),
    KeyboardButton.LetterButton("6"),
    KeyboardButton.LetterButton("7"),
    KeyboardButton.LetterButton("8"),
    KeyboardButton.LetterButton("9"),
    KeyboardButton.LetterButton("0"),
)

private val firstRow = listOf(
    KeyboardButton.LetterButton("q", "Q"),
    KeyboardButton.LetterButton("w", "W"),
    KeyboardButton.LetterButton("e", "E"),
    KeyboardButton.LetterButton("r", "R"),
    KeyboardButton.LetterButton("t", "T"),
    KeyboardButton.LetterButton("y", "Y"),
    KeyboardButton.LetterButton("u", "U"),
    KeyboardButton.LetterButton("i", "I"),
    KeyboardButton.LetterButton("o", "O"),
    KeyboardButton.LetterButton("p", "P"),
)


private val secondRow = listOf(
    KeyboardButton.LetterButton("a", "A"),
    KeyboardButton.LetterButton("s", "S"),
    KeyboardButton.LetterButton("d", "D"),
    KeyboardButton.LetterButton("f", "F"),
    KeyboardButton.LetterButton("g", "G"),
    KeyboardButton.LetterButton("h", "H"),
    KeyboardButton.LetterButton("j", "J"),
    KeyboardButton.LetterButton("k", "K"),
    KeyboardButton.LetterButton("l", "L"),
)

/**
 * Shift and Backspace are placed around the seven letters, matching the usual layout of this row.
 */
private val thirdRow = listOf(
    KeyboardButton.ShiftButton,
    KeyboardButton.LetterButton("z", "Z"),
    KeyboardButton.LetterButton("x", "X"),
    KeyboardButton.LetterButton("c", "C"),
    KeyboardButton.LetterButton("v", "V"),
    KeyboardButton.LetterButton("b", "B"),
    KeyboardButton.LetterButton("n", "N"),
    KeyboardButton.LetterButton("m", "M"),
    KeyboardButton.BackspaceButton
)

/**
 * The comma and period sit on either side of the space key, so they can be typed without switching
 * to the symbol layout.
 */
private val fourthRow: List<KeyboardButton> = listOf(
    KeyboardButton.SymbolButton,
    KeyboardButton.LanguageButton,
    KeyboardButton.LetterButton(","),
    KeyboardButton.SpaceButton,
    KeyboardButton.LetterButton("."),
    KeyboardButton.EnterButton()
)
