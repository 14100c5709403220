/*
 * Carries what a post detail view shows (pages, tags, per-page product positions, counts, author
 * data, product, and an optional ad, ranking and category) and passes it between Android
 * components as a Parcel. writeToParcel and the Parcel constructor are a pair that must stay in
 * lockstep, since fields are stored by position with no names. Lists of nested objects go after
 * their size, and nullable non-string values go after a 0/1 presence flag. copyChanges turns the
 * current state, with optional overrides, into a PostChangesValue.
 */
package com.pellavio.cherrypic.models.vo.post

import android.os.Parcel
import android.os.Parcelable
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge
import com.pellavio.cherrypic.models.vo.product.LimitedProduct
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue

data class PostDetailValue(
    override val postId: Long,
    override val pages: List<String>,
    val tags: List<PostDetailTagValue>,
    val pageInfos: List<List<PostUsedProductPosition>>,
    override val description: String?,
    override val isLiked: Boolean,
    val date: String,
    val parsedDate: String,
    val modified: Boolean,
    override val likedCount: Long,
    override val commentCount: Long,
    override val userId: Long?,
    val userIsCherrypicker: Boolean,
    override val userName: String,
    override val userProfile: String?,
    val isFollowingUser: Boolean,
    override val userBadge: ETypeUserBadge?,
    override val product: ProductValue?,
    val adUrl: String? = null,
    val ranking: Int? = null,
    val category: ECategoryHomePost? = null
) : Parcelable, PostValueBase {
    /**
     * Reads in exactly the order writeToParcel writes, so adding, removing or reordering a field
     * on only one side shifts every later read. The !! reads for date, parsedDate and userName
     * throw if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createStringArrayList()!!,
        parcel.readInt().let { size ->
            MutableList(size) { PostDetailTagValue.CREATOR.createFromParcel(parcel) }
        },
        parcel.readInt().let { outerSize ->
            MutableList(outerSize) {
                // Each page's group carries its own count, so pageInfos [[a, b], []] arrives as 2,
                // 2, a, b, 0.
                val innerSize = parcel.readInt()
                MutableList(innerSize) { _ ->
                    PostUsedProductPosition.CREATOR.createFromParcel(parcel)
                }
            }
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else ETypeUserBadge.valueOf(parcel.readString()!!) },
        parcel.readParcelable<Parcelable>(PostDetailValue::class.java.classLoader) as ProductValue?,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else ECategoryHomePost.valueOf(parcel.readString()!!) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postId)
        parcel.writeStringList(pages)
        // Each tag is written through its own writeToParcel, so the count goes first to tell the
        // reader how many to rebuild.
        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(pageInfos.size)
        pageInfos.forEach { group ->
            parcel.writeInt(group.size)
            group.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(description)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeString(date)
        parcel.writeString(parsedDate)
        parcel.writeInt(if (modified) 1 else 0)
        parcel.writeLong(likedCount)
        parcel.writeLong(commentCount)
        // This is the presence flag: a lone 0 means null, and a 1 is followed by the value.
        // userBadge, ranking and category use the same scheme.
        when (userId) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeLong(userId)
            }
        }
        parcel.writeInt(if (userIsCherrypicker) 1 else 0)
        parcel.writeString(userName)
        parcel.writeString(userProfile)
        parcel.writeInt(if (isFollowingUser) 1 else 0)
        when (userBadge) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // The enum is stored by name and read back through valueOf, which throws for a
                // name the reading side does not have.
                parcel.writeString(userBadge.name)
            }
        }
        // writeParcelable also records the object's class, which is why the reader passes a class
        // loader. The product must be Parcelable for this cast.
        parcel.writeParcelable(product as Parcelable?, flags)
        parcel.writeString(adUrl)
        when (ranking) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(ranking)
            }
        }
        when (category) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeString(category.name)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Every argument defaults to the current state. isPurchased comes from the product, or is null
     * without one, and limitedUsers comes from a LimitedProduct, otherwise it is empty. The values
     * go to PostChangesValue by position in its own order, which differs from this parameter list.
     */
    fun copyChanges(
        isLiked: Boolean = this.isLiked,
        isPurchased: ETypePurchaseStatus? = this.product?.isPurchased,
        likedCount: Long = this.likedCount,
        commentCount: Long = this.commentCount,
        description: String? = this.description,
        limitedUsers: List<Long> = if (product is LimitedProduct) product.limitedUserIds else emptyList(),
        tags: List<PostDetailTagValue> = this.tags
    ) = PostChangesValue(
        isPurchased,
        isLiked,
        likedCount,
        limitedUsers,
        commentCount,
        description,
        tags
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostDetailValue> {
            override fun createFromParcel(parcel: Parcel) = PostDetailValue(parcel)

            override fun newArray(size: Int): Array<PostDetailValue?> = arrayOfNulls(size)
        }
    }
}
