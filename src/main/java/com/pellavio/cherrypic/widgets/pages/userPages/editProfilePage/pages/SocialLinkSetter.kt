/*
 * Routes a social link edit to one of four setters, chosen by the link type, and passes the text
 * on unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink

class SocialLinkSetter(
    private val setInstagramLink: (String) -> Unit,
    private val setTwitterLink: (String) -> Unit,
    private val setYoutubeLink: (String) -> Unit,
    private val setEtcLink: (String) -> Unit
): (ETypeProfileSocialLink, String) -> Unit {
    override fun invoke(link: ETypeProfileSocialLink, value: String) {
        // Any type other than the four listed hits the empty else branch, so its value is dropped
        // without calling a setter.
        when(link) {
            ETypeProfileSocialLink.INSTAGRAM -> {
                setInstagramLink(value)
            }
            ETypeProfileSocialLink.TWITTER -> {
                setTwitterLink(value)
            }
            ETypeProfileSocialLink.YOUTUBE -> {
                setYoutubeLink(value)
            }
            ETypeProfileSocialLink.ETC -> {
                setEtcLink(value)
            }
            else -> {}
        }
    }
}
