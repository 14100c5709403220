/*
 * Hosts a native renderer on a TextureView and drives it with a timer that fires every 16 ms. When
 * the surface appears, a renderer is created and its handle is kept in address. Each tick runs on
 * the UI thread: it asks the view model for a work, applies it, and renders only if there was one.
 * The resize and destroy callbacks do not call the renderer directly. Instead they leave a cleanup
 * lambda that the next tick runs before stopping its timer.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import com.pellavio.cherrypic.nativeCreateRenderer
import com.pellavio.cherrypic.nativeDestroyRenderer
import com.pellavio.cherrypic.nativeRenderRenderer
import com.pellavio.cherrypic.nativeResizeRenderer
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class PartyUploadView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {

    var address: Long = 0
    var viewModel: PartyUploadViewModel? = null
    private var timer: Timer? = null
    /**
     * A pending renderer change, run and cleared by the next tick. A later callback replaces an
     * earlier one that has not run yet.
     */
    private var cleanup: (() -> Unit)? = null

    init {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        address = nativeCreateRenderer(Surface(surface), context.assets, width, height)
        loop()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Runs on the next tick: loop() starts a fresh timer, and the ticking one is cancelled
        // right after.
        cleanup = {
            nativeResizeRenderer(address, context.assets, width, height)
            loop()
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        cleanup = {
            nativeDestroyRenderer(address)
            address = 0
        }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    private fun loop() {
        timer = fixedRateTimer(null, false, 0, 16) {
            (context as? AppCompatActivity)?.runOnUiThread {
                viewModel?.let {
                    // With no work, frames are not rendered, but cleanup still runs.
                    it.getWork().let { work ->
                        work?.work(it)
                        if (cleanup != null) {
                            cleanup?.invoke()
                            cleanup = null
                            this.cancel()
                            timer = null
                        }
                        // Skipped after a destroy cleanup, because address is then 0.
                        if (work != null && address != 0L) {
                            nativeRenderRenderer(address, it.address.value, width, height)
                        }
                    }
                }
            }
        }
    }
}
