/*
 * Represents a party reward as either a coin amount or a product, each Parcelable: Coin writes its
 * int itself, while @Parcelize generates Product's implementation.
 */
package com.pellavio.cherrypic.models.vo.party

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ETypePartyReward : Parcelable {
    data class Coin(val coin:Int):ETypePartyReward{
        constructor(parcel: Parcel) : this(parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(coin)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Coin> {
            override fun createFromParcel(parcel: Parcel): Coin {
                return Coin(parcel)
            }

            override fun newArray(size: Int): Array<Coin?> {
                return arrayOfNulls(size)
            }
        }
    }
    @Parcelize
    object Product:ETypePartyReward

    companion object {
        /**
         * 0 gives Coin only with a non-null coin, so fromInt(0, 50) is Coin(50) but fromInt(0,
         * null) is null; 1 gives Product and ignores coin; anything else is null.
         */
        fun fromInt(value: Int, coin: Int?): ETypePartyReward? {
            return when {
                value == 0 && coin != null -> Coin(coin)
                value == 1 -> Product
                else -> null
            }
        }
    }
}
