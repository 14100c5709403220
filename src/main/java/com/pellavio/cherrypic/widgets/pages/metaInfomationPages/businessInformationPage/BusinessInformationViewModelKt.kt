/*
 * Builds a BusinessInformationViewModel inside composition from a saveable text state, the
 * application, the user info, the repository provider and a coroutine scope tied to composition.
 */
package com.pellavio.cherrypic.widgets.pages.metaInfomationPages.businessInformationPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

@Composable
fun getBusinessInformationViewModel(): BusinessInformationViewModel {

  // Each recomposition creates a new view model object, but all of them share this remembered
  // state, which also survives configuration changes.
  val businessInformation= rememberSaveable{
    mutableStateOf("")
  }
  val application = getApplication()
  val userInfo = getUserInfo()
  val metaRepo = getRepositoryProvider()
  // The scope is cancelled when this composable leaves composition, which also cancels any load
  // still running.
  val viewModelScope = rememberCoroutineScope()

  return BusinessInformationViewModel(
    _businessInformation = businessInformation,
    application = application,
    repoProvider = metaRepo,
    userDefault = userInfo,
    viewModelScope = viewModelScope,
  )
}
