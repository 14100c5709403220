/*
 * Drives CherrypicKeyboardService through the entry points the system uses: Robolectric creates
 * the service, its InputMethod interface binds an EditText's input connection, and key presses or
 * panel taps then land in that editor. The first test feeds KeyboardButton values straight into an
 * OnClickButtonAction built over the service, with the shift and layout state held in Compose
 * state that the test changes between presses. The second seeds the StandIns.rest store with
 * posts, a purchase and a cabinet folder and signs the user in, all before the window is shown. It
 * then walks the sticker panel by test tags.
 */
package com.pellavio.cherrypic.keyboard

import android.app.Application
import android.os.Binder
import android.os.IBinder
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.PostFolder
import cherrypic.stub.Purchase
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.cabinetFolders
import cherrypic.stub.cabinetOf
import cherrypic.stub.itemIds
import cherrypic.stub.posts
import cherrypic.stub.purchases
import com.pellavio.cherrypic.application.service.CherrypicKeyboardService
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.screenText
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.tagged
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.utils.string.HangulMaker
import com.pellavio.cherrypic.widgets.keyboard.KeyboardButton
import com.pellavio.cherrypic.widgets.keyboard.KeyboardViewModel
import com.pellavio.cherrypic.widgets.keyboard.OnClickButtonAction
import com.pellavio.cherrypic.widgets.keyboard.state.EStatusShiftKey
import com.pellavio.cherrypic.widgets.keyboard.state.ETypeKeyboard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The keyboard service started as the system starts it, its keys typing into a bound editor, its drawn sticker panel listing the cabinet. */
@RunWith(CherrypicTestRunner::class)
class KeyboardServiceTest {
    @Test
    fun keysTypeLettersShiftedOnceAndHangulIntoTheEditor() {
        // The editor whose input connection the service is bound to; every assertion reads this
        // editor's text rather than anything the service keeps.
        val editText = EditText(ApplicationProvider.getApplicationContext())
        // setupService runs the service's create lifecycle before it is handed an input binding.
        val service = Robolectric.setupService(CherrypicKeyboardService::class.java)
        (service.onCreateInputMethodInterface() as InputMethod)
            .bindInput(InputBinding(editText.onCreateInputConnection(EditorInfo()), null, 0, 0))
        val model = KeyboardViewModel()
        val shift = mutableStateOf(EStatusShiftKey.NONE)
        val layout = mutableStateOf(ETypeKeyboard.ENGLISH)
        // The action shares the HangulMaker, the service and the shift and layout state with the
        // test, so changing layout.value between presses changes how the next letter or backspace
        // press is handled; the trailing lambda is left empty.
        val press = OnClickButtonAction(HangulMaker(), service, shift, model, layout) {}

        // One shift press shifts the next letter only.
        press(KeyboardButton.ShiftButton)
        // Shift was pressed once, so only this letter takes its upper form "A"; "b" comes out
        // lower case, as the assertion "Ab " shows.
        press(KeyboardButton.LetterButton("a", "A"))
        press(KeyboardButton.LetterButton("b", "B"))
        press(KeyboardButton.SpaceButton)
        assertEquals("Ab ", editText.text.toString())

        // In the HANGUL layout KoreanLetterButton presses go through the HangulMaker, so ㅎ, ㅏ and
        // ㄴ compose into the single syllable 한 instead of three letters.
        layout.value = ETypeKeyboard.HANGUL
        "ㅎㅏㄴ".forEach { press(KeyboardButton.KoreanLetterButton(it.toString())) }
        assertEquals("Ab 한", editText.text.toString())
        // Backspace in the Hangul layout takes the syllable apart; in others it deletes a letter.
        press(KeyboardButton.BackspaceButton)
        assertEquals("Ab 하", editText.text.toString())
        layout.value = ETypeKeyboard.ENGLISH
        press(KeyboardButton.LetterButton("c"))
        // Back in the ENGLISH layout, backspace removes the just-typed "c" as one character and
        // leaves 하 whole, so the text returns to "Ab 하".
        press(KeyboardButton.BackspaceButton)
        assertEquals("Ab 하", editText.text.toString())
    }

    /** The stickers (products or items) the sticker panel shows. */
    private fun shownStickers(): Set<Long> = AppHarness.nodes()
        .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag)?.removePrefix("keyboard_sticker_")?.toLongOrNull() }.toSet()

    @Test
    fun theDrawnKeyboardsStickerPanelListsTheCabinetsStickersThatMayLeaveTheAppAndAFoldersOwn() {
        // The test writes the shared store directly, and each write is made while holding the
        // store's monitor.
        val store = StandIns.rest.store
        val me = TestAccounts.newUser(); val seller = TestAccounts.newUser()
        // Makes one post of owner with two one-byte lists and the given cherrypicOnly flag, and
        // returns the id taken from nextId("post").
        fun stickers(owner: Long, cherrypicOnly: Boolean = false) = synchronized(store) {
            store.nextId("post").also { store.posts()[it] = UploadedPost(it, owner, "stickers", null, emptyList(), listOf(ByteArray(1)), listOf(ByteArray(1)), cherrypicOnly, null, null, "NONE", null, null) }
        }
        // Three posts: made is the user's own, the second is the user's own but cherrypicOnly, and
        // bought belongs to the seller; only made and bought are expected in the All view.
        val made = stickers(me.id); stickers(me.id, cherrypicOnly = true); val bought = stickers(seller.id)
        synchronized(store) { // the bought stickers in a folder of the cabinet
            // A purchase of bought by the user from the seller at price 0, listing that post's
            // item ids.
            store.nextId("purchase").let { store.purchases()[it] = Purchase(it, me.id, bought, seller.id, 0, store.itemIds(store.posts()[bought]!!)) }
            val folder = store.nextId("cabinet-folder").also { store.cabinetFolders()[it] = PostFolder(it, me.id, "pocket") }
            // single fails the test unless the cabinet holds exactly one entry for bought; setting
            // its folderId files it under the "pocket" folder.
            store.cabinetOf(me.id).single { it.productId == bought }.folderId = folder
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Signs the user in on the app's token repository and loads the app's user info with that
        // access token, before the service is started.
        runBlocking { getUserInfo(app).loadUserInfo(TestAccounts.signIn(getRepoProvider(app).tokenRepo(), me).accessToken) }
        // An editor that takes png stickers, the keyboard shown in it as the system shows it.
        val info = EditorInfo()
        val connection = EditText(app).onCreateInputConnection(info)
        // contentMimeTypes is set on the same EditorInfo after the connection is made; startInput
        // then passes this object to the service.
        info.contentMimeTypes = arrayOf("image/png")
        val service = Robolectric.setupService(CherrypicKeyboardService::class.java)
        // The system hands the window its token (attachToken, whose window-context step Robolectric lacks).
        ReflectionHelpers.callInstanceMethod<Unit>(service.window, "setToken", ClassParameter.from(IBinder::class.java, Binder()))
        (service.onCreateInputMethodInterface() as InputMethod).run {
            // bindInput hands over the connection, then startInput gives the service the editor
            // info carrying the accepted png type.
            bindInput(InputBinding(connection, null, 0, 0))
            startInput(connection, info)
        }
        // showWindow draws the keyboard and settle lets composition finish, so screenText can find
        // the "q" key label.
        service.showWindow(true)
        settle()
        assertTrue("q" in screenText())

        // "All" lists every folder's stickers but the cherrypic-only ones; a folder lists its own; a product opens its stickers.
        tap("keyboard_sticker_button")
        // until polls, since the list appears only after the panel loads; the set holds made and
        // bought but not the cherrypicOnly post.
        assertTrue(until { shownStickers() == setOf(made, bought) })
        tap("pocket")
        assertTrue(until { shownStickers() == setOf(bought) })
        // Tapping a product's tag opens its stickers: the one item id of bought must then appear
        // as a tagged node.
        tap("keyboard_sticker_$bought")
        val sticker = synchronized(store) { store.itemIds(store.posts().getValue(bought)).single() }
        assertTrue(until { tagged("keyboard_sticker_$sticker") != null })
    }
}
