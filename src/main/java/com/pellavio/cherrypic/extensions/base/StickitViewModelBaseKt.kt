/*
 * Provides toast helpers that don't depend on any view-model interface. The composable overloads
 * take their context from LocalContext. The suspend Context extensions move to the main dispatcher
 * first. The JvmName wrappers expose the same suspend helpers as plain functions that take the
 * context as a parameter.
 */
@file:JvmName("StickitViewModelBaseKt")

package com.pellavio.cherrypic.extensions.base

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun onError(@StringRes messageRes: Int) {
    Toast.makeText(LocalContext.current, messageRes, Toast.LENGTH_SHORT).show()
}

@Composable
fun onError(message: String) {
    Toast.makeText(LocalContext.current, message, Toast.LENGTH_SHORT).show()
}

suspend fun Context.onErrorSafe(message: String) = withContext(Dispatchers.Main) {
    Toast.makeText(this@onErrorSafe, message, Toast.LENGTH_SHORT).show()
}

suspend fun Context.onDisconnectedSafe() = withContext(Dispatchers.Main) {
    Toast.makeText(this@onDisconnectedSafe, R.string.message_client_internet_not_connected_error, Toast.LENGTH_SHORT).show()
}

/**
 * The separate JVM name keeps this overload from clashing with the extension above, which compiles
 * to the same static signature.
 */
@JvmName("onErrorSafeOf")
suspend fun onErrorSafe(context: Context, message: String) = context.onErrorSafe(message)

@JvmName("onDisconnectedSafeOf")
suspend fun onDisconnectedSafe(context: Context) = context.onDisconnectedSafe()
