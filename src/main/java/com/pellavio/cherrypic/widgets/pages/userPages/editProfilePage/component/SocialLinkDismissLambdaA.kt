/*
 * Callback with no arguments whose body is empty, so invoking it does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

val SocialLinkDismissLambdaA: () -> Unit = {}
