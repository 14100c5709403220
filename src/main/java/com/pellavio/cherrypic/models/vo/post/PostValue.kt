/*
 * Defines the full post record, which implements PostValueBase, and moves it across a Parcel field
 * by field. The secondary constructor reads in exactly the order writeToParcel writes. Nullable
 * Long and enum fields get a 0/1 presence flag, while nullable strings rely on Parcel's own null
 * handling. copyChanges turns the current post, plus any overridden values, into a
 * PostChangesValue.
 */
package com.pellavio.cherrypic.models.vo.post

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge
import com.pellavio.cherrypic.models.vo.product.LimitedProduct
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue

/**
 * 게시물 데이터(Mutable)
 */
data class PostValue(
    override val postId: Long,
    override val pages: List<String>,
    override val description: String?,
    override val isLiked: Boolean,
    val date: String,
    val modified: Boolean,
    override val likedCount: Long,
    override val commentCount: Long,
    val status:String,
    override val userId: Long?,
    override val userName: String,
    override val userProfile: String?,
    override val userBadge: ETypeUserBadge?,
    override val product: ProductValue?,
) : Parcelable, PostValueBase {
    /**
     * This is declared outside the primary constructor. It is therefore left out of equals,
     * hashCode and copy, and it is not parcelled, so an unparcelled post comes back with its
     * initial key.
     */
    var key = ""

    /**
     * The !! calls require date, status and userName to have been written non-null. The badge is
     * rebuilt by enum name, and valueOf throws IllegalArgumentException when no constant matches.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) ETypeUserBadge.valueOf(parcel.readString()!!) else null,
        parcel.readParcelable<Parcelable>(PostValue::class.java.classLoader) as ProductValue?
    )

    /**
     * This member takes precedence over the PostValueBase extension of the same name when it is
     * called on a PostValue. Each parameter defaults to the current value. limitedUsers is empty
     * unless product is a LimitedProduct, and tags is always null.
     */
    fun copyChanges(
        isLiked: Boolean = this.isLiked,
        isPurchased: ETypePurchaseStatus? = this.product?.isPurchased,
        likedCount: Long = this.likedCount,
        commentCount: Long = this.commentCount,
        description: String? = this.description,
        limitedUsers: List<Long> = (this.product as? LimitedProduct)?.limitedUserIds ?: listOf(),
    ): PostChangesValue {
        return PostChangesValue(
            description = description,
            purchased = isPurchased,
            isLiked = isLiked,
            likedCount = likedCount,
            commentCount = commentCount,
            limitedUsers = limitedUsers,
            tags = null
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postId)
        parcel.writeStringList(pages)
        parcel.writeString(description)
        // Booleans are written as 1/0 ints, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeString(date)
        parcel.writeInt(if (modified) 1 else 0)
        parcel.writeLong(likedCount)
        parcel.writeLong(commentCount)
        parcel.writeString(status)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeString(userName)
        parcel.writeString(userProfile)
        if (userBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The badge is stored by its constant name, so renaming a constant breaks reading of
            // parcels written with the old name.
            parcel.writeString(userBadge.name)
        }

        // The cast throws ClassCastException if a non-null product does not implement Parcelable.
        parcel.writeParcelable(product as Parcelable?, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostValue> {
        override fun createFromParcel(parcel: Parcel): PostValue {
            return PostValue(parcel)
        }

        override fun newArray(size: Int): Array<PostValue?> {
            return arrayOfNulls(size)
        }
    }

}
