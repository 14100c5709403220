/*
 * Duplicates the selected layer into a new layer at the selected index, copies its stored version
 * files, saves the new layer order, duplicates the pixels natively and pushes an undo record. The
 * new order is built on a copy of layers and is swapped into the view model only after every step
 * succeeds. On any failure the copy's native memory and directory are released, the paper is saved
 * again with the unchanged layer names, and one toast reports the error. A locked layer is refused
 * before anything is created.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.nativeDuplicateLayer
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.InsertLayerRecord
import java.io.File

class DuplicateLayerWork() : Work, Parcelable {
    override fun work(canvasViewModel : CanvasViewModel) {
        if(canvasViewModel.layers[canvasViewModel.layerIndex.value].lock){
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_duplicate_lock_error, Toast.LENGTH_SHORT).show()
            return
        }

        try{
            val layer = canvasViewModel.layers[canvasViewModel.layerIndex.value]
            val paperPath = canvasViewModel.paperPath
            // createLayer supplies only the fresh name and native address; lock, hidden, item info
            // and version name are taken from the source layer.
            val newLayer = canvasViewModel.createLayer(paperPath)

            val duplicatedLayer = Layer(newLayer.name, layer.lock, layer.hidden, layer.itemInfo, layer.version, newLayer.address)

            try{
                // Only a versioned layer has files to copy; the new layer's own layer file is
                // deleted first because copyTo without overwrite fails when the target exists.
                if(layer.version != null){
                    val layerVersion = File(paperPath, "${layer.name}/${layer.version}")
                    layerVersion.copyRecursively(File(paperPath, "${duplicatedLayer.name}/${duplicatedLayer.version}"))
                    val beforeLayer = File(paperPath, "${layer.name}/layer")
                    val afterLayer = File(paperPath, "${duplicatedLayer.name}/layer")
                    afterLayer.delete()
                    beforeLayer.copyTo(afterLayer)
                }

                val beforeLayers = canvasViewModel.layers.toMutableList()

                // Inserting at layerIndex places the copy before the source, which shifts to index
                // plus one.
                beforeLayers.add(canvasViewModel.layerIndex.value, duplicatedLayer)

                val paper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                // The paper is saved with the new order before the native duplication, which is
                // why the catch saves it again with the old names.
                canvasViewModel.savePaper(paper.name, beforeLayers.map{layer -> layer.name}, paper.version)

                // A null box is turned into an exception so it takes the cleanup path.
                val nativeBox = nativeDuplicateLayer(canvasViewModel.address.value, layer.address, duplicatedLayer.address) ?: throw Exception()

                val position = canvasViewModel.lassoPath
                val beforeLayerVersion = File(canvasViewModel.paperPath, duplicatedLayer.name)
                // The paper path is read before savePaperVersion writes the new version, giving
                // the record its before and after.
                val beforePaperVersion = canvasViewModel.papers[canvasViewModel.paperIndex.value].path(canvasViewModel.canvasPath)
                val afterPaperVersion = canvasViewModel.savePaperVersion(beforeLayers.map{it.name})
                canvasViewModel.makeRecord(
                    InsertLayerRecord(
                        position,
                        null,
                        beforeLayerVersion,
                        beforePaperVersion,
                        afterPaperVersion
                    )
                )

                // The live list is replaced only after the record exists, and the lasso is
                // cleared.
                canvasViewModel.layers.clear()
                canvasViewModel.layers.addAll(beforeLayers)
                canvasViewModel.setLasso(null)

                canvasViewModel.updateCanvas(nativeBox)
            }catch(e: Exception){
                duplicatedLayer.release()
                try{
                    File(paperPath, duplicatedLayer.name).delete()
                }catch(_:Exception){}
                try{
                    val savedPaper = canvasViewModel.papers[canvasViewModel.paperIndex.value]
                    canvasViewModel.savePaper(savedPaper.name, canvasViewModel.layers.map{it.name}, savedPaper.version)
                }catch(_:Exception){}
                // Rethrown so the outer catch shows the duplicate error.
                throw Exception("Failed to create duplicated layer")
            }
        }catch(e: Exception){
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_layer_duplicate_error, Toast.LENGTH_SHORT).show()
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds no state; the one int written here is read and discarded by createFromParcel so both
     * sides stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DuplicateLayerWork> {
            override fun createFromParcel(parcel: Parcel): DuplicateLayerWork {
                parcel.readInt()
                return DuplicateLayerWork()
            }
            override fun newArray(size: Int): Array<DuplicateLayerWork?> {
                return arrayOfNulls(size)
            }
        }
    }
}
