/*
 * Wraps a native layer by its address, alongside Kotlin-side name, lock and hidden flags, optional
 * item info and optional version. Position, bitmap and opacity go through a native call on every
 * access. release frees the native layer and sets address to 0. Parceling writes the fields in a
 * fixed order that Creator reads back the same way.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.objects

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.nativeGetLayerX
import com.pellavio.cherrypic.nativeGetLayerY
import com.pellavio.cherrypic.nativeGetLayerOpacity
import com.pellavio.cherrypic.nativeSetLayerOpacity
import com.pellavio.cherrypic.nativeGetLayerBitmap
import com.pellavio.cherrypic.nativeReleaseLayer

import java.io.File

data class Layer(
  val name: String,
  val lock: Boolean,
  val hidden: Boolean,
  val itemInfo: ItemInfo? = null,
  val version: String? = null,
  var address: Long
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = Creator()
  }

  val x: Float get() = nativeGetLayerX(address)
  val y: Float get() = nativeGetLayerY(address)
  var opacity: Float get() = nativeGetLayerOpacity(address)
    set(value) {
      nativeSetLayerOpacity(address, value)
    }

  val image: Bitmap? get() = nativeGetLayerBitmap(address)
  /**
   * Returns paperPath/name/version, for example paperPath/sky/v3 for name sky and version v3, or
   * null when version is null.
   */
  fun path(paperPath: File): File? {
    version?.let {
      return File(paperPath, "${name}/${version}")
    } ?: run {
      return null
    }
  }

  fun release() {
    nativeReleaseLayer(address)
    address = 0
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeInt(if (lock) 1 else 0)
    dest.writeInt(if (hidden) 1 else 0)
    // A 0 or 1 marker comes first so createFromParcel knows whether ItemInfo fields follow.
    if (itemInfo == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      itemInfo.writeToParcel(dest, flags)
    }
    dest.writeString(version)
    dest.writeLong(address)
  }

  class Creator : Parcelable.Creator<Layer> {
    override fun createFromParcel(source: Parcel) = with(source) {
      Layer(
        readString()!!,
        readInt() != 0,
        readInt() != 0,
        if (readInt() == 0) null
        else ItemInfo.CREATOR.createFromParcel(source),
        readString(),
        readLong()
      )
    }

    override fun newArray(size: Int): Array<Layer?> = arrayOfNulls(size)
  }
}
