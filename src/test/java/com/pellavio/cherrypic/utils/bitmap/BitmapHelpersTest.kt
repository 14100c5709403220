/*
 * Runs the bitmap helpers on a real ARGB bitmap and checks sizes, file locations and that the
 * files are not empty, rather than pixel content.
 */
package com.pellavio.cherrypic.utils.bitmap

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import java.io.File

/** The bitmap conversions used for uploads, direct messages and keyboard stickers. */
@RunWith(CherrypicTestRunner::class)
class BitmapHelpersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Width and height differ, so swapped dimensions would fail the round-trip check.
     */
    private val bitmap = Bitmap.createBitmap(30, 12, Bitmap.Config.ARGB_8888)

    @Test
    fun aBitmapSurvivesTheTextForm() {
        // Encodes to text and decodes back; only the dimensions are compared.
        val decoded = BitmapToString.StringToBitMap(BitmapToString.BitMapToString(bitmap))
        assertEquals(30 to 12, decoded.width to decoded.height)
    }

    @Test
    fun uploadsAreWrittenAsWebp() {
        val webp = context.convertBitmapToWebp("page", bitmap)
        // The given name becomes "<name>.webp" directly in cacheDir.
        assertEquals(File(context.cacheDir, "page.webp"), webp)
        assertTrue(webp.length() > 0)
        // Writes a PNG into a file named draft, with no extension, as the source for the
        // file-based conversion.
        val png = File(context.cacheDir, "draft").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        assertTrue(convertImageFileToWebp(context, "draft", png).length() > 0)
    }

    @Test
    fun aStickerIsSharedThroughTheFileProvider() {
        val file = File(File(context.cacheDir, "sticker").apply { mkdirs() }, "sticker_1.png")
        val uri = convertBitmapToContentUri(context, file, bitmap)
        // The expected URI fixes both the provider authority and the "cache" path segment the
        // provider uses for cacheDir.
        assertEquals("content://com.pellavio.cherrypic.provider/cache/sticker/sticker_1.png", uri.toString())
        assertTrue(file.length() > 0)
    }
}
