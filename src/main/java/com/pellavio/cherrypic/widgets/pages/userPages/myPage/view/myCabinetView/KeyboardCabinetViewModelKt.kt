/*
 * Builds a KeyboardCabinetViewModel from composition-scoped state, so each recomposition creates a
 * fresh wrapper object that reads and writes the same remembered holders.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getKeyboardCabinetViewModel(context: Context): KeyboardCabinetViewModel {
    // The view model object itself is not remembered; only the state holders passed in persist
    // across recompositions.
    return KeyboardCabinetViewModel(
        _isAllSelected = rememberSaveable {
            // rememberSaveable keeps this flag through configuration changes and process
            // recreation, unlike plain remember.
            mutableStateOf(false)
        },
        _selectedFolderId = rememberSaveable {
            // Starts with no folder selected; later values must be types the saved-state registry
            // can store, or saving fails.
            mutableStateOf(null)
        },
        _selectedItemList = rememberSnapshotStateList(),
        _focusedProduct = rememberSaveable {
            mutableStateOf(null)
        },
        _folderList = rememberSnapshotStateList(),
        _gridItemList = rememberSnapshotStateList(),
        _hasNext = rememberSaveable {
            mutableStateOf(false)
        },
        _lastIndex = rememberSaveable {
            mutableStateOf(null)
        },
        context = context,
        userDefault = getUserInfo(),
        repoProvider = getRepositoryProvider(),
        viewModelScope = rememberCoroutineScope(),
        _recentStickerList = rememberSaveable {
            mutableStateOf(null)
        }
    )
}
