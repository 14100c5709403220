/*
 * Joins four per-platform setters into one (type, value) callback, so callers can report any link
 * change through a single function.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink
import kotlin.jvm.internal.Lambda

// Routes an edited social link value to the setter of its link type.
internal class SocialLinkSelectedLambda(
    private val setInstagramLink: (String) -> Unit,
    private val setTwitterLink: (String) -> Unit,
    private val setYoutubeLink: (String) -> Unit,
    private val setEtcLink: (String) -> Unit,
) : Lambda<Unit>(2), (ETypeProfileSocialLink, String) -> Unit {

    override fun invoke(link: ETypeProfileSocialLink, value: String) {
        // Each known type calls exactly one setter with the value unchanged; any other type
        // reaches the empty branch and the value is dropped.
        when (link) {
            ETypeProfileSocialLink.INSTAGRAM -> {
                setInstagramLink(value)
            }

            ETypeProfileSocialLink.TWITTER -> setTwitterLink(value)
            ETypeProfileSocialLink.YOUTUBE -> setYoutubeLink(value)
            ETypeProfileSocialLink.ETC -> setEtcLink(value)
            else -> {}
        }
    }
}
