/*
 * Gives the low-storage check the free space in whole megabytes and the skip timestamp, which is
 * read and saved through DialogSkipRepository. getLowStorageAlertViewModel builds it inside a
 * composable from the Hilt repository provider.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.repositories.repo.DialogSkipRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.reflect.KFunction

class LowStorageAlertViewModel(
    val dialogSkipRepo: DialogSkipRepository
) {
    /**
     * This is read from the repository on every access rather than cached; checkLowStorage treats
     * -1 as never skipped.
     */
    val skipDialog: Long
        get() = dialogSkipRepo.getLowStorageDialogStopShowing()

    /**
     * This is a bound method reference, so invoking it stores the skip timestamp in the
     * repository.
     */
    val setSkipDialog: () -> Unit = dialogSkipRepo::saveLowStorageDialogStopShowing

    @Suppress("DEPRECATION")
    fun getFreeSpaceStorageMB(
        @ApplicationContext context: Context
    ): Long {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            // Below API 31: free blocks of the external storage directory
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
            return bytesToMegabytes(bytesAvailable)
        } else {
            // API 31 or higher
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager?
            storageManager ?: return 0
            // A missing service, volume or UUID returns 0 MB, which the caller treats as under 100
            // MB.
            storageStatsManager ?: return 0
            val storageVolumes = storageManager.storageVolumes
            val primaryStorage = storageVolumes.firstOrNull()
            primaryStorage ?: return 0
            val storageUuid = primaryStorage.storageUuid ?: return 0
            val freeSpace = storageStatsManager.getFreeBytes(storageUuid)
            return bytesToMegabytes(freeSpace)
        }
    }

    private fun bytesToMegabytes(bytes: Long): Long {
        // Integer division truncates, so 104,857,599 bytes gives 99 MB; the Int product 1024 *
        // 1024 widens to Long when dividing bytes.
        return bytes / (1024 * 1024)
    }
}

@Composable
fun getLowStorageAlertViewModel(): LowStorageAlertViewModel {
    val hiltRepositoryProvider = getRepositoryProvider()
    return LowStorageAlertViewModel(dialogSkipRepo = hiltRepositoryProvider.dialogSkipRepo())
}
