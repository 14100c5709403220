package com.pellavio.cherrypic.canvas

import android.app.Application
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
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.BackgroundAssetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The step-by-step upload (job 32): the pages of the background step (at most 50) and their backgrounds, and the last step's upload. */
@RunWith(CherrypicTestRunner::class)
class UploadExPagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val pages = UploadExViewModel(mutableStateListOf(), mutableIntStateOf(0), mutableStateListOf<Uri>(), CoroutineScope(Dispatchers.Main), app)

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

    /** The "upload_ex" route in the running app: the last step's upload goes through the canvas's createPost, handled as its publish does. */
    @Test
    fun theLastStepsUploadSendsThePostThroughTheCanvasPublish() {
        ShadowChoreographer.setPaused(true) // (the steps' popups ask for a frame on every frame)
        runBlocking { getUserInfo(app).loadUserInfo(TestAccounts.signIn(getRepoProvider(app).tokenRepo()).accessToken) }
        launchMain().get().open("upload_ex")
        // A template for the first page, then on through the decorate step to the information step.
        tap("uploadExViewBackgroundModeTemplateButton")
        tap(nodes().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.children.first()) // (the template grid)
        tap("uploadExViewNextButton")
        tap("uploadExDecorateNext")

        // No category: refused before the upload, with the canvas publish's message.
        tap("uploadExInformationNext")
        assertEquals(app.getString(R.string.home_page_category_null), ShadowToast.getTextOfLatestToast())
        // With one, createPost's answer is shown as the publish shows it. The page never builds its
        // canvas (its pages are not drawn into a canvas folder), so createPost refuses the post.
        tap(app.getString(R.string.home_page_category_creative))
        tap("uploadExInformationNext")
        assertTrue(until { ShadowToast.getTextOfLatestToast() == "No canvas file" })
    }
}
