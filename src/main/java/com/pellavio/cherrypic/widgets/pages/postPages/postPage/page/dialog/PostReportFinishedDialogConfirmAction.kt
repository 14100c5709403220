/*
 * A no-op callback, passed as the report-finished dialog's blockPost handler.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.dialog

import kotlin.jvm.functions.Function0

internal object PostReportFinishedDialogConfirmAction : Function0<Unit> {
    override operator fun invoke() {}
}
