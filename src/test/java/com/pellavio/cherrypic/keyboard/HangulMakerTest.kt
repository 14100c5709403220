package com.pellavio.cherrypic.keyboard

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.utils.string.HangulMaker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner

/** Korean composition in a real editor's composing text. */
@RunWith(CherrypicTestRunner::class)
class HangulMakerTest {
    private val editText = EditText(ApplicationProvider.getApplicationContext())
    private val connection = editText.onCreateInputConnection(EditorInfo())
    private val maker = HangulMaker()

    private fun type(letters: String): String {
        letters.forEach { maker.commit(connection, it) }
        return editText.text.toString()
    }

    private fun backspace(): String {
        maker.delete(connection)
        return editText.text.toString()
    }

    @Test
    fun initialMedialAndFinalLettersMakeSyllables() {
        assertEquals("한", type("ㅎㅏㄴ"))
        // a final that can't join the next consonant ends the syllable
        assertEquals("한ㄱ", type("ㄱ"))
        assertEquals("한글", type("ㅡㄹ"))
        // ㄸ is no final
        assertEquals("한글따ㄸ", type("ㄸㅏㄸ"))
    }

    @Test
    fun doubleMedialsAndFinals() {
        assertEquals("ㅘ", type("ㅗㅏ"))
        assertEquals("ㅘ광", type("ㄱㅗㅏㅇ"))
        // a vowel takes the final as the initial of the next syllable
        assertEquals("ㅘ과와", type("ㅗㅏ"))
        assertEquals("ㅘ과와값", type("ㄱㅏㅂㅅ"))
        // and only the last consonant of a double final
        assertEquals("ㅘ과와갑시", type("ㅣ"))
    }

    @Test
    fun backspaceTakesTheSyllableApartLetterByLetter() {
        type("ㄱㅏ")
        maker.commitSpace(connection)
        assertEquals("가 괇", type("ㄱㅗㅏㄹㅂ"))
        assertEquals("가 괄", backspace())
        assertEquals("가 과", backspace())
        assertEquals("가 고", backspace())
        assertEquals("가 ㄱ", backspace())
        assertEquals("가 ", backspace())
        // with nothing composing, backspace deletes the character before the cursor
        assertEquals("가", backspace())
        assertEquals("", backspace())
    }

    @Test
    fun committingEndsTheSyllable() {
        type("ㄱㅏ")
        maker.directlyCommit(connection)
        assertEquals("가ㅏ", type("ㅏ"))
        maker.commitSpace(connection)
        assertEquals("가ㅏ ㅏ", type("ㅏ"))
    }
}
