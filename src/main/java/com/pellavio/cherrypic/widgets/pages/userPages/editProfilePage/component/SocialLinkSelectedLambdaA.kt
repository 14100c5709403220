/*
 * Callback taking a social link type and a string that ignores both and does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink

val SocialLinkSelectedLambdaA: (ETypeProfileSocialLink, String) -> Unit = { _, _ -> }
