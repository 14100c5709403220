/*
 * Singleton no-argument callback whose invoke does nothing, used where a callback is required.
 */
package com.pellavio.cherrypic.application.navigation

@Suppress("ktlint:standard:object-name")
internal object EmptyDestinationCallback : () -> Unit {
  override fun invoke() {}
}
