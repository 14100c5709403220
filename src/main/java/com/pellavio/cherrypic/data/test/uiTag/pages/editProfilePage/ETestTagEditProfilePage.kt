/*
 * Test tags for the edit profile page. Most are written as literals, but the four social link
 * fields reuse the tag of the matching ETypeProfileSocialLink entry.
 */
package com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagEditProfilePage(
    override val tag: String
) : CherrypicETestTag {
    BACK_BUTTON("edit profile page back button"),
    COVER_IMAGE("edit profile page cover image"),
    COVER_EDIT_BUTTON("edit profile page cover edit button"),
    COVER_PREVIEW("edit profile page cover preview"),
    PROFILE_IMAGE("edit profile page profile image"),
    PROFILE_EDIT_BUTTON("edit profile page profile edit button"),
    PROFILE_PREVIEW("edit profile page profile preview"),
    USER_NAME_TEXT_FIELD("edit profile page user name text field"),
    USER_INTRODUCTION_TEXT_FIELD("edit profile page user introduction text field"),
    /**
     * These entries take their strings from ETypeProfileSocialLink, so changing a tag there also
     * changes the text that tests must look for here.
     */
    INSTAGRAM_LINK_TEXT_FIELD(ETypeProfileSocialLink.INSTAGRAM.tag),
    TWITTER_LINK_TEXT_FIELD(ETypeProfileSocialLink.TWITTER.tag),
    YOUTUBE_LINK_TEXT_FIELD(ETypeProfileSocialLink.YOUTUBE.tag),
    /**
     * The blog field maps to the ETC link type, and no link type is named for blogs.
     */
    BLOG_LINK_TEXT_FIELD(ETypeProfileSocialLink.ETC.tag),
    LOCATION_TEXT_FIELD("edit profile page location text field"),
    SUBMIT_BUTTON("edit profile page submit button")
}
