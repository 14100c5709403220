/*
 * Turns a downloaded-image count into a localized message and shows it through the supplied toast
 * callback.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.pellavio.cherrypic.R

class DownloadResultToast(private val toast: (String) -> Unit, private val context: Context) :
    (Int) -> Unit {
    override fun invoke(count: Int) {
        // The count fills the format placeholder in the string template.
        val result = String.format(
            context.getString(R.string.template_direct_message_download_image_result_message),
            count
        )
        toast(result)
    }
}
