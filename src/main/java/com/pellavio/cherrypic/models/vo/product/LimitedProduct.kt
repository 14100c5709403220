/*
 * Holds a product sold only to a listed set of users, and moves it across Parcel boundaries by
 * hand. writeToParcel puts the fields in a fixed order and CREATOR.createFromParcel reads them
 * back in that same order, so the two must change together.
 */
package com.pellavio.cherrypic.models.vo.product

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus

data class LimitedProduct(
    override val productId: Long?,
    override val isPurchased: ETypePurchaseStatus,
    override val items: List<ProductItemValue>,
    override val sellCount: Long,
    override val price: Int,
    val isInLimitedList: Boolean,
    val limitedUserIds: List<Long>,
) : ProductValue, Parcelable {
    // The previews' form (StickitPurchaseButton): a product with no items, sales or list yet; id is not kept.
    constructor(productId: Long?, isPurchased: ETypePurchaseStatus, isInLimitedList: Boolean, id: Long? = null, price: Int = 0) : this(productId, isPurchased, emptyList(), 0L, price, isInLimitedList, emptyList())
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is the productId flag and value, the status name, the item count and items,
     * sellCount, price, the list flag, then the id count and ids. For example, productId 42 writes
     * 1 then 42, while null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (productId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(productId)
            }
            writeString(isPurchased.name)
            writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
            writeLong(sellCount)
            writeInt(price)
            writeInt(if (isInLimitedList) 1 else 0)
            writeInt(limitedUserIds.size)
            limitedUserIds.forEach { writeLong(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<LimitedProduct> {
        override fun createFromParcel(parcel: Parcel): LimitedProduct {
            return parcel.run {
                // readString()!! throws if the status string is missing, and valueOf throws on a
                // name not in ETypePurchaseStatus. Each list is rebuilt from the count read just
                // before it.
                LimitedProduct(
                    productId = if (readInt() == 0) null else readLong(),
                    isPurchased = ETypePurchaseStatus.valueOf(readString()!!),
                    items = List(readInt()) { ProductItemValue.CREATOR.createFromParcel(parcel) },
                    sellCount = readLong(),
                    price = readInt(),
                    isInLimitedList = readInt() != 0,
                    limitedUserIds = List(readInt()) { readLong() },
                )
            }
        }

        override fun newArray(size: Int): Array<LimitedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
