/*
 * Drives the search and tag community view models against the server in StandIns.rest, and opens
 * the same pages in a running MainActivity. The repositories are built by hand, and a
 * java.lang.reflect.Proxy implements RepositoryProvider by returning the map entry named after
 * each called method. Tests seed the server store directly through publish, meta entries and
 * bookmarks, and use unique words so that data left by other tests does not match. The view models
 * post their results to the main looper, so await idles it until a condition holds. App tests
 * record uncaught exceptions through the default handler, which closeApp puts back after each
 * test.
 */
package com.pellavio.cherrypic.search

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Bookmark
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.User
import cherrypic.stub.bookmarks
import cherrypic.stub.follows
import cherrypic.stub.posts
import cherrypic.stub.tagFollows
import cherrypic.stub.tagId
import com.google.firebase.FirebaseApp
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.models.vo.tag.searchTag.RecommendSearchTagValue
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.repositories.repo.BestRepository
import com.pellavio.cherrypic.repositories.repo.BookmarkRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.MyRepository
import com.pellavio.cherrypic.repositories.repo.RecentSearchRepository
import com.pellavio.cherrypic.repositories.repo.TagRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.screenText
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.RecommendSearchViewModel
import com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage.SearchDescriptionViewModel
import com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage.SearchSubmitFirst
import com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage.SearchResultViewModel
import com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage.ShareSearchAction
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.CommunityTagDetailViewModel
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage.RecommendCommunityTagViewModel
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.searchCommunityTagPage.SearchCommunityTagViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The search and tag community pages' view models against the REST stand-in, with the
 * repositories built as the app's graph builds them.
 */
@RunWith(CherrypicTestRunner::class)
class SearchPagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    /**
     * userInfo is shared by signIn and the repositories that take it, so the user loaded by signIn
     * is the one they act for.
     */
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)
    /**
     * Each key must match a RepositoryProvider method name exactly; if a called method has no
     * entry, getValue throws NoSuchElementException.
     */
    private val repos = mapOf<String, Any>(
        "tokenRepo" to TokenRepository(prefs),
        "metaRepo" to MetaRepository(api, app),
        "tagRepo" to TagRepository(api, app),
        "bestRepo" to BestRepository(api, app),
        "myRepo" to MyRepository(api, app),
        "userRepo" to UserRepository(api, app, amplitude),
        "followRepo" to FollowRepository(api, app),
        "bookmarkRepo" to BookmarkRepository(api, userInfo, app),
        "recentSearchRepo" to RecentSearchRepository(prefs),
        "cherrypicRepo" to CherrypicRepository(api, userInfo, app),
    )
    /**
     * The handler ignores the arguments and answers by method name alone. Object methods such as
     * toString also reach it and, having no map entry, throw.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    /**
     * The view models launch their requests on this IO scope; the tests wait on the returned jobs
     * and on the main looper.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val store = StandIns.rest.store
    private val locale = mutableStateOf("en")
    /**
     * Any error reported to onError fails the test with the server's message.
     */
    private val noError: (String) -> Unit = { fail(it) }
    /**
     * Reaching the offline callback fails the test, since every request should reach the server.
     */
    private val online: () -> Unit = { fail("offline") }

    /**
     * A new test instance is created for every test, so the getApps check keeps Firebase from
     * being initialized twice in one process.
     */
    init {
        // As CherrypicApp.onCreate does (the likes are logged to Firebase Analytics).
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    }

    /** Runs the main looper until [until] holds (the view models post their results there). */
    private fun await(until: () -> Boolean) {
        // 2000 rounds of a 5 ms sleep bound the wait to roughly ten seconds, plus the time spent
        // idling, before the test fails.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /**
     * Waits on the main looper until the job completes, so results the job posted there have a
     * chance to land.
     */
    private fun Job.await() = await { isCompleted }

    /**
     * Stores the user's tokens and loads their info into userInfo, so follows and bookmarks made
     * through the repositories belong to this user.
     */
    private fun signIn(user: User = TestAccounts.newUser()): User {
        val token = TestAccounts.signIn(repoProvider.tokenRepo(), user)
        runBlocking { userInfo.loadUserInfo(token.accessToken) }
        return user
    }

    /** A post published by [user] (as the canvas page publishes one), with its tags. */
    private fun publish(user: User, description: String, vararg tags: String, price: Int? = null): Long = synchronized(store) {
        val id = store.nextId("post")
        store.posts()[id] = UploadedPost(id, user.id, description, null, tags.toList(), listOf(byteArrayOf(1)),
            if (price != null) listOf(byteArrayOf(2)) else emptyList(), false, price, null, "ILLUSTRATION", null, null)
        // Calls store.tagId for each tag, ignoring the result, so each tag is known to the store
        // before any page looks it up.
        tags.forEach { store.tagId(it) }
        id
    }

    /**
     * For example, nanoTime 1000000 gives "wlfls": a letter, then base-36 digits, with nothing
     * that search input filtering removes.
     */
    private fun uniqueWord() = "w" + System.nanoTime().toString(36)

    private val crashes = mutableListOf<Throwable>()
    /**
     * The handler in force when the test instance is built is kept so closeApp can put it back.
     */
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private var launched: ActivityController<MainActivity>? = null

    /** The activity's last Compose dispatches run before the next test starts. */
    @After
    fun closeApp() {
        // The activity is taken through pause, stop and destroy before settle drains the work
        // still queued.
        launched?.pause()?.stop()?.destroy()
        settle()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /** The running app with [user] signed in, as a login leaves it; what composition throws is recorded. */
    private fun appSignedIn(user: User, link: String? = null): MainActivity {
        // Exceptions thrown on any thread are collected instead of ending the process, and shows
        // then asserts that there were none.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // Tokens go through the app's own provider, not the proxy, because that is the one the
        // launched activity reads.
        TestAccounts.signIn(getRepoProvider(app).tokenRepo(), user)
        // When a link is given, the activity is launched with it as a deep link.
        return launchMain(link).also { launched = it }.get()
    }

    /** Follows [path] in the app: it reaches [route] and its page shows [texts], with nothing thrown. */
    private fun MainActivity.shows(path: String, route: String, vararg texts: String) {
        // open returns the route pattern it reached, with placeholders, which is why callers pass
        // templates such as {search_query}.
        assertEquals(route, open(path))
        // Passes once every expected text appears inside some on-screen string; the message shows
        // the screen and any crashes when it fails.
        assertTrue("$path: ${screenText()} $crashes", until { texts.all { t -> screenText().any { it.contains(t) } } })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    // In the app: each route opens its page, which shows the stand-in's tags, words, posts and users; a follow from the page reaches the stand-in.
    @Test
    fun searchTabShowsItsRecommendedTagsAndFollowsOneInTheApp() {
        val tag = uniqueWord()
        publish(TestAccounts.newUser(), "a drawing", tag)
        // The recommended tags are stored as a JSON array of id and name, using the id the store
        // gave the tag.
        store.meta["recommendSearchTags"] = "[{\"id\":${store.tagId(tag)},\"name\":\"$tag\"}]"
        val me = TestAccounts.newUser()
        val main = appSignedIn(me)
        main.shows("search/recommend_tag", "search/recommend_tag", tag)
        tap("followButton")
        // The follow tapped in the app must show up as the user's row in the store's tag follows.
        assertTrue(until { store.tagFollows().values.any { it.userId == me.id && it.tagId == store.tagId(tag) } })
    }

    @Test
    fun searchInputShowsTheRecommendedWordsAndRecentSearchesInTheApp() {
        store.meta["recommendSearchQueries"] = "[\"cat\",\"sunset\"]"
        // The word is written to the shared preferences, where the launched app's recent searches
        // read it.
        RecentSearchRepository(prefs).addSearchWord("dusk", mutableStateListOf())
        val main = appSignedIn(TestAccounts.newUser())
        main.shows("search/recommend_word?search_query=su", "search/recommend_word?search_query={search_query}", "cat", "sunset", "dusk")
    }

    @Test
    fun searchResultsShowTheUsersFoundAndFollowOneInTheApp() {
        val word = uniqueWord()
        // The author's name is the unique word, so the user search finds this one account.
        val author = TestAccounts.newUser(name = word)
        publish(author, "a $word at dusk")
        val me = TestAccounts.newUser()
        val main = appSignedIn(me)
        main.shows("search?search_query=$word&search_category=USER", "search?search_query={search_query}&search_category={search_category}", author.name)
        tap("Search Result User Follow Button")
        // until waits for the follow to reach the server.
        assertTrue(until { store.follows(me.id, author.id) })
    }

    @Test
    fun aSharedSearchLinkOpensTheResultsOfTheWholeWords() {
        // The ampersand and spaces check that the shared link keeps the query whole instead of
        // splitting it at the ampersand.
        val words = "${uniqueWord()} & more"
        val me = TestAccounts.newUser()
        val main = appSignedIn(me)
        // The share starts a chooser, whose EXTRA_INTENT carries the link as EXTRA_TEXT.
        ShareSearchAction(searchResultViewModel(words), main)()
        val link = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The first activity is closed before the link relaunches the app.
        closeApp()
        appSignedIn(me, link)
        // The results page must show the whole query, ampersand included.
        assertTrue("$link: ${screenText()}", until { screenText().any { it.contains(words) } })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun tagCommunityPagesShowTheBestTagAndItsDetailAndFollowInTheApp() {
        val tag = uniqueWord()
        publish(TestAccounts.newUser(), "first", tag)
        val tagId = store.tagId(tag)
        val me = TestAccounts.newUser()
        val main = appSignedIn(me)
        main.shows("tag/recommend", "tag/recommend", tag)
        // The tag search page is only checked for reaching its route without a crash; no texts are
        // required.
        main.shows("tag/search", "tag/search")
        main.shows("tag/detail?tag_id=$tagId", "tag/detail?tag_id={tag_id}", tag)
        tap("followButton")
        assertTrue(until { store.tagFollows().values.any { it.userId == me.id && it.tagId == tagId } })
    }

    // The search tab's recommended tags, each with its counts and posts, and following one.
    @Test
    fun searchTabShowsTheRecommendedTagsAndFollowsOne() {
        val author = TestAccounts.newUser()
        val tag = uniqueWord()
        val first = publish(author, "a drawing", tag)
        val second = publish(author, "another", tag)
        store.meta["recommendSearchTags"] = "[{\"id\":${store.tagId(tag)},\"name\":\"$tag\"}]"
        signIn()
        val tags = mutableStateListOf<RecommendSearchTagValue>()
        val vm = RecommendSearchViewModel(tags, app, repoProvider, userInfo, scope, locale)
        vm.loadRecommendTags(noError, online)
        // Results arrive on the main looper, so the test waits for the one recommended tag.
        await { tags.size == 1 }
        assertEquals(tag, tags[0].tagName)
        assertEquals(2L, tags[0].tagPostCount)
        // The tag's posts come newest first: second, then first.
        assertEquals(listOf(second, first), tags[0].posts.map { it.postId })
        assertFalse(tags[0].tagIsFollow)

        vm.setFollow(tags[0].tagId, noError, online)
        await { tags[0].tagIsFollow }
        // Following updates the count shown on the tag to 1, and cancelling brings it back to 0.
        assertEquals(1L, tags[0].tagFollowerCount)
        vm.cancelFollow(tags[0].tagId, noError, online)
        await { !tags[0].tagIsFollow }
        assertEquals(0L, tags[0].tagFollowerCount)
    }

    // The search input's recommended words and the recent searches, kept on the device.
    @Test
    fun searchInputKeepsEightRecentSearchesAndLoadsTheRecommendedWords() {
        store.meta["recommendSearchQueries"] = "[\"cat\",\"sunset\"]"
        val recent = mutableStateListOf<String>()
        val words = mutableStateListOf<String>()
        val vm = SearchDescriptionViewModel(mutableStateOf(""), words, recent, app, repoProvider, userInfo, scope)
        // The words load from the meta entry set above.
        vm.loadRecommendSearchWord(noError, online).await()
        await { words.toList() == listOf("cat", "sunset") }

        // "%" is removed from the search word, so "50%off" becomes "50off".
        vm.setSearchWord("50%off")
        assertEquals("50off", vm.searchWord)
        (1..9).forEach { vm.addRecentSearchWord("word$it").await() }
        // Nine adds keep only the eight newest words, word9 down to word2, with word1 dropped.
        // Re-adding word5 then moves it to the front instead of listing it twice.
        vm.addRecentSearchWord("word5").await()
        // The newest first, one entry per word, at most eight.
        val expected = listOf("word5", "word9", "word8", "word7", "word6", "word4", "word3", "word2")
        assertEquals(expected, vm.recentSearchList)
        vm.deleteRecentSearchWord("word9").await()
        // A fresh repository over the same preferences reads the list, which shows it was
        // persisted and not just kept in the view model.
        assertEquals(expected - "word9", RecentSearchRepository(prefs).getRecentSearchWords())
    }

    /**
     * Builds a results view model with fresh state holders, the POST tab and both filters set to
     * ALL.
     */
    private fun searchResultViewModel(word: String) = SearchResultViewModel(
        word, mutableStateOf(false), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
        mutableStateOf(EFilterHomeProduct.ALL), mutableStateOf(EFilterHomePrice.ALL), mutableStateOf(false),
        mutableStateListOf<PostValue>(), mutableStateListOf<UserSearchValue>(), mutableStateOf(ECategorySearchResult.POST),
        amplitude, locale, mutableStateMapOf(), mutableStateMapOf(), app, repoProvider, userInfo, scope,
    )

    // The posts and users found for the words, a like (bookmark) from the results, the filters.
    @Test
    fun searchResultsFindPostsAndUsersAndLikeAPost() {
        val word = uniqueWord()
        val author = TestAccounts.newUser(name = word)
        val plain = publish(author, "a $word at dusk")
        val sticker = publish(author, "stickers of $word", price = 3)
        // This post's description lacks the word even though its author's name is the word; its
        // absence from the two results shows that post search does not match author names.
        publish(author, "nothing to find")
        val me = signIn()
        val vm = searchResultViewModel(word)

        vm.loadInitPostList(scope, noError, online).await()
        await { vm.postList.size == 2 }
        assertEquals(setOf(plain, sticker), vm.postList.map { it.postId }.toSet())
        // PRODUCT_ONLY keeps only the priced post.
        vm.setProductFilter(scope, EFilterHomeProduct.PRODUCT_ONLY, noError, online)
        await { vm.postList.map { it.postId } == listOf(sticker) }

        val post = vm.postList.single()
        // A like is stored on the server as a bookmark for the signed-in user.
        vm.addLike(post, noError, online).await()
        await { vm.postList.single().isLiked }
        assertTrue(store.bookmarks().values.any { it.userId == me.id && it.postId == sticker })
        // The change is also recorded in postChangeMap under the post id, for other screens to
        // pick up.
        assertEquals(true, vm.postChangeMap[sticker]?.isLiked)
        vm.deleteLike(vm.postList.single(), noError, online).await()
        await { !vm.postList.single().isLiked }

        vm.selectTab(ECategorySearchResult.USER)
        vm.loadInitUserList(scope, noError, online).await()
        await { vm.userList.isNotEmpty() }
        // Only the author matches the user search; the signed-in user's name differs.
        assertEquals(listOf(author.id), vm.userList.map { it.userId })
        assertFalse(vm.userList.single().isFollowed)
    }

    /**
     * The category defaults to BEST; an unknown tag id is used as given.
     */
    private fun tagDetailViewModel(tagId: Long, category: ESubcategoryHome = ESubcategoryHome.BEST) = CommunityTagDetailViewModel(
        mutableMapOf(), mutableMapOf(), mutableStateOf(category), mutableStateOf(false), tagId, mutableStateOf<CommunityTagValue?>(null),
        mutableStateListOf(), mutableStateOf(false), mutableStateOf(null), amplitude, app, repoProvider, userInfo, scope, locale,
    )

    // The best tags, following one, my tags, the tag search, and a tag's best and recent posts.
    @Test
    fun tagCommunityListsSearchesFollowsAndShowsATagsPosts() {
        val author = TestAccounts.newUser()
        val tag = uniqueWord()
        val older = publish(author, "first", tag)
        val newer = publish(author, "second", tag)
        val me = signIn()
        val liker = TestAccounts.newUser()
        // A bookmark from another user written straight into the store gives the older post a
        // like, which ranks it first under BEST.
        store.nextId("bookmark").let { store.bookmarks()[it] = Bookmark(it, liker.id, older) }

        val recommend = RecommendCommunityTagViewModel(mutableStateOf(EMenuRecommendCommunityTag.RECOMMEND),
            mutableStateListOf(), mutableStateListOf(), mutableStateOf(false), mutableStateOf(null), app, repoProvider, userInfo, scope)
        recommend.loadRecommendCommunityTags(noError, online).await()
        await { recommend.recommendTags.any { it.tagName == tag } }
        val tagId = recommend.recommendTags.first { it.tagName == tag }.tagId
        recommend.addFollowTag(tagId, noError, online).await()
        await { recommend.recommendTags.first { it.tagId == tagId }.isFollow }
        recommend.setMenuSelected(EMenuRecommendCommunityTag.FOLLOW, noError, online).await()
        // The FOLLOW menu lists only the tag followed just above.
        await { recommend.followTags.map { it.tagId } == listOf(tagId) }

        val search = SearchCommunityTagViewModel(mutableStateOf(""), mutableStateListOf(), app, repoProvider, userInfo, scope)
        // A six-letter prefix of the tag is enough for the tag search to return it.
        search.setSearchWord(tag.take(6), noError, online).await()
        await { search.searchedTags.any { it.tagId == tagId } }
        // Cancelling from the search page undoes the follow made on the recommend page; the store
        // confirms it below.
        search.cancelFollowTag(tagId, noError, online).await()
        await { !search.searchedTags.first { it.tagId == tagId }.isFollow }
        assertFalse(store.tagFollows().values.any { it.userId == me.id && it.tagId == tagId })

        // Best first puts the bookmarked post on top; recent puts the newest.
        val best = tagDetailViewModel(tagId)
        best.init(noError, online).await()
        await { best.tagPosts.size == 2 }
        assertEquals(tag, best.tagValue?.tagName)
        // BEST puts the bookmarked older post first, while RECENT below puts the newer post first.
        assertEquals(listOf(older, newer), best.tagPosts.map { it.postId })
        val recent = tagDetailViewModel(tagId)
        recent.setCategory(ESubcategoryHome.RECENT)
        recent.initLoadCommunityTagPosts(noError, online).await()
        await { recent.tagPosts.size == 2 }
        assertEquals(listOf(newer, older), recent.tagPosts.map { it.postId })
        best.addFollow(noError, online).await()
        await { best.tagValue?.isFollow == true }
        // The earlier follow was cancelled, so the new follow leaves exactly one follower.
        assertEquals(1L, best.tagValue?.followerCount)
    }

    // The rules under the search input, results and tag community: an empty query searches nothing, a query with no match finds nothing, a tag is followed once.
    @Test
    fun anEmptyQueryANoMatchAndATagFollowedTwice() {
        val tag = uniqueWord()
        publish(TestAccounts.newUser(), "tagged", tag)
        val me = signIn()
        val recent = mutableStateListOf<String>()
        val input = SearchDescriptionViewModel(mutableStateOf(""), mutableStateListOf(), recent, app, repoProvider, userInfo, scope)
        var searched: String? = null
        // Submitting an empty query calls neither the search callback nor the recent list.
        SearchSubmitFirst(input) { searched = it }("")
        assertEquals(null, searched)
        assertTrue(recent.isEmpty())
        val tags = SearchCommunityTagViewModel(mutableStateOf(""), mutableStateListOf(), app, repoProvider, userInfo, scope)
        tags.setSearchWord(tag, noError, online).await()
        await { tags.searchedTags.size == 1 }
        // An empty search word leaves the previous tag results in place instead of clearing them.
        tags.setSearchWord("", noError, online).await()
        assertEquals(1, tags.searchedTags.size)

        val none = uniqueWord()
        val results = searchResultViewModel(none)
        results.loadInitPostList(scope, noError, online).await()
        results.loadInitUserList(scope, noError, online).await()
        // Both jobs have completed and found nothing, so both lists are still empty.
        assertTrue(results.postList.isEmpty() && results.userList.isEmpty())
        tags.setSearchWord(none, noError, online).await()
        await { tags.searchedTags.isEmpty() }

        // A second follow is refused and the tag keeps one follower.
        val detail = tagDetailViewModel(store.tagId(tag))
        detail.init(noError, online).await()
        await { detail.tagValue != null }
        detail.addFollow(noError, online).await()
        await { detail.tagValue?.isFollow == true }
        var error: String? = null
        // The second follow reports an error through onError instead of adding a row.
        detail.addFollow({ error = it }, online).await()
        await { error != null }
        // The store and the page both still show a single follow.
        assertEquals(1, store.tagFollows().values.count { it.userId == me.id && it.tagId == store.tagId(tag) })
        assertEquals(1L, detail.tagValue?.followerCount)
    }

    // The rules these pages rest on: guests are sent to sign in, and the server's refusals reach onError.
    @Test
    fun guestsAreNotSignedInAndRefusalsReachOnError() {
        // Logging out clears the stored tokens, so the view models see a guest.
        runBlocking { repoProvider.tokenRepo().logOut() }
        // No tag has id Long.MAX_VALUE, so loading it must fail.
        val tagVm = tagDetailViewModel(Long.MAX_VALUE)
        assertFalse(tagVm.isLogin())
        // An unknown tag: the detail reports the server's error.
        var error: String? = null
        tagVm.init({ error = it }, online).await()
        await { error != null }
        // On the error, no tag value is set.
        assertEquals(null, tagVm.tagValue)

        signIn()
        val search = SearchCommunityTagViewModel(mutableStateOf(""), mutableStateListOf(), app, repoProvider, userInfo, scope)
        assertTrue(search.isLogin())
        error = null
        // Cancelling a follow on an unknown tag is refused by the server, and the refusal reaches
        // onError.
        search.cancelFollowTag(Long.MAX_VALUE, { error = it }, online).await()
        await { error != null }
        assertNotNull(error)
    }
}
