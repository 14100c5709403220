/*
 * Toggles focus: a selected date clears it with null, otherwise passes index plus one, so index 0
 * gives 1.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

private class DateFocusAction(
    private val isSelected: Boolean,
    private val focusDate: (Int?) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        if (isSelected) {
            focusDate.invoke(null)
        } else {
            focusDate.invoke(index.plus(1))
        }
    }
}
