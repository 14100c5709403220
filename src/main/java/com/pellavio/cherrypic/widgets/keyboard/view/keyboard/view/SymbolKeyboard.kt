/*
 * Builds the symbol-mode layout of the on-screen keyboard as five rows: numbers, two symbol rows,
 * a row with toggle and backspace keys, and a bottom row whose return key depends on the previous
 * mode. The fixed key lists are created once at top level. SymbolKeyboard turns each list into a
 * Row of Button calls. Every key press is forwarded as its KeyboardButton object to onClickButton,
 * so the caller decides what happens, including switching modes. The shift state and theme are
 * handed unchanged to every key.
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
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard

/**
 * Number keys are given a single string, unlike the symbol rows below, which pair two strings per
 * key.
 */
private val symbolNumberRows = listOf(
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
/**
 * Each symbol key is given two strings. The shift state passed to every Button is the only
 * per-press input SymbolKeyboard supplies alongside the key.
 */
private val symbolFirstRows = listOf(
    KeyboardButton.LetterButton("+", "`"),
    KeyboardButton.LetterButton("\u00d7", "~"),
    KeyboardButton.LetterButton("\u00f7", "\\"),
    KeyboardButton.LetterButton("=", "|"),
    KeyboardButton.LetterButton("/", "{"),
    KeyboardButton.LetterButton("_", "}"),
    KeyboardButton.LetterButton("<", "\u20ac"),
    KeyboardButton.LetterButton(">", "\u00a3"),
    KeyboardButton.LetterButton("[", "\u00a5"),
    KeyboardButton.LetterButton("]", "\u20a9"),
)
private val symbolSecondRows = listOf(
    KeyboardButton.LetterButton("!", "\u00b0"),
    KeyboardButton.LetterButton("@", "\u2022"),
    KeyboardButton.LetterButton("#", "\u25cb"),
    KeyboardButton.LetterButton("$", "\u25cf"),
    KeyboardButton.LetterButton("%", "\u25a1"),
    KeyboardButton.LetterButton("^", "\u25a0"),
    KeyboardButton.LetterButton("&", "\u2664"),
    KeyboardButton.LetterButton("*", "\u2661"),
    KeyboardButton.LetterButton("(", "\u25c7"),
    KeyboardButton.LetterButton(")", "\u2667"),
)
/**
 * The explicit KeyboardButton type lets this list hold the toggle and backspace objects next to
 * letter keys. It holds nine keys: two control keys around seven letter keys.
 */
private val symbolThirdRows = listOf<KeyboardButton>(
    KeyboardButton.ToggleSymbolButton,
    KeyboardButton.LetterButton("-", "\u2606"),
    KeyboardButton.LetterButton("'", "\u25aa\ufe0e"),
    KeyboardButton.LetterButton("\"", "\u00a4"),
    KeyboardButton.LetterButton(":", "\u300a"),
    KeyboardButton.LetterButton(";", "\u300b"),
    KeyboardButton.LetterButton(",", "\u00a1"),
    KeyboardButton.LetterButton("?", "\u00bf"),
    KeyboardButton.BackspaceButton
)

// The return button switches back to the keyboard mode shown before the symbols.
private fun symbolFourthRow(prevMode: ETypeKeyboard): List<KeyboardButton> = listOf(
    KeyboardButton.ReturnLanguageButton(prevMode = prevMode),
    KeyboardButton.EmojiButton,
    KeyboardButton.SpaceButton,
    KeyboardButton.EnterButton()
)

/**
 * Emits the five Rows and Spacers directly, without a wrapping container, so their vertical
 * stacking comes from whatever layout the caller invokes it in.
 */
@Composable
fun SymbolKeyboard(
    prevMode: ETypeKeyboard,
    onClickButton: (KeyboardButton) -> Unit,
    shift: State<EStatusShiftKey>,
    theme: EStickitColorTheme
) {
    // IntrinsicSize.Max sizes the row to its tallest key's maximum intrinsic height. The row
    // content is then centered with 6dp gaps. Each key's weight splits the width left after
    // padding and gaps. For example, on a 360dp-wide row of ten equally weighted keys: 360 − 6
    // padding − 54 gaps = 300dp, so each key gets 30dp.
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        symbolNumberRows.forEach {
            // The lambda captures this particular key, so onClickButton receives the exact button
            // object from the list.
            Button(
                button = it,
                modifier = Modifier.weight(it.weight),
                onClick = { onClickButton(it) },
                shift = shift,
                theme = theme
            )
        }
    }
    // Puts a fixed 12dp gap between rows, in addition to the gaps between keys within a row.
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        symbolFirstRows.forEach {
            Button(
                button = it,
                modifier = Modifier.weight(it.weight),
                onClick = { onClickButton(it) },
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
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        symbolSecondRows.forEach {
            Button(
                button = it,
                modifier = Modifier.weight(it.weight),
                onClick = { onClickButton(it) },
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
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // The toggle and backspace keys take their width from their own weight values. This row
        // can therefore divide its width differently from the ten-key rows above.
        symbolThirdRows.forEach {
            Button(
                button = it,
                modifier = Modifier.weight(it.weight),
                onClick = { onClickButton(it) },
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
        horizontalArrangement = Arrangement.spacedBy(space = 6.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // This list is rebuilt on each recomposition because it depends on prevMode. The other
        // rows reuse their top-level lists.
        symbolFourthRow(prevMode).forEach {
            Button(
                button = it,
                modifier = Modifier.weight(it.weight),
                onClick = { onClickButton(it) },
                shift = shift,
                theme = theme
            )
        }
    }
    // Adds a smaller 8dp margin after the bottom row instead of the 12dp gap used between rows.
    Spacer(modifier = Modifier.height(8.dp))
}
