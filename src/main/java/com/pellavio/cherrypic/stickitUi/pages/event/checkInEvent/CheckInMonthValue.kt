/*
 * One month of the check-in calendar: per-day states, reward tiers, the special reward and the
 * completion assets, which are fetched later. It implements Parcelable by hand, so writeToParcel
 * and CREATOR must write and read the fields in exactly the same order.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.models.vo.attendance.CheckInCompleteAssetsValue
import com.pellavio.cherrypic.models.vo.date.CherrypicMonthValue
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.CheckInState

/**
 * completeAssets stays null until loadCheckInCompleteAssets fills it. lastUncheckedIndex is a
 * zero-based day index, so index 0 is day 1.
 */
data class CheckInMonthValue(
    val month: CherrypicMonthValue,
    val checkInState: List<CheckInState>,
    val rewardState: List<CheckInRewardValue>,
    val specialRewardState: CheckInSpecialRewardValue,
    val isPast: Boolean,
    val receiveLimitMonthDate: String,
    val completeAssets: CheckInCompleteAssetsValue?,
    val lastUncheckedIndex: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enum days are written by name and booleans as 0 or 1. Each nullable field is written as a 0
     * or 1 presence flag, followed by the value when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        month.writeToParcel(dest, flags)
        dest.writeInt(checkInState.size)
        checkInState.forEach {
            dest.writeString(it.name)
        }
        dest.writeInt(rewardState.size)
        rewardState.forEach {
            it.writeToParcel(dest, flags)
        }
        specialRewardState.writeToParcel(dest, flags)
        dest.writeInt(if(isPast) 1 else 0)
        dest.writeString(receiveLimitMonthDate)
        if (completeAssets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            completeAssets.writeToParcel(dest, flags)
        }
        if (lastUncheckedIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lastUncheckedIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInMonthValue> = object : Parcelable.Creator<CheckInMonthValue> {
            override fun createFromParcel(source: Parcel): CheckInMonthValue {
                val month = CherrypicMonthValue.CREATOR.createFromParcel(source)
                // Fields are read back in write order. CheckInState.valueOf throws if a stored
                // name matches no enum constant, and a null string throws here.
                val checkInStateArraySize = source.readInt()
                val checkInState = arrayListOf<CheckInState>().apply {
                    repeat(checkInStateArraySize) {
                        add(CheckInState.valueOf(source.readString()!!))
                    }
                }
                val rewardStateArraySize = source.readInt()
                val rewardState = arrayListOf<CheckInRewardValue>().apply {
                    repeat(rewardStateArraySize) {
                        add(CheckInRewardValue.CREATOR.createFromParcel(source))
                    }
                }
                val specialRewardState = CheckInSpecialRewardValue.CREATOR.createFromParcel(source)
                val isPast = source.readInt() != 0
                val receiveLimitMonthDate = source.readString()!!
                val completeAssets = if (source.readInt() == 0) null else CheckInCompleteAssetsValue.CREATOR.createFromParcel(source)
                // Null when the flag is 0; otherwise the second int is the index that
                // writeToParcel stored.
                val lastUncheckedIndex = if (source.readInt() == 0) null else source.readInt()
                return CheckInMonthValue(month, checkInState, rewardState, specialRewardState, isPast, receiveLimitMonthDate, completeAssets, lastUncheckedIndex)
            }

            override fun newArray(size: Int): Array<CheckInMonthValue?> {
                return arrayOfNulls(size)
            }

        }
    }
}
