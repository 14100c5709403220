/*
 * Opens links from any Context through ACTION_VIEW intents. It catches ActivityNotFoundException,
 * so a missing handler shows a short toast instead of crashing. The YouTube variant tries the
 * vnd.youtube scheme first and falls back to the web watch page before giving up. The
 * plain-function forms take the Context as an argument.
 */
package com.pellavio.cherrypic.utils.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.pellavio.cherrypic.R

fun Context.openWebBrowserIntentByStringLink(url: String) {
    // Uri.parse does not validate its input, so a malformed url surfaces only as no activity
    // accepting it.
    val webAddress: Uri = Uri.parse(url)
    val openInBrowser = Intent(Intent.ACTION_VIEW, webAddress)

    try {
        startActivity(openInBrowser)
    } catch (anfe: ActivityNotFoundException) {
        Toast.makeText(this,
            this.getText(R.string.message_client_no_browser_available_error),
            Toast.LENGTH_SHORT).show()
    }
}

fun Context.openYoutubeIntentById(id: String) {
    val webAddress = Uri.parse("vnd.youtube:${id}")
    val openInYoutube = Intent(Intent.ACTION_VIEW, webAddress)
    val openInBrowser = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=${id}"))

    try {
        startActivity(openInYoutube)
    } catch (anfe: ActivityNotFoundException) {
        // Only reached when nothing handles the vnd.youtube URI; the same no-browser message is
        // reused if this also fails.
        try {
            startActivity(openInBrowser)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(this,
                this.getText(R.string.message_client_no_browser_available_error),
                Toast.LENGTH_SHORT).show()
        }
    }
}

@JvmName("openWebBrowserIntentByStringLinkOf")
fun openWebBrowserIntentByStringLink(context: Context, url: String) = context.openWebBrowserIntentByStringLink(url)

@JvmName("openYoutubeIntentByIdOf")
fun openYoutubeIntentById(context: Context, id: String) = context.openYoutubeIntentById(id)
