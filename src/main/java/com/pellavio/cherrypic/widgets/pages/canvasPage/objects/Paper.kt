package com.pellavio.cherrypic.widgets.pages.canvasPage.objects

import android.os.Parcel
import android.os.Parcelable

import java.io.File

/**
 * A page of the canvas: its folder name under the canvas folder and the name of its current
 * version folder, which holds the page's thumbnail.
 */
data class Paper(
  val name: String,
  val version: String
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = Creator()
  }

  /**
   * Returns canvasPath/name/version, the folder of the current version.
   */
  fun path(canvasPath: File): File = File(canvasPath, "${name}/${version}")

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(version)
  }

  class Creator : Parcelable.Creator<Paper> {
    override fun createFromParcel(source: Parcel) = with(source) {
      Paper(readString()!!, readString()!!)
    }

    override fun newArray(size: Int): Array<Paper?> = arrayOfNulls(size)
  }
}
