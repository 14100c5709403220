/*
 * Contract for canvas history entries: undo and redo report success, and clear lets an entry
 * delete files it holds.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.records

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/* < 변경기록 인터페이스> */
interface Record {
    fun undo(canvasViewModel: CanvasViewModel): Boolean
    fun redo(canvasViewModel: CanvasViewModel): Boolean
    fun clear(isFuture: Boolean, canvasViewModel: CanvasViewModel)
}
