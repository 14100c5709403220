/*
 * Routes a social link edit to the setter for its link type, so one (type, value) callback can
 * stand in for four separate setters.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink

internal class SocialLinkValueAction(
    private val setInstagramLink: (String) -> Unit,
    private val setTwitterLink: (String) -> Unit,
    private val setYoutubeLink: (String) -> Unit,
    private val setEtcLink: (String) -> Unit
) : (ETypeProfileSocialLink, String) -> Unit {
    override fun invoke(link: ETypeProfileSocialLink, value: String) {
        // Any link type other than these four is ignored, and its value is dropped.
        when(link) {
            ETypeProfileSocialLink.INSTAGRAM -> setInstagramLink(value)
            ETypeProfileSocialLink.TWITTER -> setTwitterLink(value)
            ETypeProfileSocialLink.YOUTUBE -> setYoutubeLink(value)
            ETypeProfileSocialLink.ETC -> setEtcLink(value)
            else -> {}
        }
    }
}
