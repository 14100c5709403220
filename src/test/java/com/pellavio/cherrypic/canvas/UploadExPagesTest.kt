package com.pellavio.cherrypic.canvas

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.BackgroundAssetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.robolectric.shadows.ShadowToast

/** The step-by-step upload (job 32): the pages of the background step (at most 50) and their backgrounds. */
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
}
