/*
 * Reads the Application through the hosting AppCompatActivity.
 */
package com.pellavio.cherrypic.utils.compose

import android.app.Application
import androidx.compose.runtime.Composable

@Composable
fun getApplication(): Application {
    val activity = getActivity()
    return activity.application
}

/** The Application, read in composition. */
val application: Application
    /**
     * JvmName keeps this getter from clashing with the getApplication function.
     */
    @Composable @JvmName("applicationNow") get() = getApplication()
