/*
 * A no-argument callback that builds a new DeletePaperWork on each call and passes it to addWork;
 * it carries no index of its own.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DeletePaperWork

class DeletePaperAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {

    override operator fun invoke() {
        canvasViewModel.addWork(DeletePaperWork())
    }
}
