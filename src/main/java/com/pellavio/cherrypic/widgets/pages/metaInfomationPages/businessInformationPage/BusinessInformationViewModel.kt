/*
 * Loads the business information text from the meta repository on the IO dispatcher and publishes
 * it through a Compose state that the caller supplies and the view model exposes read-only. Being
 * offline or getting a failed result ends the load early; the matching callback runs on the Main
 * dispatcher and the stored text stays as it was.
 */
package com.pellavio.cherrypic.widgets.pages.metaInfomationPages.businessInformationPage

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusinessInformationViewModel(
  private val _businessInformation: MutableState<String>,
  override val application: Application,
  override val repoProvider: RepositoryProvider,
  override val userDefault: CherrypicUserInfo,
  override val viewModelScope: CoroutineScope
): CherrypicViewModelBase{
  val businessInformation : State<String> get() = _businessInformation

  /**
   * The returned Job belongs to viewModelScope, so callers may cancel or join it, and cancelling
   * the scope stops it too.
   */
  fun loadBusinessInformation(
    onError: (e: String) -> Unit,
    onDisconnected: () -> Unit,
  ): Job = viewModelScope.launch(Dispatchers.IO) {
    // Checked before any repository call, so no request is attempted while offline.
    if(!isNetworkConnectedNow) {
      withContext(Dispatchers.Main) {
        onDisconnected()
      }
      return@launch
    }

    val businessInformationState = repoProvider.metaRepo().getBusinessInformation()

    if(businessInformationState.isNotSuccessFul) {
      withContext(Dispatchers.Main) {
        onError(businessInformationState.message)
      }
      return@launch
    }
    // On success a null payload is stored as an empty string.
    _businessInformation.value = businessInformationState.data ?: ""
  }
}
