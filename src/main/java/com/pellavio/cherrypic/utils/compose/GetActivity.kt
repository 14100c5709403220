/*
 * Finds the AppCompatActivity behind the current composition's context by unwrapping context
 * wrappers.
 */
package com.pellavio.cherrypic.utils.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun getActivity(): AppCompatActivity {
    var context = LocalContext.current

    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        // Steps one wrapper inward; the loop ends once a context is not a ContextWrapper.
        context = context.baseContext
    }

    throw IllegalStateException("Activity not found")
}
