/*
 * Builds an UploadExViewModel in composition. The page index uses rememberSaveable, and the scope
 * is tied to this composition.
 */
@file:JvmName("UploadExViewModelKt")

package com.pellavio.cherrypic.widgets.pages.uploadExPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getUploadExViewModel(): UploadExViewModel {
    // The application context is used, so no activity is held by the view model.
    return UploadExViewModel(
        _backgroundAssets = rememberSnapshotStateList(),
        _currentPage = rememberSaveable { mutableIntStateOf(0) },
        _productList = rememberSnapshotStateList(),
        viewModelScope = rememberCoroutineScope(),
        appContext = LocalContext.current.applicationContext
    )
}
