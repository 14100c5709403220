package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Holds per-composition state for the post item usage view; every field is created by
 * getPostPagePostItemUsageViewModel, so state lives only as long as that composition.
 */
class PostPagePostItemUsageViewModel(
    val usageList: SnapshotStateList<UsedProductValue>,
    val postList: SnapshotStateList<ProductUsingPostValue>,
    val isLoaded: MutableState<Boolean>,
    val usageFuture: MutableState<Deferred<List<Long>?>?>,
    val application: Application,
    val repo: RepositoryProvider,
    val userInfo: CherrypicUserInfo,
    val coroutineScope: CoroutineScope
)

@Composable
fun getPostPagePostItemUsageViewModel(): PostPagePostItemUsageViewModel {
    val usageList = rememberSnapshotStateList<UsedProductValue>()
    val postList = rememberSnapshotStateList<ProductUsingPostValue>()
    /**
     * Starts false on each new composition, since it is remembered, not saved, and is lost on
     * recreation.
     */
    val isLoaded = remember {
        mutableStateOf(false)
    }
    /**
     * Starts as null, meaning no usage lookup is in flight; the Deferred may itself complete with
     * null instead of a list.
     */
    val usageFuture = remember {
        mutableStateOf<Deferred<List<Long>?>?>(null)
    }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repo = getRepositoryProvider()
    /**
     * Coroutines launched here are cancelled when the calling composable leaves composition.
     */
    val coroutineScope = rememberCoroutineScope()
    return PostPagePostItemUsageViewModel(
        usageList,
        postList,
        isLoaded,
        usageFuture,
        application,
        repo,
        userInfo,
        coroutineScope
    )
}
