/*
 * Empty no-argument callback, identical to SocialLinkDismissLambdaA; invoking it has no effect.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

val SocialLinkDismissLambdaB: () -> Unit = {}
