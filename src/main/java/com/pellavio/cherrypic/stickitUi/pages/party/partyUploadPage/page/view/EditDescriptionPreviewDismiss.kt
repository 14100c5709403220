/*
 * Object implementing Function0 whose invoke does nothing when called.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

internal object EditDescriptionPreviewDismiss : Function0<Unit> {
  override fun invoke() {
  }
}
