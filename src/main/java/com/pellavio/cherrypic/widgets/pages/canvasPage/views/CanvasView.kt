/*
 * Hosts a native renderer on a TextureView and drives it with a 16 ms fixed-rate timer whose ticks
 * are posted to the UI thread. When the surface becomes available, a renderer is created, its
 * handle is stored in address and the loop starts. Size changes and destruction are not applied at
 * once; they are queued in cleanup, which the next tick runs once and then clears. On each tick
 * the view model's pending work is applied, and a frame is rendered only if there was work and a
 * renderer exists.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import com.pellavio.cherrypic.nativeCreateRenderer
import com.pellavio.cherrypic.nativeDestroyRenderer
import com.pellavio.cherrypic.nativeRenderRenderer
import com.pellavio.cherrypic.nativeResizeRenderer
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

class CanvasView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {
    var viewModel: CanvasViewModel? = null

    /**
     * Handle of the native renderer; 0 means none exists, and no frame is rendered.
     */
    var address: Long = 0
    private var cleanup: (() -> Unit)? = null
    private var timer: Timer? = null

    init {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        val surface = Surface(surface)
        this.address = nativeCreateRenderer(surface, context.assets, width, height)
        loop()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        this.cleanup =
            {
                nativeResizeRenderer(this.address, context.assets, width, height)
                loop()
            }
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself, while the native teardown
     * waits for the next tick.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        this.cleanup =
            {
                nativeDestroyRenderer(this.address)
                this.address = 0
            }
        return true
    }

    private fun loop() {
        this.timer =
            fixedRateTimer(period = 16) {
                // Ticks do nothing unless the view's context is an AppCompatActivity, which is
                // used to move the work onto the UI thread.
                val activity = context
                if (activity is AppCompatActivity) {
                    activity.runOnUiThread(
                        Runnable runWorkOnMainThread@{
                            // Ticks return early until the composable's update step has assigned a
                            // view model.
                            val vm = viewModel ?: return@runWorkOnMainThread
                            val work = vm.getWork()
                            work?.work(vm)

                            // A pending resize/destroy runs once and stops this timer.
                            cleanup?.let {
                                // A resize cleanup calls loop() again, which starts a new timer
                                // before this task cancels itself; a destroy cleanup sets address
                                // to 0, so the render below is skipped.
                                it()
                                cleanup = null
                                this.cancel()
                                timer = null
                            }

                            // Width and height here are the view's current size, not the values
                            // passed to the size-change callback.
                            if (work != null && address != 0L) {
                                nativeRenderRenderer(
                                    address,
                                    vm.address.value,
                                    width,
                                    height,
                                )
                            }
                        },
                    )
                }
            }
    }
}

@Composable
fun CanvasViewComposable(modifier: Modifier = Modifier, canvasViewModel: CanvasViewModel) {
    // The factory creates the view once; update runs on recomposition and assigns the view model
    // again.
    AndroidView(factory = {
        CanvasView(it)
    }, modifier = modifier, update = {
        it.viewModel = canvasViewModel
    })
}
