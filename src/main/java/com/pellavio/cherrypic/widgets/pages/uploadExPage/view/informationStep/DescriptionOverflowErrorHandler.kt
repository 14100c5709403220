package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.informationStep

import android.content.Context
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage

/**
 * Turns a description overflow value into an error message and passes it to [onError].
 */
internal class DescriptionOverflowErrorHandler(
    private val onError: (String) -> Unit, private val context: Context
) : (Int) -> Unit {
    /**
     * The int received is the number of characters over the limit, formatted into the message
     * before onError runs.
     */
    override fun invoke(maxLength: Int) = onError(getDescriptionOverflowMessage(context, maxLength))
}
