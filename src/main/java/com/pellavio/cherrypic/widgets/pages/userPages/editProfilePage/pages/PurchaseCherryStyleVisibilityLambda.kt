/*
 * Wraps a Boolean visibility setter as a no-argument action; every call passes true, so it only
 * ever shows.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import kotlin.jvm.internal.Lambda

// Opens the cherry style purchase sheet.
internal class PurchaseCherryStyleVisibilityLambda(
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        setPurchaseCherryStyleVisibility(true)
    }
}
