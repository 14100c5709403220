/*
 * A no-argument callback that builds a fresh CreatePaperWork on each call and hands it to the view
 * model's addWork rather than editing papers itself.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreatePaperWork

class CreatePaperAction(private val canvasViewModel: CanvasViewModel) : () -> Unit {

    override operator fun invoke() {
        canvasViewModel.addWork(CreatePaperWork())
    }
}
