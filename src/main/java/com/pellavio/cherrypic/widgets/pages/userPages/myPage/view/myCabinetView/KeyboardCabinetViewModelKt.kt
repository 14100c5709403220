package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

/**
 * Builds a fresh KeyboardCabinetViewModel from remembered state, so it must be called from
 * composition. The rememberSaveable values survive recomposition and configuration change, while
 * the snapshot lists and coroutine scope come from their own remember helpers.
 */
@Composable
fun getKeyboardCabinetViewModel(context: Context): KeyboardCabinetViewModel {
    // Every call constructs a new view model object, so identity is never stable across
    // recompositions; only the state holders passed in persist.
    return KeyboardCabinetViewModel(
        deleteModeRave = rememberSaveable {
            mutableStateOf(false)
        },
        clickedFolderIdxRV = rememberSaveable {
            // Starts with no folder clicked; null means no selection, not index zero.
            mutableStateOf(null)
        },
        selectedProductsIdxSL = rememberSnapshotStateList(),
        clickedProductRV = rememberSaveable {
            mutableStateOf(null)
        },
        cabinetFolders = rememberSnapshotStateList(),
        cabinetProductList = rememberSnapshotStateList(),
        isAnkoraProductClickedRVS = rememberSaveable {
            mutableStateOf(false)
        },
        ankoraUriPath = rememberSaveable {
            mutableStateOf(null)
        },
        context = context,
        userInfo = getUserInfo(),
        repositoryProvider = getRepositoryProvider(),
        coroutineScope = rememberCoroutineScope(),
        recentProductList = rememberSaveable {
            mutableStateOf(null)
        }
    )
}
