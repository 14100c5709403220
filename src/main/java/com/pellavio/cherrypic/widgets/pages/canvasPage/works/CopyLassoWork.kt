/*
 * Copies the pixels under the current lasso selection to the system clipboard as a PNG image. It
 * reads the lasso and the selected layer from the view model, refuses layers marked
 * cherrypic-only, writes the selected bitmap to a cache file and puts a FileProvider URI for that
 * file on the clipboard. Every outcome is reported with a toast, and the class holds no state, so
 * its parcel form carries only a placeholder int.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import androidx.core.content.FileProvider

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

import java.io.File

class CopyLassoWork : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        // Check the lasso is selected
        val lasso = canvasViewModel.lasso.value ?: return
        // Check the current layer is a cherrypic only stickit
        val currentLayer = canvasViewModel.layers[canvasViewModel.layerIndex.value]
        // A layer with no item info counts as not restricted, so copying goes ahead.
        val isCherrypicOnly = currentLayer.itemInfo?.cherrypicOnly ?: false
        if (isCherrypicOnly) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_copy_cherrypic_only_stickit, Toast.LENGTH_SHORT).show()
            return
        }
        // Get a target bitmap
        val target = lasso.target ?: run {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_copy_done, Toast.LENGTH_SHORT).show()
            return
        }
        // Copy the selected area to the clipboard
        val file = File(canvasViewModel.application.cacheDir, "clipboard.png")
        // The same cache file name is used on every copy, so each copy overwrites the image from
        // the one before.
        file.outputStream().use { out ->
            target.setPremultiplied(false)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            target.compress(Bitmap.CompressFormat.PNG, 100, out)
            // The bitmap is recycled right after compressing, so it can't be drawn or read again
            // afterward.
            target.recycle()
        }
        // FileProvider only resolves this authority string if a provider is declared with it, and
        // the file must sit under one of that provider's configured paths.
        val uri = FileProvider.getUriForFile(canvasViewModel.application, "com.pellavio.cherrypic.provider", file)
        val clip = ClipData.newUri(canvasViewModel.application.contentResolver, "lasso", uri)
        val clipboard = canvasViewModel.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
        Toast.makeText(canvasViewModel.application, R.string.canvas_page_lasso_copy_done, Toast.LENGTH_SHORT).show()
    }
    override fun describeContents(): Int { return 0 }
    /**
     * A placeholder int is written here and read back in createFromParcel, keeping both sides in
     * the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CopyLassoWork> =
            object : Parcelable.Creator<CopyLassoWork> {
                override fun createFromParcel(parcel: Parcel): CopyLassoWork {
                    parcel.readInt()
                    return CopyLassoWork()
                }
                override fun newArray(size: Int) = arrayOfNulls<CopyLassoWork>(size)
            }
    }
}
