/*
 * Records a tool switch as a ChangeToolRecord through CanvasViewModel.makeRecord and then clears
 * the current lasso. The record keeps the old lasso file, the old tool and the new tool. In the
 * parcel form the tools travel as enum names and the file travels as a Serializable.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.ChangeToolRecord
import java.io.File

class ChangeToolWork(
    private val oldLassoPath: File,
    private val oldTool: Tool,
    private val newTool: Tool
) : Work, Parcelable {
    /**
     * Fields must be read in the order writeToParcel writes them: file, old tool, new tool. A
     * missing string throws at !!, and an unknown name throws in Tool.valueOf.
     */
    private constructor(parcel: Parcel) : this(
        oldLassoPath = parcel.readSerializable() as File,
        oldTool = Tool.valueOf(parcel.readString()!!),
        newTool = Tool.valueOf(parcel.readString()!!)
    )

    /**
     * The record is made before setLasso(null), so the lasso is cleared only after the old lasso
     * path and both tools have been captured in the record.
     */
    override fun work(canvasViewModel: CanvasViewModel) {
        canvasViewModel.makeRecord(
            ChangeToolRecord(
                oldLassoPath = oldLassoPath,
                oldTool = oldTool,
                newTool = newTool
            )
        )
        canvasViewModel.setLasso(null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of these writes must match the reads in the parcel constructor.
        dest.writeSerializable(oldLassoPath)
        dest.writeString(oldTool.name)
        dest.writeString(newTool.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeToolWork> =
            object : Parcelable.Creator<ChangeToolWork> {
                override fun createFromParcel(parcel: Parcel): ChangeToolWork {
                    return ChangeToolWork(parcel)
                }

                override fun newArray(size: Int): Array<ChangeToolWork?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
