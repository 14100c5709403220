/*
 * Shows a short toast whose text is the image-limit string template filled with the number 10.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.content.Context
import android.widget.Toast
import com.pellavio.cherrypic.R

internal fun showImageLimitMessage(
    context: Context,
) {
    Toast.makeText(
        context,
        String.format(
            context.getString(
                R.string.template_direct_message_image_count_limit_message,
            ),
            10,
        ),
        Toast.LENGTH_SHORT,
    ).show()
}
