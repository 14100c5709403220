/*
 * Holds an item ID and one flag. toJSON returns them as a map under snake_case keys. Through a
 * Parcel the ID travels as a long and the flag as an int of 1 or 0.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.objects

import android.os.Parcel
import android.os.Parcelable

data class ItemInfo(
  val itemID: Long,
  val cherrypicOnly: Boolean
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = Creator()
  }

  fun toJSON(): Map<String, Any> {
    return mapOf(
      "item_id" to itemID,
      "cherrypic_only" to cherrypicOnly
    )
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(itemID)
    dest.writeInt(if (cherrypicOnly) 1 else 0)
  }

  class Creator : Parcelable.Creator<ItemInfo> {
    /**
     * Reads must follow writeToParcel's order: the long ID first, then the int, where any nonzero
     * value means true.
     */
    override fun createFromParcel(source: Parcel) = with(source) {
      ItemInfo(
        readLong(),
        readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ItemInfo?> = arrayOfNulls(size)
  }
}
