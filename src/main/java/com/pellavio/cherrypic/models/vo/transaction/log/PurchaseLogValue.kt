/*
 * Turns purchase-history records into one of two parcelable log entries, a purchase or a donation,
 * chosen by the record's type string. fromModel copies the shared fields into the matching subtype
 * and returns null for any other type. Each subtype writes its fields to a Parcel in a fixed
 * order, and its CREATOR reads them back in that same order, so both lists must change together.
 */
package com.pellavio.cherrypic.models.vo.transaction.log

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.models.dto.repo.transactions.PurchaseHistoryModel

sealed interface PurchaseLogValue : LogValueBase, Parcelable {

    /**
     * Timestamp string copied as-is from the history model; both subtypes expose it, so callers
     * can read it without casting to a subtype.
     */
    val createdAt: String

    data class Purchase(
        override val id: Long,
        val idText: String,
        override val createdAt: String,
        val sellerName: String?,
        val thumbnailImage: String?,
        val price: Int,
    ) : Parcelable, PurchaseLogValue {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Purchase> {
                override fun createFromParcel(parcel: Parcel): Purchase {
                    return Purchase(
                        id = parcel.readLong(),
                        idText = parcel.readString()!!,
                        createdAt = parcel.readString()!!,
                        sellerName = parcel.readString(),
                        thumbnailImage = parcel.readString(),
                        price = parcel.readInt(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Purchase>(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel exactly, because a Parcel stores no field
         * names; swapping two writes would shift every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(idText)
            parcel.writeString(createdAt)
            parcel.writeString(sellerName)
            parcel.writeString(thumbnailImage)
            parcel.writeInt(price)
        }

    }

    data class Donation(
        override val id: Long,
        val idText: String,
        override val createdAt: String,
        val username: String?,
        val price: Int,
    ) : Parcelable, PurchaseLogValue {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Donation> {
                override fun createFromParcel(parcel: Parcel): Donation {
                    return Donation(
                        id = parcel.readLong(),
                        idText = parcel.readString()!!,
                        createdAt = parcel.readString()!!,
                        username = parcel.readString(),
                        price = parcel.readInt(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Donation>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(idText)
            parcel.writeString(createdAt)
            parcel.writeString(username)
            parcel.writeInt(price)
        }

    }

    companion object {

        fun fromModel(model: PurchaseHistoryModel): PurchaseLogValue? {
            return when (model.type) {
                "buy" -> Purchase(
                    id = model.id,
                    idText = "tx${model.id}b",
                    createdAt = model.createdAt,
                    sellerName = model.userName,
                    thumbnailImage = model.productThumbnail,
                    price = model.price,
                )
                "donate" -> Donation(
                    id = model.id,
                    idText = "dn${model.id}b",
                    createdAt = model.createdAt,
                    username = model.userName,
                    price = model.price,
                )
                else -> null
            }
        }

    }

}
