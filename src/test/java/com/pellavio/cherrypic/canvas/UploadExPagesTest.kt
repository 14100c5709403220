package com.pellavio.cherrypic.canvas

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import cherrypic.stub.HttpError
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.itemIds
import cherrypic.stub.posts
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.tagged
import com.pellavio.cherrypic.widgets.common.view.imagePicker.externalImagePermission
import java.io.ByteArrayOutputStream
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.nodes
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.screenText
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.BackgroundAssetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The step-by-step upload: the pages of the background step (at most 50) and their backgrounds, and the last step's upload. */
@RunWith(CherrypicTestRunner::class)
class UploadExPagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = StandIns.rest.store
    private val pages = UploadExViewModel(mutableStateListOf(), mutableIntStateOf(0), mutableStateListOf<Uri>(), CoroutineScope(Dispatchers.Main), app)

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    @Test
    fun pagesAreAddedUpTo50SelectedAsAddedAndEmptyOnesClearedBeforeDecorating() {
        pages.init()
        assertEquals(1, pages.backgroundAssets.size)
        repeat(60) { pages.createNewPage() }
        assertEquals(50, pages.backgroundAssets.size)
        assertEquals(49, pages.currentPage.value)
        assertEquals(app.getString(com.pellavio.cherrypic.R.string.upload_ex_paper_count_overflow), ShadowToast.getTextOfLatestToast())

        pages.setCurrentPage(3)
        pages.setCurrentPageBackgroundAsset(BackgroundAssetValue.TemplateBackgroundValue(2))
        pages.setCurrentPage(7)
        pages.setCurrentPageBackgroundAsset(BackgroundAssetValue.TemplateBackgroundValue(5))
        pages.deleteCurrentPage()
        assertEquals(49, pages.backgroundAssets.size)
        pages.clearEmptyPages()
        assertEquals(listOf<BackgroundAssetValue>(BackgroundAssetValue.TemplateBackgroundValue(2)), pages.backgroundAssets)
        assertEquals(0, pages.currentPage.value)
        assertEquals(2, pages.getPageBackgroundByIndex(0))
        // Choosing the page's own template again takes it off.
        pages.setCurrentPageBackgroundAsset(BackgroundAssetValue.TemplateBackgroundValue(2))
        assertNull(pages.getPageBackgroundByIndex(0))
    }

    /**
     * The "upload_ex" route in the running app: two pages from two templates, a product picked from the gallery, the
     * text and category typed; Finish sends the post (through the canvas's createPost) with them all, once, and leaves.
     */
    @Test
    fun theLastStepsUploadSendsThePagesProductAndInformation() {
        ShadowChoreographer.setPaused(true) // (the steps' popups ask for a frame on every frame)
        // The gallery: one photo, in MediaStore.
        val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1E90FF.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
                MatrixCursor(projection).apply { addRow(arrayOf<Any>(1L, "Camera", 1L)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        shadowOf(app).grantPermissions(externalImagePermission())
        runBlocking { getUserInfo(app).loadUserInfo(TestAccounts.signIn(getRepoProvider(app).tokenRepo()).accessToken) }
        val main = launchMain().get().apply { open("upload_ex") }

        // Two pages: the template grid's first template (img_sample_template_1), then its second (img_sample_template_3).
        fun templateGrid() = nodes().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        tap("uploadExViewBackgroundModeTemplateButton")
        tap(templateGrid().children[0])
        tap("uploadExViewAddPage")
        tap(templateGrid().children[1])
        tap("uploadExViewNextButton")
        // A product from the gallery, free.
        tap("uploadExDecorateAddProduct")
        assertTrue(until { tagged("imagePickerImage") != null })
        tap(tagged("imagePickerImage")!!)
        tap("uploadExUploadStickerViewNextButton")
        tap(app.getString(R.string.common_price_free))
        tap("uploadExUploadStickerViewNextButton")
        tap("uploadExDecorateNext")

        val text = "Two paper day #bartag #ridge"
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        tap(app.getString(R.string.canvas_page_upload_copyright_mine))
        // No category: refused before the upload, with the canvas publish's message.
        tap("uploadExInformationNext")
        assertEquals(app.getString(R.string.home_page_category_null), ShadowToast.getTextOfLatestToast())
        tap(app.getString(R.string.home_page_category_deco))
        // The server refusing the post once: the upload's progress dialog ends and the page stays for another Finish.
        val (refused, shown) = CountDownLatch(1) to CountDownLatch(1)
        StandIns.rest.beforeAnswer = { if (it.method == "POST" && it.exchange.requestURI.path.endsWith("api/post") && refused.count > 0) {
            refused.countDown(); shown.await(30, TimeUnit.SECONDS); throw HttpError(500, "c500_internal_server_error") } }
        tap("uploadExInformationNext")
        val uploading = app.getString(R.string.canvas_page_upload_status_dialog_uploading)
        assertTrue(until { refused.count == 0L && uploading in screenText() })
        shown.countDown()
        assertTrue(until { uploading !in screenText() })
        StandIns.rest.beforeAnswer = {}
        assertEquals("upload_ex", main.navController.currentDestination?.route)
        tap("uploadExInformationNext")

        assertTrue(until { main.navController.currentDestination?.route != "upload_ex" })
        val posted = store.posts().values.filter { it.description == text }
        assertEquals(1, posted.size)
        val post = posted[0]
        fun centre(image: ByteArray) = BitmapFactory.decodeByteArray(image, 0, image.size).let { it.getPixel(it.width / 2, it.height / 2) }
        assertEquals(listOf(0xFFCCA151.toInt(), 0xFF51CCAF.toInt()), post.pages.map(::centre)) // (the templates' colours)
        assertEquals(listOf(0xFF1E90FF.toInt()), post.items.map(::centre))
        assertEquals(listOf("decoration", "bartag,ridge"), listOf(post.category, post.tags.joinToString(",")))
    }

    /** A sticker of the cabinet, tapped on the add-decoration popup's sticker tab, is added: the popup closes. */
    @Test
    fun aCabinetStickerTappedInTheDecorationPopupIsAdded() {
        ShadowChoreographer.setPaused(true) // (the steps' popups ask for a frame on every frame)
        val me = TestAccounts.newUser()
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val sticker = synchronized(store) { // a post of mine with one sticker: it is in my cabinet
            val id = store.nextId("post")
            store.posts()[id] = UploadedPost(id, me.id, "post $id", null, emptyList(), listOf(png), listOf(png), false, null, null, "NONE", null, null)
            store.itemIds(store.posts()[id]!!).single()
        }
        runBlocking { getUserInfo(app).loadUserInfo(TestAccounts.signIn(getRepoProvider(app).tokenRepo(), me).accessToken) }
        launchMain().get().open("upload_ex")
        tap("uploadExViewBackgroundModeTemplateButton")
        tap(nodes().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.children[0])
        tap("uploadExViewNextButton")
        // The add-decoration button: the first of the two untagged icon buttons above "add product".
        val iconButtons = nodes().takeWhile { it.config.getOrNull(SemanticsProperties.TestTag) != "uploadExDecorateAddProduct" }
            .filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.TestTag) == "" }
        tap(iconButtons[iconButtons.size - 2])
        // The sticker tab lists the cabinet, its first product focused with its stickers under it.
        assertTrue(until { tagged("sticker$sticker") != null })
        tap("sticker$sticker")
        assertTrue(until { tagged("uploadExViewAddProductPopup") == null })
    }
}
