/*
 * Builds a localized message from the given count with getDescriptionOverflowMessage and the
 * stored context, then hands that text to the onError callback on every invocation.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.content.Context

import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage

class DescriptionOverflowMessage(
    private val onError: (String) -> Unit,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        onError(getDescriptionOverflowMessage(context, count))
    }
}
