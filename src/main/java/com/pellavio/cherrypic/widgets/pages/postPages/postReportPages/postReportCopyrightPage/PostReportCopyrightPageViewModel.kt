package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportCopyrightPage

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ETypeReportPostCopyRight
import com.pellavio.cherrypic.data.enumData.type.getReasonCode
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.data.navigationResults.REPORT_POST_RESULT_REPORTED

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * The two MutableState parameters belong to the caller, so the setters below write straight into
 * that state and any composable reading it recomposes.
 */
class PostReportCopyrightPageViewModel(
    private val _postId: Long,
    private val _selectedReportType: MutableState<ETypeReportPostCopyRight>,
    private val _victimPostUrl: MutableState<String>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {

    private val postRepo: PostRepository = repoProvider.postRepo()

    fun getAccessToken(): String {
        // The !! throws if the token repository has no access token; reportPost calls this on the
        // IO dispatcher after the network check.
        return repoProvider.tokenRepo().getAccessToken()!!
    }

    val victimPostUrl: State<String>
        get() = _victimPostUrl

    /**
     * The JvmName is needed because the default getter would have the same JVM signature as
     * getSelectedReportType() below.
     */
    @get:JvmName("selectedReportTypeValue")
    val selectedReportType: ETypeReportPostCopyRight get() = _selectedReportType.value

    fun getSelectedReportType(): ETypeReportPostCopyRight {
        return _selectedReportType.value
    }

    fun setVictimPostUrl(url: String) {
        _victimPostUrl.value = url
    }

    fun setSelectedReportType(type: ETypeReportPostCopyRight) {
        _selectedReportType.value = type
    }

    /**
     * At most one callback runs per call, always on Main. The returned Job lives in the
     * composition's scope, so it is cancelled when that scope leaves.
     */
    fun reportPost(onError: (String) -> Unit, onDisconnected: () -> Unit, onSuccess: (String) -> Unit): Job = viewModelScope.launch(
        context = Dispatchers.IO
    ) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }

            return@launch
        }

        val state = postRepo.reportPost(
            accessToken = getAccessToken(),
            postId = _postId,
            reason = getReasonCode(_selectedReportType.value),
            url = _victimPostUrl.value
        )

        // On error, state.message goes to onError and the success callback is skipped.
        if (state.isError()) {
            withContext(Dispatchers.Main) {
                onError(state.message)
            }

            return@launch
        }

        withContext(Dispatchers.Main) {
            onSuccess(REPORT_POST_RESULT_REPORTED)
        }
    }
}

@Composable
fun getPostReportCopyrightPageViewModel(
    postId: Long
): PostReportCopyrightPageViewModel{
    // rememberSaveable starts the selection at default() and keeps it across configuration
    // changes.
    val selectedType = rememberSaveable { mutableStateOf(ETypeReportPostCopyRight.default()) }
    // The URL starts empty and is sent as typed.
    val text = rememberSaveable { mutableStateOf("") }
    return PostReportCopyrightPageViewModel(
        _postId = postId,
        _selectedReportType = selectedType,
        _victimPostUrl = text,
        application = getApplication(),
        userDefault = getUserInfo(),
        repoProvider = getRepositoryProvider(),
        viewModelScope = rememberCoroutineScope()
    )
}
