/*
 * Holds one AI message draft (its text, an optional image string and an id) and flattens it into
 * an Android Parcel. CREATOR rebuilds it by reading the fields in the order writeToParcel writes
 * them.
 */
package com.pellavio.cherrypic.models.vo.ai

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class AiMessageDraftValue(
    val message: String,
    val image: String? = null,
    val draftId: String = UUID.randomUUID().toString()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AiMessageDraftValue> {
            // The stored draftId is passed back in, so the default random UUID is only generated
            // for new drafts, never for restored ones.
            override fun createFromParcel(parcel: Parcel) = AiMessageDraftValue(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AiMessageDraftValue>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Image may be null, which is why it alone is read without a non-null assertion.
        parcel.writeString(image)
        parcel.writeString(draftId)
    }
}
