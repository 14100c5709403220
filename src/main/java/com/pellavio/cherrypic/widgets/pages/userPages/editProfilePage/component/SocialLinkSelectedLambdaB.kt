/*
 * Same signature as SocialLinkSelectedLambdaA, and it likewise discards both arguments without
 * effect.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import com.pellavio.cherrypic.data.enumData.type.ETypeProfileSocialLink

val SocialLinkSelectedLambdaB: (ETypeProfileSocialLink, String) -> Unit = { _, _ -> }
