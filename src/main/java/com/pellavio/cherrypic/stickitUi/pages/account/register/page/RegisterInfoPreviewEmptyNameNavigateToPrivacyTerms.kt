/*
 * Does nothing when invoked; a zero-argument callback that only returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

object RegisterInfoPreviewEmptyNameNavigateToPrivacyTerms : Function0<Unit> {
  override fun invoke() {
    //no-op
  }
}
