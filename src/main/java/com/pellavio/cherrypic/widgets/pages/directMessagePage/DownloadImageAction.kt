/*
 * Forwards an image download to DirectMessageViewModel, passing the completion callback, the
 * no-space callback and the untyped url unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class DownloadImageAction(
    private val viewModel: DirectMessageViewModel,
    private val afterDownload: (Int) -> Unit,
    private val onENOSPC: () -> Unit
) {
    operator fun invoke(url: Any) {
        viewModel.downloadImage(afterDownload, onENOSPC, url)
    }
}
