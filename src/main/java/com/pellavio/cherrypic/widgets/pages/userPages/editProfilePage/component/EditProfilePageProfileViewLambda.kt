/*
 * Composable slot with no parameters that emits no UI when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.component

import androidx.compose.runtime.Composable

val EditProfilePageProfileViewLambda: @Composable
        () -> Unit = {}
