/*
 * Records in SharedPreferences the epoch second at which the low-storage dialog was told to stop
 * showing.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.SharedPreferences
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesBase
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecond
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialogSkipRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences
): CherrypicSharedPreferencesBase {
    fun getLowStorageDialogStopShowing(): Long {
        // -1 means never saved; each save overwrites this with the current epoch second.
        return getLongValue("low_memory", -1L)
    }

    fun saveLowStorageDialogStopShowing() {
        putLongValue("low_memory", getCurrentEpochSecond())
    }
}
