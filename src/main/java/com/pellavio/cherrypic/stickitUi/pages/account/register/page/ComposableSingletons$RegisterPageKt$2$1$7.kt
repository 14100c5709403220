package com.pellavio.cherrypic.stickitUi.pages.account.register.page

/**
 * Discards the String argument; any caller input is ignored.
 */
object `ComposableSingletons$RegisterPageKt$2$1$7` : Function1<String, Unit> {
  override fun invoke(it: String) {
    //no-op
  }
}
