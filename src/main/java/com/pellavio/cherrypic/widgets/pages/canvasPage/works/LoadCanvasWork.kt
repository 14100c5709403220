/*
 * Loads a saved canvas of the given type from disk into the shared CanvasViewModel, replacing its
 * papers, layers and item drafts. work reads a JSON file named "canvas" from the type's folder
 * under rootPath. It loads every listed paper but only the first paper's layers. These loads
 * happen before any view model list is cleared. The native canvas is then resized, its background
 * recoloured and the view redrawn. Any exception ends in an error toast instead of propagating.
 * Only canvasType goes through the parcel.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.folderName
import com.pellavio.cherrypic.data.enumData.type.height
import com.pellavio.cherrypic.data.enumData.type.width
import com.pellavio.cherrypic.nativeColorBackground
import com.pellavio.cherrypic.nativeResizeCanvas
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import java.io.File
import org.json.JSONObject

class LoadCanvasWork(
    val canvasType: CanvasType
) : Work, Parcelable {

    override fun work(canvasViewModel: CanvasViewModel) {
        val dir = File(canvasViewModel.rootPath, canvasType.folderName())

        try {
            val json = JSONObject(File(dir, "canvas").readText())
            // A missing "papers" array throws. An array such as ["a","b"] becomes the list [a, b]
            // in file order.
            val papers = json.optJSONArray("papers")?.let { array ->
                val list = mutableListOf<String>()
                for (i in 0 until array.length())
                    list.add(array.optString(i))
                list
            } ?: throw Exception("No paper names in canvas file")
            // An empty list would make paperList[0] below fail, so it is rejected here and routed
            // to the error toast.
            if (papers.isEmpty()) throw Exception("Paper names are empty")

            val paperList = papers.map(canvasViewModel::loadPaper)
            // Only the first paper's layers are loaded, which matches paperIndex being set to 0
            // below.
            val layerList = canvasViewModel.loadLayers(paperList[0].name)

            canvasViewModel.canvasType = canvasType

            canvasViewModel.papers.clear()
            canvasViewModel.papers.addAll(paperList)
            canvasViewModel.paperIndex.value = 0

            // The old layers are released only after the new ones loaded, so a load failure never
            // leaves the view model holding released layers.
            canvasViewModel.layers.forEach(Layer::release)
            canvasViewModel.layers.clear()
            canvasViewModel.layers.addAll(layerList)
            canvasViewModel.layerIndex.value = 0

            canvasViewModel.itemDrafts.clear()
            // A missing "item_drafts" array yields an empty list rather than an error.
            canvasViewModel.itemDrafts.addAll(json.optJSONArray("item_drafts")
                ?.let { array ->
                    val list = mutableListOf<String>()
                    for (i in 0 until array.length())
                        list.add(array.optString(i))
                    list
                } ?: listOf())

            nativeResizeCanvas(canvasViewModel.address.value, canvasType.width(), canvasType.height())
            // The ratio is width over height; for example 1080 by 1920 gives 0.5625.
            canvasViewModel.aspectRatio.value = canvasType.width().toFloat() / canvasType.height()
            nativeColorBackground(
                canvasViewModel.address.value,
                1f, 1f, 1f, canvasViewModel.application.assets
            )

            canvasViewModel.updateCanvas()
        } catch (_: Exception) {
            Toast.makeText(
                canvasViewModel.application,
                R.string.canvas_page_canvas_load_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this back with this class's loader, and its !! fails if the type
        // comes back null.
        out.writeParcelable(canvasType, flags)
    }

    companion object CREATOR : Parcelable.Creator<LoadCanvasWork> {
        override fun createFromParcel(parcel: Parcel): LoadCanvasWork =
            LoadCanvasWork(
                parcel.readParcelable(LoadCanvasWork::class.java.classLoader)!!
            )
        override fun newArray(size: Int): Array<LoadCanvasWork?> = arrayOfNulls(size)
    }
}
