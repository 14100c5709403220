/*
 * Holds a product's id, purchase status, items, sales count, price and an isFollow flag, and
 * writes it to or reads it from an Android Parcel. Both sides of the parcel code rely on one fixed
 * field order, with isFollow last as an int that is 0 or 1. equals compares all six fields and
 * hashCode combines the same six, so objects that are equal also share a hash code.
 */
package com.pellavio.cherrypic.models.vo.product

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus

import java.util.ArrayList

data class FollowerOnlyProduct(
    override val productId: Long?,
    override val isPurchased: ETypePurchaseStatus,
    override val items: List<ProductItemValue>,
    override val sellCount: Long,
    override val price: Int,
    val isFollow: Boolean
) : ProductValue, Parcelable {
    // The previews' form (StickitPurchaseButton): a product with no items or sales yet; id is not kept.
    constructor(productId: Long?, isPurchased: ETypePurchaseStatus, isFollow: Boolean, id: Long? = null, price: Int = 0) : this(productId, isPurchased, emptyList(), 0L, price, isFollow)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FollowerOnlyProduct> {
            // Each read must match the write order in writeToParcel: id flag and id, status name,
            // item count and items, sales count, price, follow flag.
            override fun createFromParcel(parcel: Parcel): FollowerOnlyProduct {
                return FollowerOnlyProduct(
                    when (parcel.readInt()) {
                        // A flag of 0 yields a null id and skips the long; any other flag reads
                        // the long that follows.
                        0 -> null
                        else -> parcel.readLong()
                    },
                    ETypePurchaseStatus.valueOf(parcel.readString()!!),
                    ArrayList<ProductItemValue>().apply {
                        // Reads exactly as many items as the count written before them and hands
                        // each one to ProductItemValue.CREATOR in turn.
                        repeat(parcel.readInt()) {
                            this.add(ProductItemValue.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FollowerOnlyProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowerOnlyProduct) return false

        if (productId != other.productId) return false
        if (isPurchased != other.isPurchased) return false
        if (items != other.items) return false
        if (sellCount != other.sellCount) return false
        if (price != other.price) return false
        // Differs from CherryProduct's check only by this extra flag, so a follower product and a
        // plain product with the same five shared fields are still unequal because of the type
        // check above.
        if (isFollow != other.isFollow) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 0 for a null id and ends by adding 1 or 0 for isFollow, covering the same
        // fields equals checks.
        var result = productId?.hashCode() ?: 0
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + sellCount.hashCode()
        result = 31 * result + price
        result = 31 * result + (if (isFollow) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FollowerOnlyProduct(productId=$productId, isPurchased=$isPurchased, items=$items, sellCount=$sellCount, price=$price, isFollow=$isFollow)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Without this presence flag, the reader could not tell whether a long id follows.
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(productId)
        }
        // Sent as the enum name, so renaming a constant breaks reading of parcels written under
        // the old name.
        dest.writeString(isPurchased.name)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(sellCount)
        dest.writeInt(price)
        // The Boolean goes out as 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        when (isFollow) {
            false -> dest.writeInt(0)
            true -> dest.writeInt(1)
        }
    }
}
