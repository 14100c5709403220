/*
 * Shares a post link as plain text through the system chooser. The link joins a release or stage
 * URL prefix, picked by RUNTIME_MODE_IS_RELEASE, with the given path.
 */
package com.pellavio.cherrypic.utils.web

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_RELEASE

fun Context.shareApplink(
    @StringRes titleRes: Int,
    path: String
) {
    val shareLink = getString(
        if(RUNTIME_MODE_IS_RELEASE) R.string.post_page_share_post_url_prefix
        else R.string.post_page_share_post_url_prefix_stage
    )

    val shareTitle = getString(titleRes)

    val shareIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        // The path is appended directly, so it must carry any separator the prefix lacks.
        putExtra(Intent.EXTRA_TEXT, shareLink + path)
    }
    startActivity(
        Intent.createChooser(shareIntent, shareTitle)
    )
}

@JvmName("shareApplinkOf")
fun shareApplink(context: Context, @StringRes titleRes: Int, path: String) = context.shareApplink(titleRes, path)
