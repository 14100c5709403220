/*
 * Suspending wrapper that calls the view model's startUploadProgress each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class UploadProgressStarter(
    private val model: UploadViewModel,
) {

    suspend operator fun invoke() {
        model.startUploadProgress()
    }
}
