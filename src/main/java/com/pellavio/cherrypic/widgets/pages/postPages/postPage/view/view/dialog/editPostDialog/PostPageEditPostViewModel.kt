package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.user.LimitedListSearchUserValue
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import com.pellavio.cherrypic.utils.string.getDescriptionAndTagListFromString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the edit-post dialog: it holds the selected limited users (at most 5), lists followers or
 * search results for picking them, and saves the post's description and limited-user list; all
 * state is injected as Compose state so the UI reads it directly.
 */
class PostPageEditPostViewModel(
    internal val _postObservable: PostObservable,
    private val _searchWord : MutableState<String>,
    private val _searchedUsersRefreshing : MutableState<Boolean>,
    private val _searchedUsers : SnapshotStateList<LimitedListSearchUserValue>,
    private val _followingUsers : SnapshotStateList<LimitedListSearchUserValue>,
    private val followerHasMore : MutableState<Boolean>,
    private val followerLastId : MutableState<Long?>,
    override val selectedUsers : SnapshotStateList<LimitedListSearchUserValue>,
    override val userDefault: CherrypicUserInfo,
    override val repoProvider: RepositoryProvider,
    override val application: Application,
    override val viewModelScope: CoroutineScope
)  : CherrypicViewModelBase, PostPageEditPostViewModelBase {

    /**
     * Read once when the instance is built, so a later change to the user setting is seen only by
     * a newly built view model.
     */
    override val isActiveCherryStyle : Boolean = userDefault.usingCherryStyle

    // An empty search word shows the user's followers instead of search results
    override val searchedUsers: SnapshotStateList<LimitedListSearchUserValue>
        get() {
            // The list returned switches the moment the word becomes empty or non-empty, even
            // before any reload has run, so callers should call initLoadSearchUserList after
            // setSearchWord.
            return if (_searchWord.value.isEmpty()) _followingUsers else _searchedUsers
        }
    override val searchWord: State<String>
        get() = _searchWord

    override val searchedUsersRefreshing: State<Boolean>
        get() = _searchedUsersRefreshing

    /**
     * Repositories are fetched from the provider once per instance.
     */
    private val followerRepo: FollowRepository = repoProvider.followRepo()
    private val userRepo : UserRepository = repoProvider.userRepo()
    internal val postRepo : PostRepository = repoProvider.postRepo()
    /**
     * Read fresh from the token repository on every access and falls back to an empty string when
     * no token is stored.
     */
    internal val accessToken get() = repoProvider.tokenRepo().getAccessToken() ?: ""

    fun clearSelectedUser(){
        selectedUsers.clear()
    }

    // At most 5 users can be selected; further selections trigger onOverflow
    fun selectUser(user : LimitedListSearchUserValue, onOverflow : () -> Unit){
        // Toggle: a user already selected (by equality) is removed. For example, with 5 selected,
        // tapping one of them leaves 4, while tapping a sixth calls onOverflow and changes
        // nothing.
        if(selectedUsers.contains(user)){
            selectedUsers.remove(user)
        }else if(selectedUsers.size < 5){
            selectedUsers.add(user)
        }else{
            onOverflow()
        }
    }

    fun setSearchWord(word : String) {
        _searchWord.value = word
    }

    /**
     * Replaces the selection with the given ids, fetching each user in turn on the IO dispatcher;
     * the returned Job lets the caller wait for or cancel the load.
     */
    fun initLoadSelectedUserList(userIds : List<Long>, onDisconnected: () -> Unit, onError: (String) -> Unit) : Job {
        return viewModelScope.launch(Dispatchers.IO){
            selectedUsers.clear()
            userIds
                .forEach { userId ->
                    if(userDefault.selfUserId == null || userId != userDefault.selfUserId){
                        // A failed lookup skips only that id, so onDisconnected or onError can
                        // fire once per remaining id.
                        val user = loadLimitedUserValue(userId, onDisconnected, onError) ?: return@forEach
                        selectedUsers.add(user)
                    }
                }
        }
    }

    /**
     * Returns null after reporting on the main thread when offline or when the response is not
     * successful; it also returns null, with no callback, when a successful response carries no
     * data.
     */
    suspend fun loadLimitedUserValue(userId : Long, onDisconnected: () -> Unit, onError: (String) -> Unit) : LimitedListSearchUserValue? {
        if(!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return null
        }

        val resp = repoProvider.userRepo().getUserInfoByUserId(accessToken, userId)
        if (resp.isNotSuccessFul()) {
            withContext(Dispatchers.Main){
                onError(resp.message ?: "")
            }
            return null
        }
        val user = resp.data ?: return null
        // isFollower is false here because the value comes from a profile lookup, not from the
        // follower list.
        return LimitedListSearchUserValue(
            userId = user.userId,
            userName = user.userName,
            description = user.userDescription,
            profile = user.userProfileThumbnail,
            userBadge = user.userBadge,
            isFollower = false
        )
    }

    /**
     * Loads the first follower page and resets paging, so it must run before loadMoreFollowers.
     */
    suspend fun initLoadFollowers(onError: (String) -> Unit, onDisconnected: () -> Unit){
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return
        }
        addInformationBreadCrumb("myPage", "initLoadFollowers")

        // Paging is reset before the request, so if the request fails followerHasMore stays false
        // and loadMoreFollowers does nothing until this runs again.
        followerHasMore.value =  false
        followerLastId.value = null

        val token = accessToken!!

        val resp = followerRepo.listFollowers(token, null)
        if(resp.isError()){
            withContext(Dispatchers.Main){
                onError(resp.message ?: "")
            }
            return
        }

        // The old list is cleared only after a non-error response, so on error the previous
        // followers stay visible.
        _followingUsers.clear()
        val followers = resp.data

        if (!followers.isNullOrEmpty()) {

            // Any non-empty first page enables loading more; an empty or null page leaves paging
            // off.
            followerHasMore.value = true

            _followingUsers.addAll(
                followers.map { user ->
                    LimitedListSearchUserValue(
                        userId = user.userId,
                        userName = user.userName ?: appContext.getString(R.string.unknown_user_name),
                        profile = user.userProfile,
                        description = user.userDescription,
                        userBadge = user.userBadge,
                        isFollower = true
                    )
                }
            )

            // The last follower's index becomes the cursor sent as lastId on the next page
            // request.
            followerLastId.value = followers.lastOrNull()?.index
        }
    }

    /**
     * Appends the next follower page after followerLastId, doing nothing while followerHasMore is
     * false.
     */
    suspend fun loadMoreFollowers(onError: (String) -> Unit, onDisconnected: () -> Unit) {
        if(!followerHasMore.value) { return }

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return
        }
        addInformationBreadCrumb("myPage", "initLoadFollowers")

        val token = accessToken!!
        val lastId = followerLastId.value
        val resp = followerRepo.listFollowers(token, lastId)
        if(resp.isError()){
            withContext(Dispatchers.Main){
                onError(resp.message ?: "")
            }
            return
        }

        // A null data body ends the call without changing the list or the paging state.
        val followers = resp.data ?: return

        // Only an empty page ends paging. For example, pages of 20, 20 and then 0 followers leave
        // 40 rows and followerHasMore false.
        if (followers.isEmpty()) {
            followerHasMore.value = false
        }else {
            _followingUsers.addAll(
                followers.map { user ->
                    LimitedListSearchUserValue(
                        userId = user.userId,
                        userName = user.userName ?: appContext.getString(R.string.unknown_user_name),
                        profile = user.userProfile,
                        description = user.userDescription,
                        userBadge = user.userBadge,
                        isFollower = true
                    )
                }
            )

            followerLastId.value = followers.lastOrNull()?.index
        }
    }

    /**
     * Replaces _searchedUsers with the server's results for the given word.
     */
    private suspend fun initLoadSearchedUsers(searchWord: String, onError: (String) -> Unit, onDisconnected: () -> Unit){
        if(!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main){
                onDisconnected()
            }
            return
        }

        addInformationBreadCrumb("myPage", "initLoadFollowers")

        val token = accessToken!!

        val resp = userRepo.searchUsersToSell(token, searchWord)
        if(resp.isError()){
            withContext(Dispatchers.Main){
                onError(resp.message ?: "")
            }
            return
        }

        // Cleared before the data check, so a successful response with null data leaves the search
        // list empty.
        _searchedUsers.clear()
        val users = resp.data ?: return

        _searchedUsers.addAll(users)

    }

    /**
     * Chooses followers or search results from the current search word and toggles the refreshing
     * flag around the load.
     */
    fun initLoadSearchUserList(onError: (String) -> Unit, onDisconnected: () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO){
            _searchedUsersRefreshing.value = true
            if(_searchWord.value.isEmpty()){
                initLoadFollowers(onError, onDisconnected)
            }else {
                initLoadSearchedUsers(_searchWord.value, onError, onDisconnected)
            }
            // The load helpers report errors through callbacks and return normally, so the flag is
            // reset after failures as well.
            _searchedUsersRefreshing.value = false
        }
    }

    /**
     * Sends the description edit and the limited-user edit as two separate requests from one IO
     * coroutine.
     */
    fun saveLimitedUserProductPost(post : PostDetailValue, userInputDescription : String, onError : (String) -> Unit, onDisconnected: () -> Unit, refreshPost : () -> Unit, onSuccess : suspend () -> Unit) : Job{
        return viewModelScope.launch(Dispatchers.IO){
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main){
                    onDisconnected()
                }
                return@launch
            }
            // Starts at once; refreshPost runs on the main thread when this edit succeeds, even if
            // the limited-user edit fails.
            val descriptionSave = async {
                // The typed text is split into a description and a tag list before sending.
                val (pDescription, pTags) = getDescriptionAndTagListFromString(userInputDescription)
                val resp = postRepo.editPostDescription(accessToken, post.postId, pDescription, pTags)
                withContext(Dispatchers.Main){
                    if (resp.isSuccessFul()) refreshPost() else onError(resp.message ?: "")
                }
                resp
            }
            val limitedUserSave = async {
                // The user ids are taken from selectedUsers at the moment this block runs.
                val resp = postRepo.editPostLimitedUserList(accessToken, post.postId, selectedUsers.map { it.userId })
                if (!resp.isSuccessFul()) {
                    withContext(Dispatchers.Main){
                        onError(resp.message ?: "")
                    }
                }
                resp
            }

            // Both edits run concurrently; success is reported only if both succeed
            val limitedUserSaveResp = limitedUserSave.await()
            // Returning here does not cancel descriptionSave, which is a child of this launch and
            // still finishes and reports its own result; each failed edit calls onError, so
            // onError can run twice.
            if(!limitedUserSaveResp.isSuccessFul()){
                return@launch
            }

            val descriptionSaveResp = descriptionSave.await()
            if(!descriptionSaveResp.isSuccessFul()){
                return@launch
            }

            // onSuccess is a suspend function and runs on the main dispatcher.
            withContext(Dispatchers.Main){
                onSuccess()
            }
        }
    }

}

/**
 * Must be called from a composable; the search word, refreshing flag and follower paging are saved
 * across configuration change and process restore, while the user lists and the scope live only as
 * long as the composition.
 */
@Composable
fun getPostPageEditPostViewModel(): PostPageEditPostViewModel{
    val postObservable = getPostObservable()

    // A new instance is created each time this is called, but the remembered state objects are the
    // same across recompositions, so each instance shares that state.
    return PostPageEditPostViewModel(
        _postObservable = postObservable,
        _searchWord = rememberSaveable { mutableStateOf("") },
        _searchedUsersRefreshing = rememberSaveable { mutableStateOf(false) },
        _searchedUsers = rememberSnapshotStateList(),
        _followingUsers = rememberSnapshotStateList(),
        followerHasMore = rememberSaveable { mutableStateOf(true) },
        followerLastId = rememberSaveable { mutableStateOf<Long?>(null) },
        selectedUsers = rememberSnapshotStateList(),
        userDefault = getUserInfo(),
        repoProvider = getRepositoryProvider(),
        application = getApplication(),
        viewModelScope = rememberCoroutineScope(),
    )
}
