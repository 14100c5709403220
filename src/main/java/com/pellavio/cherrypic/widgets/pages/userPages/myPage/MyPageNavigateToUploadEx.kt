package com.pellavio.cherrypic.widgets.pages.userPages.myPage

/**
 * Gates the upload screen behind login; guests are sent to the accounts screen instead.
 */
class MyPageNavigateToUploadEx(
    private val viewModel: MyPageViewModel,
    private val navigateToUploadEx: () -> Unit,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLogin()) {
            // 로그인 했으면 호출
            navigateToUploadEx()
        } else {
            // 로그인 하지 않았으면 accounts 로 이동
            navigateToAccounts()
        }
    }
}
