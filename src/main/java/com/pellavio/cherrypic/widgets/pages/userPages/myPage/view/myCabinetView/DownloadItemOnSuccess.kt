/*
 * Hands the given file to the success callback unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import java.io.File

internal suspend fun downloadItemOnSuccess(onSuccess: (File) -> Unit, file: File) {
    onSuccess(file)
}
