/*
 * Takes one string and ignores it, doing nothing else when called.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

object RegisterInfoPreviewBlankSetName : Function1<String, Unit> {
  override fun invoke(it: String) {
    //no-op
  }
}
