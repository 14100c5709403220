package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.snapshotStateList.updateData
import com.pellavio.cherrypic.utils.string.getDescriptionAndTagListFromString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostViewModel(
    private val postRepo: PostRepository
) : PostAndUserSyncViewModel(), PostObserver, PostViewModelBase, CherrypicViewModelBase {
    private lateinit var _postObservable: PostObservable

    private var userSelfId: Long? = null

    fun editPostDescription(
        userInputDescription: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Read before the network check and the request, so a current post must already be set or
        // this throws; the same ID is used for the notification.
        val pId = currentPost.value!!.postId

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        // The input is split into a description and a tag list before sending.
        val (pDescription, pTags) = getDescriptionAndTagListFromString(userInputDescription)
        val repoResponse = postRepo.editPostDescription(accessToken!!, pId, pDescription, pTags)

        if (repoResponse.isError()) {
            withContext(Dispatchers.Main) { editPostDescriptionError(onError, repoResponse) }
            return@launch
        }

        // The success callback runs even when the response carries no data; observers are then not
        // notified.
        withContext(Dispatchers.Main) { editPostDescriptionSuccess(onSuccess) }

        val data = repoResponse.data ?: return@launch

        // Observers get the server's description and tags rather than the local input, so all
        // subscribers agree with what was stored.
        _postObservable.notifyObservers(
            pId,
            currentPost.value!!.copyChanges(
                description = data.description,
                tags = data.tags.map { PostDetailTagValue(id = it.id, name = it.name) },
            )
        )
    }

    fun refreshCurrentPost(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        // With no current post, the refresh ends without a request or a callback.
        val pId = currentPost.value?.postId ?: return@launch

        val repoResponse = postRepo.getPostById(
            accessToken,
            userSelfId = userSelfId,
            currentPost.value!!
        )

        if (repoResponse.isError()) {
            withContext(Dispatchers.Main) { refreshCurrentPostError(onError, repoResponse) }
            return@launch
        }

        withContext(Dispatchers.Main) { refreshCurrentPostSuccess(repoResponse) }
    }

    override suspend fun handlePostChanged(
        postId: Long,
        changes: PostChangesValue
    ) = withContext(Dispatchers.Main) {
        applyPostChanged(postId, changes)
    }

    override suspend fun handleUserChanged(
        userId: Long,
        changes: UserChangesValue
    ) = withContext(Dispatchers.Main) {
        // Every listed post by this user is updated, and the change is stored for lists loaded
        // later.
        updateData(postList, userIdMatches(userId), userChangeUpdate(changes))
        putChange(userId, changes)
    }

    fun deletePostByPostId(
        postId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }

        val repoResponse = postRepo.deletePost(
            accessToken!!,
            postId = postId
        )

        if (repoResponse.isError()) {
            withContext(Dispatchers.Main) { deletePostError(onError, repoResponse) }
            return@launch
        }

        withContext(Dispatchers.Main) { deletePostSuccess(onSuccess) }

        // A null change records the post as deleted, so later reads of this post ID see it as
        // gone.
        putChange(
            postId,
            null
        )

        // Deletion is broadcast as a null change; after it, this view model unsubscribes so it
        // gets no further updates for the removed post.
        _postObservable.notifyObservers(postId, null)
        _postObservable.unsubscribe(observer = this@PostViewModel)
    }
}
