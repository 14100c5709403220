/*
 * Runs Glide requests against a local HTTP server and a cache file, then checks the sizes and
 * bytes of the results. serving starts a server on a free loopback port for one run of the test
 * block and stops it afterwards, even if the block throws. The served PNG is a 40 by 20 image
 * built in memory. submit().get() blocks until a load ends and rethrows any failure wrapped in
 * ExecutionException.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.request.RequestOptions
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ExecutionException
import javax.imageio.ImageIO

/** The Glide stand-in really fetches and decodes images, as the app's blocking loads use it. */
@RunWith(CherrypicTestRunner::class)
class GlideStandInTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A 2:1 image, so a 20x10 request keeps the ratio and a 10x10 centre crop does not.
     */
    private val png: ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB), "png", it)
    }.toByteArray()

    private fun <T> serving(block: (url: String) -> T): T {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/img.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            return block("http://127.0.0.1:${server.address.port}/img.png")
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun aServedImageIsDecodedScaledAndCached() = serving { url ->
        val bitmap: Bitmap = Glide.with(context).asBitmap().load(url).submit().get()
        assertEquals(40 to 20, bitmap.width to bitmap.height)
        // The same address as a Uri, sized 20 by 10: half the source in each direction.
        val scaled = Glide.with(context).asBitmap().load(Uri.parse(url)).submit(20, 10).get()
        assertEquals(20 to 10, scaled.width to scaled.height)
        // asFile yields the downloaded file, and its bytes must match exactly what the server
        // sent.
        val file: File = Glide.with(context).asFile().load(url).submit().get()
        assertArrayEquals(png, file.readBytes())
        val drawable = Glide.with(context).load(url).submit().get()
        assertEquals(40, (drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun aFileIsCroppedToTheAskedSize() {
        val file = File(context.cacheDir, "wide.png").apply { writeBytes(png) }
        // centerCrop into 10x10 scales the 40x20 image until its short side is 10, giving 20x10,
        // then cuts out the middle 10 pixels of the width.
        val cropped = Glide.with(context).asBitmap().apply(RequestOptions().centerCrop()).load(file).submit(10, 10).get()
        assertEquals(10 to 10, cropped.width to cropped.height)
    }

    @Test(expected = ExecutionException::class)
    fun aMissingImageFails() {
        // The server has no context for none.png and answers 404, so the failed load surfaces from
        // get() as an ExecutionException.
        serving { url -> Glide.with(context).asBitmap().load(url.replace("img.png", "none.png")).submit().get() }
    }
}
