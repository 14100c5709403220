/*
 * Produces a Compose mutable state that starts at the default add-decoration mode.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.EModeUploadExAddDecoration

/**
 * 초기 모드 상태를 생성하는 유틸.
 */
internal object AddDecorationModeInit : () -> MutableState<EModeUploadExAddDecoration> {
    /**
     * Each call makes a new state object, so a screen that needs one shared mode has to create it
     * once and keep that instance.
     */
    override fun invoke(): MutableState<EModeUploadExAddDecoration> =
        mutableStateOf(EModeUploadExAddDecoration.default())
}
