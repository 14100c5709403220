/*
 * Kinds of profile statistic, each holding the string resource id of its label on the user page.
 */
package com.pellavio.cherrypic.data.enumData.type

import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

enum class ETypeUserStats(@StringRes val nameRes: Int) {
    LIKE(R.string.user_page_profile_like_count),
    SELL(R.string.user_page_profile_sell_count),
    FOLLOWER(R.string.user_page_profile_follower_count),
    POST(R.string.user_page_profile_post_count),
    VISITOR(R.string.user_page_profile_visitor_count);
}
