/*
 * Holds an unsent direct message: its text, an optional image-file string, an optional message
 * type and an id. The id defaults to a new random UUID when the object is constructed.
 * createFromParcel passes the stored id back in, so a draft keeps the same id after a round trip
 * through a Parcel. The fields are written and read in the same fixed order.
 */
package com.pellavio.cherrypic.models.vo.directMessage

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import java.util.UUID

data class DirectMessageDraftValue(
    val text: String,
    val imageFiles : String? = null,
    val type : ETypeDirectMessageMessage?,
    val draftId: String = UUID.randomUUID().toString(),
) : Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<DirectMessageDraftValue>{
            override fun createFromParcel(source: Parcel): DirectMessageDraftValue{

                return DirectMessageDraftValue(
                    text = source.readString()!!,
                    imageFiles = source.readString(),
                    type = if (source.readInt() ==0){
                        null
                    }else{
                        // The flag was 1, so the type's enum name follows; valueOf throws if the
                        // name matches no current constant.
                        ETypeDirectMessageMessage.valueOf(source.readString()!!)
                    },
                    draftId = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DirectMessageDraftValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * text and draftId are non-null, so createFromParcel reads them back with a non-null
     * assertion; imageFiles may be null and is written as is.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(imageFiles)
        // A 0 flag marks a null type, and a 1 flag is followed by the enum name.
        if (type==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        // Writes the existing id rather than letting the reader generate a new UUID, so the id
        // survives the parcel round trip.
        dest.writeString(draftId)

    }
}
