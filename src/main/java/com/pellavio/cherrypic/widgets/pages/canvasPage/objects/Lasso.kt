/*
 * Wraps a native lasso by its address. Each property read makes a fresh native call, so
 * coordinates, rotation, scale and bitmaps are never cached on the Kotlin side. Parceling writes
 * only the name and the raw address, so the rebuilt Lasso refers to the same native address rather
 * than to a copy of its data.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.objects

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.nativeGetLassoX
import com.pellavio.cherrypic.nativeGetLassoY
import com.pellavio.cherrypic.nativeGetLassoPositionX
import com.pellavio.cherrypic.nativeGetLassoPositionY
import com.pellavio.cherrypic.nativeGetLassoRotationX
import com.pellavio.cherrypic.nativeGetLassoRotationY
import com.pellavio.cherrypic.nativeGetLassoRotationZ
import com.pellavio.cherrypic.nativeGetLassoScale
import com.pellavio.cherrypic.nativeGetLassoSource
import com.pellavio.cherrypic.nativeGetLassoTarget
import com.pellavio.cherrypic.nativeReleaseLasso

data class Lasso(
  val name: String,
  val address: Long
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = Creator()
  }

  val x: Float get() = nativeGetLassoX(address)
  val y: Float get() = nativeGetLassoY(address)

  val positionX: Float get() = nativeGetLassoPositionX(address)
  val positionY: Float get() = nativeGetLassoPositionY(address)
  val rotationX: Float get() = nativeGetLassoRotationX(address)
  val rotationY: Float get() = nativeGetLassoRotationY(address)
  val rotationZ: Float get() = nativeGetLassoRotationZ(address)
  val scale: Float get() = nativeGetLassoScale(address)

  val source: Bitmap get() = nativeGetLassoSource(address)
  val target: Bitmap get() = nativeGetLassoTarget(address)

  /**
   * This passes the address to the native release but leaves address unchanged, so no getter
   * should be read once this has run.
   */
  fun release() {
    nativeReleaseLasso(address)
  }


  // ---- parcelable ----

  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeLong(address)
  }

  class Creator : Parcelable.Creator<Lasso> {
    /**
     * Reads in the order writeToParcel wrote: the name, asserted non-null, then the address.
     */
    override fun createFromParcel(src: Parcel): Lasso = with(src) {
      Lasso(
        readString()!!, readLong()
      )
    }

    override fun newArray(size: Int): Array<Lasso?> = arrayOfNulls(size)

  }

}
