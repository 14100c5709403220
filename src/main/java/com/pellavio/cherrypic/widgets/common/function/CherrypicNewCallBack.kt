/*
 * Builds callbacks that show a short toast from a message string, a string resource id, or the
 * fixed no-internet message, using the context read during composition.
 */
package com.pellavio.cherrypic.widgets.common.function

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R

@Composable
fun cherrypicOnError() = LocalContext.current.let { context ->
    { message: String ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The id goes straight to Toast, which resolves it when shown.
 */
@Composable
fun cherrypicOnErrorRess() = LocalContext.current.let { context ->
    { stringId: Int ->
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Binds a fixed message to the string callback, remembering the result keyed on both the callback
 * and the message.
 */
@Composable
fun cherrypicOnError(message: String) = cherrypicOnError()
    .let { onError ->
        remember(onError, message) {
            {
                onError(message)
            }
        }
    }

/**
 * The string is resolved here during composition, not when the toast shows.
 */
@Composable
fun cherrypicOnErrorRes(@StringRes stringId: Int) = cherrypicOnError(stringResource(stringId))

@Composable
fun cherrypicOnDisconnected() = LocalContext.current.let { context ->
    {
        Toast.makeText(
            context,
            R.string.message_client_internet_not_connected_error,
            Toast.LENGTH_SHORT
        ).show()
    }
}
