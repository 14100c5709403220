package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.models.vo.comment.CommentValue
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostViewModel : PostAndUserSyncViewModel,PostObserver,PostViewModelBase,CherrypicViewModelBase {
    private val postRepo: PostRepository = PostRepository()
    private val _amplitude: Amplitude = Amplitude.getInstance()
    private val _commentDonation: MutableState<Int?> = mutableStateOf(null)
    private val _sendingComment: MutableState<Boolean> = mutableStateOf(false)

    //MARK: 세부 댓글
    private val _selectedParentComment: MutableState<CommentValue?> = mutableStateOf(null)
    private val _subCommentLastIndex: MutableState<Long?> = mutableStateOf(null)
    private val _subCommentHasMore: MutableState<Boolean> = mutableStateOf(false)

    //MARK: 댓글 페이지 로드
    fun loadMoreSubCommentList(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        val postId = currentPost.value?.postId ?: return@launch
        val parentCommentId = _selectedParentComment.value?.commentId ?: return@launch

        // Paging stops once a fetch returns nothing; the flag must already be true for the first
        // page to load, and nothing here sets it back to true.
        if(!_subCommentHasMore.value)return@launch

        if(!isNetworkConnectedNow()){
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return@launch
        }

        addInformationBreadCrumb("postPage","loadMoreSubcommentList")

        val res = postRepo.getSubCommentList(
            getAccessToken(),
            postId,
            parentCommentId,
            _subCommentLastIndex.value
        )

        if(res.isNotSuccessFul()){
            withContext(Dispatchers.Main){
                onError(res.message ?: "")
            }
            return@launch
        }

        val newList = res.data
        if(newList.isNullOrEmpty()){
            _subCommentHasMore.value = false
            return@launch
        }

        _subCommentHasMore.value = true
        // The id of the last item in this page becomes the cursor for the next request; a null
        // cursor asks for the first page.
        _subCommentLastIndex.value = newList.last().commentId

        withContext(Dispatchers.Main){
            // The list is appended on the main thread, so each call must follow the previous
            // cursor, or the same page can be added twice.
            subCommentList.addAll(newList)
        }
    }


    //MARK: 글 등록 및 삭제
    fun addComment(
        message: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if(!isNetworkConnectedNow()){
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return@launch
        }

        // This flag is set before the request and cleared in finally, so it resets on error, early
        // return and cancellation alike.
        _sendingComment.value = true
        try{
            val res = postRepo.createComment(
                getAccessToken()!!,
                currentPost.value!!.postId,
                _commentDonation.value,
                message
            )

            if(res.isError()){
                withContext(Dispatchers.Main){
                    onError(res.message ?: "")
                }
                return@launch
            }

            // The donation is read again after the request, so analytics record the amount held in
            // state at this point.
            val donation = _commentDonation.value
            if(donation != null){
                _amplitude.track("don_comment", mapOf("price" to donation))
                logEventFirebase("don_comment"){
                    val bundle = Bundle().apply {
                        putInt("price", donation)
                    }
                    return@logEventFirebase bundle
                }
            }

            // The comment list reloads before the post refreshes, and the donation is cleared only
            // after both joined jobs finish, so the amount stays in state until the reloads are
            // done.
            initLoadCommentList(onError,onDisconnected).join()
            refreshCurrentPost(onError,onDisconnected).join()
            clearDonation()
            // The cherry balance is reloaded after a comment because a donation can change it;
            // this runs even when no donation was attached.
            userDefault.loadCherryBalance(getAccessToken()!!)

            withContext(Dispatchers.Main){
                onSuccess()
            }
        }finally {
            _sendingComment.value = false
        }
    }

    fun addSubCommentByParentComment(
        message: String,
        parentCommentId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if(!isNetworkConnectedNow()){
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return@launch
        }

        // Nothing here reloads the sub-comment list or changes the paging cursor after a reply is
        // posted; onSuccess is the only follow-up.
        val res = postRepo.createSubComment(
            getAccessToken()!!,
            currentPost.value!!.postId,
            parentCommentId,
            message
        )

        if(res.isError()){
            withContext(Dispatchers.Main){
                onError(res.message ?: "")
            }
            return@launch
        }

        withContext(Dispatchers.Main){
            onSuccess()
        }
    }
}
