/*
 * A single canvas operation, run against the view model passed to work.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.works

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

interface Work {
    fun work(canvasViewModel: CanvasViewModel)
}
