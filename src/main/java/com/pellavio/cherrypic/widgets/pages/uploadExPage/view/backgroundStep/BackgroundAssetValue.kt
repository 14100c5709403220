/*
 * Models the three kinds of background an item can show: none, a drawable resource from templates,
 * or an image referenced by a gallery Uri. Each kind is Parcelable so it can travel through a
 * Bundle or saved state. Each kind writes a single value, and its CREATOR reads back exactly that
 * value in the same position. The empty kind is restored as its one shared instance.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * Sealed, so a when over the three kinds can be exhaustive without an else branch.
 */
sealed interface BackgroundAssetValue {
    /**
     * empty background in selectable background item
     */
    object EmptyBackgroundValue : BackgroundAssetValue, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int that carries no data, and createFromParcel reads it back so
            // the parcel position stays aligned.
            out.writeInt(1)
        }

            @JvmField
            val CREATOR: Parcelable.Creator<EmptyBackgroundValue> =
                object : Parcelable.Creator<EmptyBackgroundValue> {
                    override fun createFromParcel(parcel: Parcel): EmptyBackgroundValue {
                        parcel.readInt()
                        // Returns the existing object, so equality and identity checks against
                        // EmptyBackgroundValue still hold after unparceling.
                        return EmptyBackgroundValue
                    }

                    override fun newArray(size: Int): Array<EmptyBackgroundValue?> {
                        // The array starts filled with nulls and the caller fills it in.
                        return arrayOfNulls(size)
                    }
                }
    }

    /**
     * background in selectable background item referenced from templates
     */
    data class TemplateBackgroundValue(
        @DrawableRes
        val id: Int,
    ) : BackgroundAssetValue, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the resource id is stored, and createFromParcel reads it with a single readInt,
            // so the write and the read must change together.
            out.writeInt(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TemplateBackgroundValue> =
                object : Parcelable.Creator<TemplateBackgroundValue> {
                    override fun createFromParcel(parcel: Parcel): TemplateBackgroundValue {
                        return TemplateBackgroundValue(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<TemplateBackgroundValue?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * background in selectable background item referenced from gallery
     */
    data class GalleryBackgroundValue(
        val uri: Uri
    ) : BackgroundAssetValue, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the Uri as a nested Parcelable together with its class name, which is why
            // reading it back needs a class loader.
            out.writeParcelable(uri, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GalleryBackgroundValue> =
                object : Parcelable.Creator<GalleryBackgroundValue> {
                    override fun createFromParcel(parcel: Parcel): GalleryBackgroundValue {
                        // The !! throws NullPointerException if a null is read, but writeToParcel
                        // never writes one because uri is non-null.
                        return GalleryBackgroundValue(parcel.readParcelable<Uri>(GalleryBackgroundValue::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<GalleryBackgroundValue?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
