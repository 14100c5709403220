/*
 * View model for the start-membership page: it reports login state and forwards subscription or
 * ticket purchases to the billing service along with the Activity it holds.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership

import android.app.Activity
import android.app.Application
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import kotlinx.coroutines.CoroutineScope

class StartMembershipViewModel(
    private val billingService: GoogleBillingService,
    private val activity: Activity,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
): CherrypicViewModelBase, StartMembershipPageViewModelBase {
    /**
     * True only when the token repository reports a login and the user info has loaded; either one
     * false gives false.
     */
    override fun isLogin() = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()
    /**
     * onSuccess goes to the billing service unchanged, so when and whether it runs is decided
     * there.
     */
    fun purchaseSubscriptionPackage(onSuccess: () -> Unit) {
        billingService.purchaseSubscription(activity, onSuccess)
    }
    fun purchaseSubscriptionTicket(onSuccess: () -> Unit) {
        billingService.purchaseSubscriptionTicket(activity, onSuccess)
    }
}
