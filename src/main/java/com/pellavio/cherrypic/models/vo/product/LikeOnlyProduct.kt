/*
 * Holds a product's id, purchase status, items, sales count, price and an isLike flag, and
 * round-trips it through an Android Parcel. The write and read sides share one field order, ending
 * with price and then isLike as 0 or 1. equals and hashCode both cover all six fields, so two
 * products with the same values always share a hash code.
 */
package com.pellavio.cherrypic.models.vo.product

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus

import java.util.ArrayList

/**
 * Price defaults to 0 only in this constructor; the parcel reader always passes the stored price.
 */
data class LikeOnlyProduct(
    override val productId: Long?,
    override val isPurchased: ETypePurchaseStatus,
    override val items: List<ProductItemValue>,
    override val sellCount: Long,
    override val price: Int = 0,
    val isLike: Boolean
) : ProductValue, Parcelable {
    // The previews' form (StickitPurchaseButton): a product with no items or sales yet; id is not kept.
    constructor(productId: Long?, isPurchased: ETypePurchaseStatus, id: Long? = null, price: Int = 0, isLike: Boolean) : this(productId, isPurchased, emptyList(), 0L, price, isLike)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LikeOnlyProduct> {
            // Reads fields in the order writeToParcel wrote them, finishing with price and then
            // the like flag.
            override fun createFromParcel(parcel: Parcel): LikeOnlyProduct {
                return LikeOnlyProduct(
                    when (parcel.readInt()) {
                        // A flag of 0 means the id was written as null and no long follows it.
                        0 -> null
                        else -> parcel.readLong()
                    },
                    ETypePurchaseStatus.valueOf(parcel.readString()!!),
                    ArrayList<ProductItemValue>().apply {
                        // The repeat count comes from the item count written just before, and a
                        // count of 0 leaves the list empty.
                        repeat(parcel.readInt()) {
                            this.add(ProductItemValue.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LikeOnlyProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeOnlyProduct) return false

        if (productId != other.productId) return false
        if (isPurchased != other.isPurchased) return false
        if (items != other.items) return false
        if (sellCount != other.sellCount) return false
        if (price != other.price) return false
        // The like flag counts toward equality, so the same product liked and unliked compares as
        // different.
        if (isLike != other.isLike) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 and adds the next field's hash, with isLike
        // adding 1 or 0 at the end.
        var result = productId?.hashCode() ?: 0
        result = 31 * result + isPurchased.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + sellCount.hashCode()
        result = 31 * result + price
        result = 31 * result + (if (isLike) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LikeOnlyProduct(productId=$productId, isPurchased=$isPurchased, items=$items, sellCount=$sellCount, price=$price, isLike=$isLike)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 alone for a null id, or 1 followed by the long id.
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(productId)
        }

        // valueOf on the read side throws if this name is null or matches no constant.
        dest.writeString(isPurchased.name)

        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }

        dest.writeLong(sellCount)
        dest.writeInt(price)
        // Stored as 1 or 0, and read back as true for any nonzero int.
        when (isLike) {
            false -> dest.writeInt(0)
            true -> dest.writeInt(1)
        }
    }
}
