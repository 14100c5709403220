/*
 * Runs the low-storage check only while initValue is false. Under 100 MB free it may show the 100
 * alert, and from 100 to 499 MB it may show the 500 alert, both gated by the same saved skip
 * timestamp. setInit is called on every path so the caller can mark the check as done.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage

import android.content.Context
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond

suspend fun checkLowStorage(
    initValue: Boolean,
    viewModel: LowStorageAlertViewModel,
    context: Context,
    setStorage100AlertVisibility: (Boolean) -> Unit,
    setStorage500AlertVisibility: (Boolean) -> Unit,
    setInit: () -> Unit,
) {
    if (!initValue) {
        val freeSpaceStorageMBValue = viewModel.getFreeSpaceStorageMB(context.applicationContext)
        if (freeSpaceStorageMBValue < 100) {
            // A value of -1 means no skip was ever saved; otherwise the alert shows again once
            // more than 86,400 seconds (one day) have passed, so a skip 90,000 seconds ago shows
            // it.
            if (viewModel.skipDialog == -1L || getCurrentEpochSecond() - viewModel.skipDialog > 24 * 60 * 60) {
                setStorage100AlertVisibility(true)
            }
        } else if (freeSpaceStorageMBValue < 500) {
            // This uses the same timestamp but a longer wait of 604,800 seconds (seven days).
            if (viewModel.skipDialog == -1L || getCurrentEpochSecond() - viewModel.skipDialog > 7 * 24 * 60 * 60) {
                setStorage500AlertVisibility(true)
            }
        }
    }
    setInit()
}
