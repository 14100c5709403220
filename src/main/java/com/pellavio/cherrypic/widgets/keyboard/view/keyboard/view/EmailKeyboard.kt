/*
 * Builds an email-entry keyboard from five fixed key lists (digits, three letter rows and a bottom
 * row of symbol, at, space, dot, ".com" and enter keys), each shown as one Row of Button keys with
 * a Spacer between rows. Clicks hand the tapped KeyboardButton to the caller's onClickButton,
 * while shift state and theme pass through to every key unchanged. The rows are emitted one after
 * another with no enclosing Column, so the caller's layout decides how they stack.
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
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.BackspaceButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.EmailAtButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.EmailComButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.EmailDotButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.EnterButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.LetterButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.ShiftButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.SpaceButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton.SymbolButton
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey

/**
 * Top-level lists are built once and shared by every call. Digits get a single label each, while
 * letters below also get an uppercase form.
 */
private val numberRow: List<LetterButton> = listOf(
    LetterButton("1"),
    LetterButton("2"),
    LetterButton("3"),
    LetterButton("4"),
    LetterButton("5"),
    LetterButton("6"),
    LetterButton("7"),
    LetterButton("8"),
    LetterButton("9"),
    LetterButton("0")
)
private val firstRow: List<LetterButton> = listOf(
    LetterButton("q", "Q"),
    LetterButton("w", "W"),
    LetterButton("e", "E"),
    LetterButton("r", "R"),
    LetterButton("t", "T"),
    LetterButton("y", "Y"),
    LetterButton("u", "U"),
    LetterButton("i", "I"),
    LetterButton("o", "O"),
    LetterButton("p", "P"),
)
/**
 * Nine keys against ten in the row above; the wider horizontal padding on this row is what indents
 * them.
 */
private val secondRow: List<LetterButton> = listOf(
    LetterButton("a", "A"),
    LetterButton("s", "S"),
    LetterButton("d", "D"),
    LetterButton("f", "F"),
    LetterButton("g", "G"),
    LetterButton("h", "H"),
    LetterButton("j", "J"),
    LetterButton("k", "K"),
    LetterButton("l", "L"),
)

/**
 * Shift and backspace sit at the ends of the z–m letters and are sized by their own weight like
 * any other key.
 */
private val thirdRow: List<KeyboardButton> = listOf(
    ShiftButton,
    LetterButton("z", "Z"),
    LetterButton("x", "X"),
    LetterButton("c", "C"),
    LetterButton("v", "V"),
    LetterButton("b", "B"),
    LetterButton("n", "N"),
    LetterButton("m", "M"),
    BackspaceButton,
)

/**
 * EnterButton() is a constructor call, unlike the object keys, but it still runs only once because
 * the list is top-level.
 */
private val fourthRow: List<KeyboardButton> = listOf(
    SymbolButton,
    EmailAtButton,
    SpaceButton,
    EmailDotButton,
    EmailComButton,
    EnterButton(),
)

/**
 * Reads no state itself: shift is forwarded as a State object, not a value, so this function never
 * reads the shift status.
 */
@Composable
fun EmailKeyboard(
    onClickButton: (KeyboardButton) -> Unit,
    shift: State<EStatusShiftKey>,
    theme: EStickitColorTheme,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest key's maximum intrinsic height. With
    // spacedBy(6.dp), width is shared by weight after the gaps: if all ten digits had weight 1,
    // each would get a tenth of the width left after 6dp of padding and 54dp of gaps.
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (num in numberRow) {
            // Each loop pass has its own num, so every onClick lambda reports the key it was built
            // for, not the last key in the list.
            Button(
                button = num,
                modifier = Modifier.weight(num.weight),
                onClick = { onClickButton.invoke(num) },
                shift = shift,
                theme = theme
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (num in firstRow) {
            Button(
                button = num,
                modifier = Modifier.weight(num.weight),
                onClick = { onClickButton.invoke(num) },
                shift = shift,
                theme = theme
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    // The 22dp padding narrows this row, centring its nine keys under the ten keys above.
    Row(
        modifier = Modifier
            .padding(horizontal = 22.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (num in secondRow) {
            Button(
                button = num,
                modifier = Modifier.weight(num.weight),
                onClick = { onClickButton.invoke(num) },
                shift = shift,
                theme = theme
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (num in thirdRow) {
            Button(
                button = num,
                modifier = Modifier.weight(num.weight),
                onClick = { onClickButton.invoke(num) },
                shift = shift,
                theme = theme
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (num in fourthRow) {
            Button(
                button = num,
                modifier = Modifier.weight(num.weight),
                onClick = { onClickButton.invoke(num) },
                shift = shift,
                theme = theme
            )
        }
    }

    // The trailing gap after the bottom row is smaller than the 12dp used between rows.
    Spacer(modifier = Modifier.height(8.dp))
}
