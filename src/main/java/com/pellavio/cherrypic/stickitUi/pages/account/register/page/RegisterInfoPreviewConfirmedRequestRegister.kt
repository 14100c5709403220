/*
 * Does nothing when invoked; this zero-argument callback stays internal to the module.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterInfoPreviewConfirmedRequestRegister :
    Function0<Unit> {
  override fun invoke() {
    //no-op
  }
}
