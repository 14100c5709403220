/*
 * Calling this object does nothing and simply returns Unit.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

private object CherrypicNewCalendarUiPreviewNoOpAction4 : () -> Unit {
    override fun invoke() = Unit
}
