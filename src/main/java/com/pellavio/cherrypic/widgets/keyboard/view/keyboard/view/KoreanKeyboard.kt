/*
 * Lays out a five-row Korean keyboard: a digit row, three rows of Hangul jamo keys, and a bottom
 * row of symbol, language, punctuation, space and enter keys. Each row is a fixed list of
 * KeyboardButton values built once at file level. KoreanKeyboard walks each list in order and
 * passes every entry to Button along with the shared shift state and theme. Taps go back out
 * through onClickButton with the tapped button object, so the caller handles all input.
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
 * The digit keys use the plain LetterButton type, not the Korean one. List order is the on-screen
 * left-to-right order.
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

/**
 * The five consonant keys and the two rightmost vowel keys carry a second letter beside the first,
 * while the three middle vowels carry only one. Button receives the shift state alongside each of
 * these keys.
 */
private val firstRow = listOf(
    KeyboardButton.KoreanLetterButton("ㅂ", "ㅃ"),
    KeyboardButton.KoreanLetterButton("ㅈ", "ㅉ"),
    KeyboardButton.KoreanLetterButton("ㄷ", "ㄸ"),
    KeyboardButton.KoreanLetterButton("ㄱ", "ㄲ"),
    KeyboardButton.KoreanLetterButton("ㅅ", "ㅆ"),
    KeyboardButton.KoreanLetterButton("ㅛ"),
    KeyboardButton.KoreanLetterButton("ㅕ"),
    KeyboardButton.KoreanLetterButton("ㅑ"),
    KeyboardButton.KoreanLetterButton("ㅐ", "ㅒ"),
    KeyboardButton.KoreanLetterButton("ㅔ", "ㅖ"),
)
/**
 * This row has nine keys, one fewer than the rows above. The wider horizontal padding used for
 * this row insets it to make up the difference.
 */
private val secondRow = listOf(
    KeyboardButton.KoreanLetterButton("ㅁ"),
    KeyboardButton.KoreanLetterButton("ㄴ"),
    KeyboardButton.KoreanLetterButton("ㅇ"),
    KeyboardButton.KoreanLetterButton("ㄹ"),
    KeyboardButton.KoreanLetterButton("ㅎ"),
    KeyboardButton.KoreanLetterButton("ㅗ"),
    KeyboardButton.KoreanLetterButton("ㅓ"),
    KeyboardButton.KoreanLetterButton("ㅏ"),
    KeyboardButton.KoreanLetterButton("ㅣ"),
)
/**
 * Shift and backspace sit at either end of the seven letter keys. Like any other key, their share
 * of the row width comes from their weight.
 */
private val thirdRow = listOf(
    KeyboardButton.ShiftKoreanButton,
    KeyboardButton.KoreanLetterButton("ㅋ"),
    KeyboardButton.KoreanLetterButton("ㅌ"),
    KeyboardButton.KoreanLetterButton("ㅊ"),
    KeyboardButton.KoreanLetterButton("ㅍ"),
    KeyboardButton.KoreanLetterButton("ㅠ"),
    KeyboardButton.KoreanLetterButton("ㅜ"),
    KeyboardButton.KoreanLetterButton("ㅡ"),
    KeyboardButton.BackspaceButton,
)
/**
 * EnterButton is called as a constructor here, unlike the other non-letter keys, which are
 * referenced as single values.
 */
private val fourthRow = listOf(
    KeyboardButton.SymbolButton,
    KeyboardButton.LanguageButton,
    KeyboardButton.LetterButton(","),
    KeyboardButton.SpaceButton,
    KeyboardButton.LetterButton("."),
    KeyboardButton.EnterButton(),
)

/**
 * Emits the five rows and their spacers as siblings, with no Column of its own, so the calling
 * layout decides how they stack.
 */
@Composable
fun KoreanKeyboard(
    onClickButton: (KeyboardButton) -> Unit,
    shift: State<EStatusShiftKey>,
    theme: EStickitColorTheme
) {
    // IntrinsicSize.Max makes the row as tall as its tallest key. With spacedBy(6.dp), a ten-key
    // row reserves nine gaps, 54dp in all, before the weighted keys share the rest.
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            alignment = Alignment.CenterHorizontally
        ), verticalAlignment = Alignment.Top
    ) {
        for (button in numberRow) {
            // Modifier.weight splits the leftover width by ratio, so a key with weight 2 next to
            // keys of weight 1 gets twice their width. The onClick lambda captures this
            // iteration's button, so each key reports itself.
            Button(
                button,
                modifier = Modifier.weight(button.weight),
                onClick = { onClickButton(button) },
                shift,
                theme = theme
            )
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            alignment = Alignment.CenterHorizontally
        ), verticalAlignment = Alignment.Top
    ) {
        for (button in firstRow) {
            Button(
                button,
                modifier = Modifier.weight(button.weight),
                onClick = { onClickButton(button) },
                shift,
                theme = theme
            )
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    // The padding is 22dp per side instead of 3dp, which makes this row 38dp narrower in total
    // than the ten-key rows.
    Row(
        modifier = Modifier
            .padding(horizontal = 22.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        for (button in secondRow) {
            Button(
                button,
                modifier = Modifier.weight(button.weight),
                onClick = { onClickButton(button) },
                shift,
                theme = theme
            )
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        for (button in thirdRow) {
            Button(
                button,
                modifier = Modifier.weight(button.weight),
                onClick = { onClickButton(button) },
                shift,
                theme = theme
            )
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(
            6.dp,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        for (button in fourthRow) {
            Button(
                button,
                modifier = Modifier.weight(button.weight),
                onClick = { onClickButton(button) },
                shift,
                theme = theme
            )
        }
    }
    // The last row ends with a smaller 8dp gap instead of the 12dp used between rows.
    Spacer(modifier = Modifier.height(8.dp))
}
