/*
 * Assembles a SettingViewModel during composition from state that lives as long as the calling
 * composable, plus the repository provider, user info, application and a composition-bound
 * coroutine scope. Each call site gets its own state, so two callers never share lists or flags.
 * The view model receives the state holders themselves rather than their values, so its writes
 * trigger recomposition of readers.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.LogValueBase
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getSettingViewModel(
    provider: RepositoryProvider = getRepositoryProvider(),
): SettingViewModel {
    // The four log lists come from rememberSnapshotStateList, while the scalar values and menu
    // choices use rememberSaveable, which also restores them after activity recreation.
    val logValues = rememberSnapshotStateList<SellLogValue>()
    val visibleLogCount = rememberSaveable { mutableStateOf(0) }
    val menu = rememberSaveable { mutableStateOf(EMenuSettingPage.default()) }
    val subMenu = rememberSaveable { mutableStateOf(EMenuMyActivityLog.SELL_MENU) }
    val userInfo = getUserInfo()
    val canTriggerLoad = rememberSaveable { mutableStateOf(true) }
    val isInitializing = rememberSaveable { mutableStateOf(true) }
    val purchaseLogValues = rememberSnapshotStateList<PurchaseLogValue>()
    val chargeLogValues = rememberSnapshotStateList<ChargeLogValue>()
    val donationLogValues = rememberSnapshotStateList<DonationLogValue>()
    val lastLogId = rememberSaveable { mutableStateOf<Long?>(null) }
    val lastScrollCondition = rememberSaveable { mutableStateOf<String?>(null) }
    val isInitialMyActivityFetchDone = rememberSaveable { mutableStateOf(false) }
    val lastPenalty = rememberSaveable { mutableStateOf<LogValueBase?>(null) }
    val application = getApplication()

    // Coroutines launched in this scope are cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Arguments are positional and ordered differently from the declarations above, so they must
    // follow SettingViewModel's constructor; swapping same-typed ones, such as canTriggerLoad and
    // isInitializing, would still compile.
    return SettingViewModel(
        visibleLogCount,
        menu,
        subMenu,
        logValues,
        purchaseLogValues,
        chargeLogValues,
        donationLogValues,
        lastPenalty,
        lastLogId,
        lastScrollCondition,
        isInitialMyActivityFetchDone,
        canTriggerLoad,
        isInitializing,
        application,
        provider,
        userInfo,
        coroutineScope,
    )
}
