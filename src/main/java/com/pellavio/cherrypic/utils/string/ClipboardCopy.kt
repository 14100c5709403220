/*
 * Gives composables a copy-to-clipboard function: the context is read once during composition and
 * captured, so the returned lambda can be called later, for example from a click handler.
 */
package com.pellavio.cherrypic.utils.string

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun copyTextToClipboard(): (text: String) -> Unit {
    val context = LocalContext.current
    return { text ->
        val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)!!
        val clipData = ClipData.newPlainText("text", text)
        clipboardManager.setPrimaryClip(clipData)
    }
}
