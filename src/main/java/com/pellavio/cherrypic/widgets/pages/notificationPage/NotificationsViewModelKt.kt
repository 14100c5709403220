/*
 * Creates a NotificationsViewModel from inside composition. The category filter and the coroutine
 * scope are remembered, and the user info, application and repository provider are read from the
 * surrounding composition.
 */
@file:JvmName("NotificationsViewModelKt")

package com.pellavio.cherrypic.widgets.pages.notificationPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.hilt.providers.repositoryProvider
import com.pellavio.cherrypic.hilt.providers.userInfo
import com.pellavio.cherrypic.utils.compose.application

/**
 * A new NotificationsViewModel is constructed on every call because the constructor itself is not
 * remembered. The coroutine scope is cancelled once this call leaves composition.
 */
@Composable
fun getNotificationsViewModel() = NotificationsViewModel(
    notificationCategoryState = rememberSaveable {
        // The filter starts at ALL, and rememberSaveable keeps the chosen enum across activity
        // recreation.
        mutableStateOf(ECategoryNotification.ALL)
    },
    userInfo = userInfo,
    application = application,
    repositoryProvider = repositoryProvider,
    coroutineScope = rememberCoroutineScope()
)
