/*
 * Runs the no-space callback; downloadImage calls it on the main dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

fun reportNoSpace(
    onENOSPC: () -> Unit
) {
    onENOSPC()
}
