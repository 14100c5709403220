/*
 * Singleton one-argument callback that ignores its String and returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterInfoPreviewConfirmedSetPasswordCheck : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
