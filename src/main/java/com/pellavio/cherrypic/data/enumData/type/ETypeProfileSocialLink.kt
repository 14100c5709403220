/*
 * Pairs each profile social link type with its edit-field hint resource and a fixed tag string;
 * ETC uses the blog hint and blog tag.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

enum class ETypeProfileSocialLink(
    val hintRes: Int,
    val tag: String,
) {
    INSTAGRAM(R.string.user_page_profile_edit_social_instagram_hint, "user page profile social instagram"),
    YOUTUBE(R.string.user_page_profile_edit_social_youtube_hint, "user page profile social youtube"),
    TWITTER(R.string.user_page_profile_edit_social_twitter_hint, "user page profile social twitter"),
    ETC(R.string.user_page_profile_edit_social_blog_hint, "user page profile social blog"),
}
