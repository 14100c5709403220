/*
 * Holds one product's id, purchase status, item list, sales count and price, and carries it across
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order: id flag and id, status name, item count and items, sales count, then price. equals
 * and hashCode use those same five fields, so two products are equal only when every field
 * matches.
 */
package com.pellavio.cherrypic.models.vo.product

import android.os.Parcel
import android.os.Parcelable

import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus

import java.util.ArrayList

data class CherryProduct(
    override val productId: Long?,
    override val isPurchased: ETypePurchaseStatus,
    override val items: List<ProductItemValue>,
    override val sellCount: Long,
    override val price: Int,
) : ProductValue, Parcelable {
    // The previews' form (StickitPurchaseButton): a product with no items or sales yet; id is not kept.
    constructor(productId: Long?, isPurchased: ETypePurchaseStatus, id: Long? = null, price: Int = 0) : this(productId, isPurchased, emptyList(), 0L, price)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CherryProduct> {
            // Reads fields in exactly the order writeToParcel wrote them, so moving a step on
            // either side misreads every field after it.
            override fun createFromParcel(parcel: Parcel): CherryProduct {
                return CherryProduct(
                    when (parcel.readInt()) {
                        // A leading 0 means the id was null and no long follows; any other value
                        // means a long comes next, so 1 then 42 gives productId 42.
                        0 -> null
                        else -> parcel.readLong()
                    }, isPurchased = ETypePurchaseStatus.valueOf(parcel.readString()!!),
                    ArrayList<ProductItemValue>().apply {
                        // The item count written first decides how many items are read back, and a
                        // count of 0 gives an empty list.
                        repeat(parcel.readInt()) {
                            this.add(ProductItemValue.CREATOR.createFromParcel(parcel))
                        }
                    },
                    sellCount = parcel.readLong(),
                    price = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CherryProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CherryProduct) return false

        if (productId != other.productId) return false
        if (isPurchased != other.isPurchased) return false
        if (items != other.items) return false
        if (sellCount != other.sellCount) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id starts the total at 0, and each later field adds its hash to 31 times the
        // running total.
        var result = productId?.hashCode()
        result = 31 * (result ?: 0) + isPurchased.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + sellCount.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "CherryProduct(productId=$productId, isPurchased=$isPurchased, items=$items, sellCount=$sellCount, price=$price)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 flag lets the reader tell a null id from a real one without reading a long that
        // was never written.
        if (productId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(productId)
        }
        // The status is written as its enum name, and valueOf on the read side throws if the name
        // is null or unknown.
        dest.writeString(isPurchased.name)
        // The count goes first because the reader needs it before it can read the items.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }

        dest.writeLong(sellCount)
        dest.writeInt(price)
    }
}
