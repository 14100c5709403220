/*
 * A no-op callback, passed as the report-finished dialog's dismiss handler.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.dialog

import kotlin.jvm.functions.Function0

internal object PostReportFinishedDialogCloseAction : Function0<Unit> {
    override operator fun invoke() {}
}
