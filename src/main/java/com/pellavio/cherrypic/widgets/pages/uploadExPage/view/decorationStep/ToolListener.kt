/*
 * A Tool callback singleton whose invoke discards each Tool it receives.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool

internal object ToolListener : (Tool) -> Unit {
    override fun invoke(p1: Tool) { }
}
