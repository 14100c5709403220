/*
 * Each call yields a new Compose state for an optional FolderValue, starting as null.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.pellavio.cherrypic.models.vo.folder.FolderValue

object NewFolderState : () -> MutableState<FolderValue?> {
    override fun invoke() = mutableStateOf<FolderValue?>(null)
}
