/*
 * Adds an icon drawable for each social link type, taken from the imported UI module's R, and a
 * URL prefix for each type's link.
 */
package com.pellavio.cherrypic.data.enumData.type

import anse.yeeun.stickit.ui.R

val ETypeProfileSocialLink.fgRes: Int
    get() {
        return when (this) {
            ETypeProfileSocialLink.INSTAGRAM -> R.drawable.user_profile_social_link_instagram
            ETypeProfileSocialLink.YOUTUBE -> R.drawable.user_profile_social_link_youtube
            ETypeProfileSocialLink.TWITTER -> R.drawable.user_profile_social_link_twitter
            ETypeProfileSocialLink.ETC -> R.drawable.user_profile_social_link_ect
        }
    }

/**
 * The three named sites each return a domain ending in a slash, while ETC returns an empty prefix.
 */
val ETypeProfileSocialLink.linkPrefix: String
    get() {
        return when (this) {
            ETypeProfileSocialLink.INSTAGRAM -> "instagram.com/"
            ETypeProfileSocialLink.YOUTUBE -> "youtube.com/"
            ETypeProfileSocialLink.TWITTER -> "twitter.com/"
            ETypeProfileSocialLink.ETC -> ""
        }
    }
