/*
 * Object implementing Function1 over String whose invoke ignores its argument.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

internal object EditDescriptionPreviewSave : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
