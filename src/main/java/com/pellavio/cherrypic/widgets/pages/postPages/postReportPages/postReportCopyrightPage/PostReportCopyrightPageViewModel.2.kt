package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportCopyrightPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.type.ETypeReportPostCopyRight
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * Builds a new view model on every recomposition, while the selected type and text live in
 * saveable state, so they survive recomposition and configuration change.
 */
@Composable
fun getPostReportCopyrightPageViewModel(
    postId: Long
): PostReportCopyrightPageViewModel{
    // Starts from the enum's default type. A restored value replaces it after recreation.
    val selectedType = rememberSaveable { mutableStateOf(ETypeReportPostCopyRight.default()) }
    // Report text starts empty.
    val text = rememberSaveable { mutableStateOf("") }
    return PostReportCopyrightPageViewModel(
        postId = postId,
        selectedType = selectedType,
        text = text,
        application = getApplication(),
        userInfo = getUserInfo(),
        repository = getRepositoryProvider(),
        coroutineScope = rememberCoroutineScope()
    )
}
