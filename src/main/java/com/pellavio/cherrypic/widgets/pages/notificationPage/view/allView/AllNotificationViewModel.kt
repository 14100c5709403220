/*
 * Keeps the notification list for an all-notifications screen, pages it in from the notification
 * repository, marks entries read locally and on the server, and reads or writes one on/off
 * notification setting. getAllNotificationViewModel builds the class from remembered Compose
 * state, so the list, paging cursor, more-flag and setting live in the composition, and each new
 * instance shares them. Every network method first checks connectivity; when offline it calls
 * onDisconnected on the Main dispatcher and stops. Otherwise it calls the repository with the
 * access token and reports a non-success ApiState through onError on Main. Paging needs
 * loadInitNotifications to succeed first, because it sets the lastIndex cursor and the hasMore
 * flag that loadMoreNotifications reads.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue
import com.pellavio.cherrypic.models.vo.notification.FollowNotificationValue
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

/**
 * lastIndex is the paging cursor, holding the id of the last loaded notification, and hasMore
 * gates further page requests; both are shared with the caller's state.
 */
class AllNotificationViewModel(
    private val _notificationList: SnapshotStateList<NotificationValueBase>,
    private val lastIndex: MutableState<Long?>,
    private val hasMore: MutableState<Boolean>,
    private val _notificationConfig: MutableState<Boolean>,
    private val _amplitude: Amplitude,
    private val _language: State<String>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {
    /**
     * Resolved once, when the object is built.
     */
    private val notificationRepo: NotificationRepository = repoProvider.notificationRepo()

    /**
     * Read again from the token repository on each access; every caller applies !! to it, so a
     * missing token throws inside the launched coroutine.
     */
    private val accessToken get() = repoProvider.tokenRepo().getAccessToken()

    /**
     * Returns the state object itself, so composables that read it recompose when the config
     * methods below change it.
     */
    fun isSetOn(): MutableState<Boolean> {
        return _notificationConfig
    }

    fun isLogin(): Boolean {
        // Both must hold: the token repository reports a login and the user info has loaded.
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()
    }

    /**
     * Returns the live snapshot list typed as List, so reads during composition track later
     * changes.
     */
    fun getNotificationList(): List<NotificationValueBase> {
        return _notificationList
    }

    /**
     * Marks entries read in the local list only, with no server call; it runs on Main because the
     * UI observes the snapshot list.
     */
    suspend fun readAllNotification() {
        withContext(Dispatchers.Main) {
            // Filtering first gives a separate list to iterate, so replacing elements of
            // _notificationList below does not change the list being walked.
            val willReadList = _notificationList.filter { notification ->
                !notification.read
            }

            willReadList.forEach {
                val index = _notificationList.indexOf(it)
                // Subtypes other than these four map to null and stay unread, whereas
                // readNotification throws for them.
                val readItem = when (it) {
                    is SocialNotificationValue -> it.copy(read = true)
                    is NewsNotificationValue -> it.copy(read = true)
                    is BusinessNotificationValue -> it.copy(read = true)
                    is FollowNotificationValue -> it.copy(read = true)
                    else -> null
                }

                // indexOf returns -1 if the item is no longer in the list, and that entry is
                // skipped.
                if (index >= 0 && readItem != null) {
                    _notificationList[index] = readItem
                }
            }
        }
    }

    /**
     * The result goes into the shared setting state; onError receives the repository message.
     */
    fun loadNotificationConfig(onError: (String) -> Unit, onDisconnected: () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val resp = notificationRepo.getAllNotificationConfig(accessToken!!)

            if (resp !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    onError(resp.message)
                }
            } else {
                // A Success whose data is null throws here.
                _notificationConfig.value = resp.data!!
            }
        }
    }

    /**
     * The local state changes only after the server accepts the new value. If setting true fails,
     * the value stays false and onError fires.
     */
    fun setNotificationConfig(
        setting: Boolean,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }
            val resp = notificationRepo.setAllNotificationConfig(accessToken!!, setting)

            if (resp !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    onError(resp.message)
                }
            } else {
                _notificationConfig.value = setting
            }
        }
    }

    /**
     * Only failure is reported here; the count map is loaded and kept by userDefault. Runs in the
     * caller's scope, so it is cancelled with that scope.
     */
    fun refreshUnreadNotiCount(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {

            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            val resp = userDefault.loadCountUnReadNotificationMap(
                accessToken = accessToken!!
            )

            if (isNotSuccessFul(resp)) {
                withContext(Dispatchers.Main) {
                    onError(resp.message)
                }
            }
        }
    }

    /**
     * Replaces the list with the first page and resets the cursor and more-flag from it.
     */
    fun loadInitNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {

            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            // Clearing before the request means a failed or empty reply leaves an empty list.
            withContext(Dispatchers.Main) {
                _notificationList.clear()
            }

            val resp = notificationRepo.getAllNotifications(
                accessToken = accessToken!!,
                language = _language.value
            )

            if (resp !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    onError(resp.message)
                }
                return@launch
            }

            val list = resp.data
            // True for both null and empty data: null != false is true, and an empty list gives
            // true != false.
            if (list?.isEmpty() != false) {
                hasMore.value = false
                lastIndex.value = null
                return@launch
            }

            hasMore.value = true
            // The next page request sends this id as its cursor.
            lastIndex.value = list.last().notificationId

            withContext(Dispatchers.Main) {
                // Cleared again so anything appended while the request ran is dropped before the
                // new page goes in.
                _notificationList.clear()
                _notificationList.addAll(list)
            }

            // Tracks one passive analytics event per fetched item of a listed type on every
            // initial load; other types are not tracked.
            list.forEach {
                when (it.type) {
                    "postLike" -> {
                        _amplitude.track("likey_post_passive")
                    }

                    "follow" -> {
                        _amplitude.track("follow_passive")
                    }

                    "comment" -> {
                        _amplitude.track("comment_passive")
                    }

                    "subComment" -> {
                        _amplitude.track("reply_passive")
                    }

                    "commentLike" -> {
                        _amplitude.track("likey_comment_passive")
                    }

                    "productSelled" -> {
                        _amplitude.track("buy_passive")
                    }
                }
            }

        }
    }

    /**
     * Appends the page after lastIndex with no check for duplicates.
     */
    fun loadMoreNotifications(
        scope: CoroutineScope,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return scope.launch(Dispatchers.IO) {

            if (!isNetworkConnectedNow()) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }

            // hasMore starts false in the factory, so this returns without a request until an
            // initial load has returned items, and again after any empty page.
            if (hasMore.value == false) return@launch

            val resp = notificationRepo.getAllNotifications(
                accessToken = accessToken!!,
                lastIndex = lastIndex.value,
                language = _language.value
            )

            if (resp !is ApiState.Success) {
                withContext(Dispatchers.Main) {
                    onError(resp.message)
                }
                return@launch
            }

            val list = resp.data
            if (list?.isEmpty() != false) {
                hasMore.value = false
                lastIndex.value = null
                return@launch
            }
            hasMore.value = true
            lastIndex.value = list.last().notificationId

            withContext(Dispatchers.Main) {
                _notificationList.addAll(list)
            }
        }
    }

    /**
     * A suspend function running in the caller's context: the server is told first, and the local
     * entry is updated only after a success.
     */
    suspend fun readNotification(
        notificationId: Long,
        category: ECategoryNotification,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) {
        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return
        }

        val resp = notificationRepo.readNotification(
            accessToken = accessToken!!,
            notificationId = notificationId,
            category = category
        )

        if (resp !is ApiState.Success) {
            withContext(Dispatchers.Main) {
                onError(resp.message)
            }
            return
        }

        // Nothing is marked if no entry with this id is in the list when the reply arrives, for
        // example after the list was cleared.
        withContext(Dispatchers.Main) {
            // Nothing is marked if no entry with this id is in the list when the reply arrives, for
            // example after the list was cleared.
            val readItem = _notificationList.firstOrNull { notiEntry ->
                notiEntry.notificationId == notificationId
            } ?: return@withContext

            val index = _notificationList.indexOf(readItem)
            // Matches the exact runtime class, so a subclass of one of these types would reach
            // else and throw.
            when (readItem.javaClass) {
                NewsNotificationValue::class.java -> {
                    _notificationList[index] = (readItem as NewsNotificationValue).copy(read = true)
                }

                BusinessNotificationValue::class.java -> {
                    _notificationList[index] =
                        (readItem as BusinessNotificationValue).copy(read = true)
                }

                SocialNotificationValue::class.java -> {
                    _notificationList[index] =
                        (readItem as SocialNotificationValue).copy(read = true)
                }

                FollowNotificationValue::class.java -> {
                    _notificationList[index] =
                        (readItem as FollowNotificationValue).copy(read = true)
                }

                else -> throw IllegalArgumentException(
                    appContext.getString(R.string.notification_page_parse_wrong_notification_type)
                )
            }
        }
    }
}

/**
 * Each call builds a new instance, but the states come from remember or rememberSaveable, so
 * instances share them across recompositions.
 */
@Composable
fun getAllNotificationViewModel(): AllNotificationViewModel {

    val activity = getActivity()
    val amplitude = getAmplitude()
    val notificationList = rememberSnapshotStateList<NotificationValueBase>()
    val lastDateState = rememberSaveable { mutableStateOf<Long?>(null) }
    // Passed as hasMore; its start value of false keeps loadMoreNotifications idle until
    // loadInitNotifications gets a non-empty page.
    val hasNoMoreDataState = rememberSaveable { mutableStateOf(false) }
    // Passed as the notification setting and filled by loadNotificationConfig.
    val firebaseSetting = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userInfo = getUserInfo()
    val provider = getRepositoryProvider()
    // Used as viewModelScope, so jobs launched in it are cancelled when this call leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered once; the language code it yields is sent with every notification list request.
    val lang = remember { derivedStateOf { getLocale(activity).language } }

    return AllNotificationViewModel(
        _notificationList = notificationList,
        lastIndex = lastDateState,
        hasMore = hasNoMoreDataState,
        _notificationConfig = firebaseSetting,
        _amplitude = amplitude,
        _language = lang,
        application = application,
        repoProvider = provider,
        userDefault = userInfo,
        viewModelScope = coroutineScope
    )
}
