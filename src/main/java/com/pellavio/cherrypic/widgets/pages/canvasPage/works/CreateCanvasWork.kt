/*
 * Creates the on-disk files for a new canvas of the given type. It makes a folder under the root
 * path and writes a canvas JSON that lists one blank paper and no item drafts. When no draft file
 * exists, it also writes one holding the calendar date and the description. A failure in the inner
 * steps deletes the folder and rethrows, and the outer catch turns any exception into a toast. The
 * three constructor values are the whole parcel state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.folderName
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

import java.io.File

import org.json.JSONObject

class CreateCanvasWork(
    val canvasType: CanvasType, // Canvas Type
    val calendarDate: String,   // Calendar Date
    val description: String,   // Canvas Description
) : Work, Parcelable {
    override fun work(canvasViewModel: CanvasViewModel) {
        val canvasPath = File(canvasViewModel.rootPath, canvasType.folderName())
        // A description with any non-blank text gets a leading '#', so "trip" becomes "#trip",
        // while "" or "   " is kept as it is.
        val description = if (description.isNotEmpty() && !description.isBlank()) "#$description" else description

        try {
            canvasPath.mkdirs()
            try {
                // Make a blank paper
                val paper = canvasViewModel.createPaper()
                // Save the canvas
                val canvasFile = File(canvasPath, "canvas")
                // The written JSON has the shape {"papers":["<paper name>"],"item_drafts":[]}.
                val canvasData = mapOf(
                    "papers" to listOf(paper.name),
                    "item_drafts" to emptyList<Any>()
                )
                canvasFile.writeText(JSONObject(canvasData).toString())
                // Create the draft if it does not exist yet
                val draftFile = File(canvasViewModel.canvasPath, "draft")
                // An existing draft is left untouched, so its earlier date and description are
                // kept.
                if (!draftFile.exists()) {
                    val draftData = mapOf(
                        "calendar_date" to calendarDate,
                        "description" to description
                    )
                    draftFile.writeText(JSONObject(draftData).toString())
                }
            }
            catch (e: Exception) {
                // Undo the work
                try { canvasPath.delete() } catch (_: Exception) {}
                // The exception is rethrown so that the outer catch shows the create-error toast.
                throw Exception("Failed to create a paper")
            }
        }
        catch (e: Exception) {
            Toast.makeText(canvasViewModel.application, R.string.canvas_page_canvas_create_error, Toast.LENGTH_SHORT).show()
        }
    }
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order here, type, then date, then description, must match the reads in
        // createFromParcel.
        out.writeParcelable(canvasType, flags)
        out.writeString(calendarDate)
        out.writeString(description)
    }
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<CreateCanvasWork> =
            object : Parcelable.Creator<CreateCanvasWork> {
                // Each !! throws if a null was written in that slot, so a parcel with missing
                // values fails instead of producing a partial work.
                override fun createFromParcel(parcel: Parcel) = CreateCanvasWork(
                    parcel.readParcelable<CanvasType>(CreateCanvasWork::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
                override fun newArray(size: Int) = arrayOfNulls<CreateCanvasWork>(size)
            }
    }
}
