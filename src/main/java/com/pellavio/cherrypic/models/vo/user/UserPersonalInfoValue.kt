package com.pellavio.cherrypic.models.vo.user

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue

data class UserPersonalInfoValue(
    val birthDate: CherrypicDateValue?,
    val gender: ETypeGender?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPersonalInfoValue> {
            override fun createFromParcel(parcel: Parcel): UserPersonalInfoValue {
                return UserPersonalInfoValue(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Relies on this CREATOR reading exactly what birthDate.writeToParcel
                        // wrote inline.
                        CherrypicDateValue.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() != 0) {
                        ETypeGender.valueOf(parcel.readString()!!)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<UserPersonalInfoValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (birthDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written inline rather than through writeParcelable, so no class name comes before it
            // and the reader calls the CREATOR directly.
            birthDate.writeToParcel(out, flags)
        }

        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(gender.name)
        }
    }
}
