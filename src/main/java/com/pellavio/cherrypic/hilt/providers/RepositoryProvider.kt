/*
 * Gathers the app's repositories behind one Hilt entry point, so that code Hilt does not inject,
 * such as composables going through RepositoryProviderKt, can pull any of them from the singleton
 * component. Callers first obtain the generated implementation with EntryPointAccessors, then call
 * the accessor for the repository they need. Each call is answered by whatever binding the
 * singleton graph holds for that return type. The graph must be able to supply every listed type,
 * or Dagger reports a missing binding when it builds.
 */
package com.pellavio.cherrypic.hilt.providers

import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.AiChatRepository
import com.pellavio.cherrypic.repositories.repo.AlarmRepository
import com.pellavio.cherrypic.repositories.repo.AnnouncementRepository
import com.pellavio.cherrypic.repositories.repo.AttendanceRepository
import com.pellavio.cherrypic.repositories.repo.BestRepository
import com.pellavio.cherrypic.repositories.repo.BookmarkFolderRepository
import com.pellavio.cherrypic.repositories.repo.BookmarkRepository
import com.pellavio.cherrypic.repositories.repo.CabinetFolderRepository
import com.pellavio.cherrypic.repositories.repo.CabinetRepository
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.DialogSkipRepository
import com.pellavio.cherrypic.repositories.repo.DmMessageRepository
import com.pellavio.cherrypic.repositories.repo.DmRepository
import com.pellavio.cherrypic.repositories.repo.DmRoomRepository
import com.pellavio.cherrypic.repositories.repo.DmSettingRepository
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.repo.GuestbookRepository
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.MyRepository
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.repo.OnboardingRepository
import com.pellavio.cherrypic.repositories.repo.PartyRepository
import com.pellavio.cherrypic.repositories.repo.PostFolderRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.repo.RecentSearchRepository
import com.pellavio.cherrypic.repositories.repo.RecentStickerRepository
import com.pellavio.cherrypic.repositories.repo.SocketRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionTokenRepository
import com.pellavio.cherrypic.repositories.repo.TagRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so only application-scoped and unscoped bindings can be reached
 * here. A binding that lives only in an activity or view-model component could not be returned
 * from this interface.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RepositoryProvider {
    /**
     * Each accessor is a Dagger provision method whose body is generated. Adding a repository
     * means adding a method here whose return type the singleton graph can bind. The order of
     * methods means nothing to Dagger, and the list is kept alphabetical by type name.
     */
    fun accountRepo(): AccountRepository
    fun aiChatRepo(): AiChatRepository
    fun alarmRepo(): AlarmRepository
    fun announcementRepo(): AnnouncementRepository
    fun attendanceRepo(): AttendanceRepository
    fun bestRepo(): BestRepository
    fun bookmarkFolderRepo(): BookmarkFolderRepository
    fun bookmarkRepo(): BookmarkRepository
    fun cabinetFolderRepo(): CabinetFolderRepository
    fun cabinetRepo(): CabinetRepository
    fun canvasSettingRepo(): CanvasSettingRepository
    fun cherrypicRepo(): CherrypicRepository
    fun dialogSkipRepo(): DialogSkipRepository
    fun dmMessageRepo(): DmMessageRepository
    fun dmRepo(): DmRepository
    fun dmRoomRepo(): DmRoomRepository
    /**
     * None of these methods takes an argument, because Dagger provision methods cannot have
     * parameters. Any per-call input has to go to the returned repository instead.
     */
    fun dmSettingRepo(): DmSettingRepository
    fun followRepo(): FollowRepository
    fun guestbookRepo(): GuestbookRepository
    fun metaRepo(): MetaRepository
    fun myRepo(): MyRepository
    fun notificationRepo(): NotificationRepository
    fun onboardingRepo(): OnboardingRepository
    fun partyRepo(): PartyRepository
    fun postFolderRepo(): PostFolderRepository
    fun postRepo(): PostRepository
    fun recentSearchRepo(): RecentSearchRepository
    fun recentStickerRepo(): RecentStickerRepository
    fun socketRepo(): SocketRepository
    fun subscriptionRepo(): SubscriptionRepository
    fun subscriptionTokenRepo(): SubscriptionTokenRepository
    fun tagRepo(): TagRepository
    fun tokenRepo(): TokenRepository
    fun transactionRepo(): TransactionRepository
    fun userRepo(): UserRepository
}
