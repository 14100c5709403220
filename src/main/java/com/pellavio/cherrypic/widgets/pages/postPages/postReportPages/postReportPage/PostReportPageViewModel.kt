/*
 * Reports a single post on behalf of the signed-in user and delivers the outcome through
 * callbacks. A composable factory builds the view model from the application, user info,
 * repository provider and a composition-bound coroutine scope. reportPost works on the IO
 * dispatcher: it checks connectivity, reads the stored access token, then calls the post
 * repository. Each callback is switched to the Main dispatcher, and at most one runs per call.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage

import android.app.Application

import com.pellavio.cherrypic.data.navigationResults.REPORT_POST_RESULT_REPORTED
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

class PostReportPageViewModel(
  private val _postId: Long,
  override val application: Application,
  override val repoProvider: RepositoryProvider,
  override val userDefault: CherrypicUserInfo,
  override val viewModelScope: CoroutineScope
): CherrypicViewModelBase {

  /**
   * Resolved once at construction and reused for every report call.
   */
  private val postRepo: PostRepository = repoProvider.postRepo()
  /**
   * The returned Job lets callers cancel or wait; since the scope comes from the composition,
   * leaving it cancels an unfinished report.
   */
  fun reportPost(
    onError: (errMsg: String) -> Unit,
    onDisconnected: () -> Unit,
    onSuccess: (result: String) -> Unit
  ): Job = viewModelScope.launch(Dispatchers.IO) {
    // Checked first, so an offline device never reads the token or reaches the repository.
    if (isNetworkConnectedNow().not()) {
      withContext(Dispatchers.Main){
        onDisconnected()
      }
      return@launch
    }

    // Only a NullPointerException from a missing token is turned into onError; any other exception
    // is not caught here.
    val accessToken = try {
      getAccessToken()
    } catch (e: NullPointerException) {
      withContext(Dispatchers.Main) {
        onError(e.message ?: e.toString())
      }
      return@launch
    }

    val reportState: ApiState<Unit> = postRepo.reportPost(
      accessToken = accessToken,
      postId = _postId
    )
    // Any state that isError rejects counts as success, and onSuccess always receives the constant
    // REPORT_POST_RESULT_REPORTED.
    if (reportState.isError()) {
      withContext(Dispatchers.Main) {
        onError(reportState.message)
      }
    } else  {
      withContext(Dispatchers.Main) {
        onSuccess(REPORT_POST_RESULT_REPORTED)
      }
    }
  }


  /**
   * Throws a NullPointerException when no access token is stored, which reportPost passes to
   * onError.
   */
  private fun getAccessToken(): String {
    return repoProvider.tokenRepo().getAccessToken()!!
  }
}

@Composable
fun getPostReportPageViewModel(postId: Long): PostReportPageViewModel {
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    val coroutineScope = rememberCoroutineScope()

    return PostReportPageViewModel(
        postId,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
