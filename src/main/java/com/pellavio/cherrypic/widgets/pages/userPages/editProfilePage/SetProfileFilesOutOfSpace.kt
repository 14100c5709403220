/*
 * Suspend wrapper that only invokes onENOSPC and adds no checks.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

suspend fun setProfileFilesOutOfSpace(onENOSPC: () -> Unit, ) {
    onENOSPC()
}
