/*
 * Lists the two recommend tag page menus, each pairing a label string resource with a fixed tag
 * string.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

enum class EMenuRecommendCommunityTag(
    @StringRes val textRes: Int,
    val tag: String,
) {
    RECOMMEND(
        textRes = R.string.recommend_tag_page_menu_recommend,
        tag = "recommend tag page menu recommend"
    ),
    FOLLOW(
        textRes = R.string.recommend_tag_page_menu_follow,
        tag = "recommend tag page menu follow"
    )
}
