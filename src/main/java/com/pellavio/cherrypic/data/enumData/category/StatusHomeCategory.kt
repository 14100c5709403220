package com.pellavio.cherrypic.data.enumData.category

import android.os.Parcelable
import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import kotlinx.parcelize.Parcelize

/**
 * The home feed's state: a fixed tab (ECategoryStatusHome) or a followed tag with its sort
 * (HomeStatusTag). Both can be saved in a Bundle.
 */
interface StatusHomeCategory {
    companion object {
        fun default(): StatusHomeCategory = ECategoryStatusHome.RECOMMENDATION
    }
}

@Parcelize
data class HomeStatusTag(
    val tagId: FollowingCommunityTagValue,
    val subCategory: ESubcategoryHome
) : StatusHomeCategory, Parcelable

@JvmName("parseOf")
fun parse(category: StatusHomeCategory) = category.parse()
