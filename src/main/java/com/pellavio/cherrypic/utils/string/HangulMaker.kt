package com.pellavio.cherrypic.utils.string

import android.view.inputmethod.InputConnection

private val INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"
private val FINALS = listOf(
    "", "ㄱ", "ㄲ", "ㄳ", "ㄴ", "ㄵ", "ㄶ", "ㄷ", "ㄹ", "ㄺ", "ㄻ", "ㄼ", "ㄽ", "ㄾ", "ㄿ", "ㅀ",
    "ㅁ", "ㅂ", "ㅄ", "ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ"
)
private val DOUBLE_MEDIALS = mapOf(
    "ㅗㅏ" to 'ㅘ', "ㅗㅐ" to 'ㅙ', "ㅗㅣ" to 'ㅚ', "ㅜㅓ" to 'ㅝ', "ㅜㅔ" to 'ㅞ', "ㅜㅣ" to 'ㅟ', "ㅡㅣ" to 'ㅢ'
)
private val DOUBLE_FINALS = mapOf(
    "ㄱㅅ" to "ㄳ", "ㄴㅈ" to "ㄵ", "ㄴㅎ" to "ㄶ", "ㄹㄱ" to "ㄺ", "ㄹㅁ" to "ㄻ", "ㄹㅂ" to "ㄼ",
    "ㄹㅅ" to "ㄽ", "ㄹㅌ" to "ㄾ", "ㄹㅍ" to "ㄿ", "ㄹㅎ" to "ㅀ", "ㅂㅅ" to "ㅄ"
)

private fun Char.isVowel() = this in 'ㅏ'..'ㅣ'

/**
 * Builds Korean syllables from the letters (compatibility jamo) of the 2-set keyboard in the
 * editor's composing text: an initial, a medial of one or two vowels (ㅗ+ㅏ = ㅘ) and a final of one
 * or two consonants (ㄹ+ㄱ = ㄺ). A vowel after a final takes the final's last consonant as the
 * initial of the next syllable. Backspace takes the composing syllable apart one letter at a time.
 */
class HangulMaker {
    // The letters typed for the syllable being composed.
    private val keys = StringBuilder()

    fun commit(inputConnection: InputConnection, letter: Char) {
        if (compose("$keys$letter") != null) {
            keys.append(letter)
        } else if (letter.isVowel() && keys.length >= 3 && !keys.last().isVowel()) {
            val moved = keys.last()
            keys.setLength(keys.length - 1)
            inputConnection.commitText(compose(keys.toString()), 1)
            keys.clear().append(moved).append(letter)
        } else {
            if (keys.isNotEmpty()) inputConnection.commitText(compose(keys.toString()), 1)
            keys.clear().append(letter)
        }
        inputConnection.setComposingText(compose(keys.toString()), 1)
    }

    fun delete(inputConnection: InputConnection) {
        if (keys.isEmpty()) {
            inputConnection.deleteSurroundingText(1, 0)
            return
        }
        keys.setLength(keys.length - 1)
        inputConnection.setComposingText(compose(keys.toString()), 1)
        if (keys.isEmpty()) inputConnection.finishComposingText()
    }

    fun directlyCommit(inputConnection: InputConnection) {
        if (keys.isNotEmpty()) inputConnection.finishComposingText()
        keys.clear()
    }

    fun commitSpace(inputConnection: InputConnection) {
        directlyCommit(inputConnection)
        inputConnection.commitText(" ", 1)
    }

    fun clear() {
        keys.clear()
    }

    fun initState() = clear()

    /** The text of the letters as one syllable (or a lone letter), null when they don't make one. */
    private fun compose(letters: String): String? {
        if (letters.length <= 1) return letters
        if (letters[0].isVowel()) return if (letters.length == 2) DOUBLE_MEDIALS[letters]?.toString() else null
        val initial = INITIALS.indexOf(letters[0])
        if (initial < 0 || !letters[1].isVowel()) return null
        var medial = letters[1]
        var end = 2
        if (letters.length > 2 && letters[2].isVowel()) {
            medial = DOUBLE_MEDIALS[letters.substring(1, 3)] ?: return null
            end = 3
        }
        val tail = letters.substring(end)
        val final = FINALS.indexOf(if (tail.length == 2) DOUBLE_FINALS[tail] ?: return null else tail)
        if (final < 0) return null
        return (0xAC00 + ((initial * 21) + (medial - 'ㅏ')) * 28 + final).toChar().toString()
    }
}
