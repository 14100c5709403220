/*
 * Starts the activity matching the custom START_STICKIT action in the default category.
 * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context, and a missing match
 * raises ActivityNotFoundException.
 */
package com.pellavio.cherrypic.widgets.keyboard

import android.content.Context
import android.content.Intent

internal class StartStickitActivity(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Intent().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            action = "START_STICKIT"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let {
            context.startActivity(it)
        }
    }
}
