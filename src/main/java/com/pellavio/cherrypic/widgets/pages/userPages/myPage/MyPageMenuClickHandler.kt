package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuBottomNavigation

/**
 * 마이 페이지의 메뉴 클릭 이벤트를 처리하는 핸들러입니다.
 * 
 * @param popBackToHome 홈 화면으로 돌아가는 함수
 * @param amplitude Amplitude 분석
 * @param navigateToSearchRecommend 검색 추천 화면 이동 함수
 * @param navigateToChallenge 챌린지 화면 이동 함수
 */
class MyPageMenuClickHandler(
    private val popBackToHome: () -> Unit,
    private val amplitude: Amplitude,
    private val navigateToSearchRecommend: () -> Unit,
    private val navigateToChallenge: () -> Unit
) : (EMenuBottomNavigation) -> Unit {
    
    /**
     * Only COMMUNITY, SEARCH and CHALLENGE act here; any other menu value falls through to a
     * no-op, so selecting it does nothing.
     */
    override fun invoke(menu: EMenuBottomNavigation) {
        when (menu) {
            EMenuBottomNavigation.COMMUNITY -> {
                // COMMUNITY returns by popping back to home instead of pushing a new screen.
                popBackToHome()
            }

            EMenuBottomNavigation.SEARCH -> {
                // The "search" event is tracked before navigation, so it is recorded even if the
                // search screen fails to open.
                amplitude.track("search")
                navigateToSearchRecommend()
            }

            EMenuBottomNavigation.CHALLENGE -> {
                navigateToChallenge()
            }

            else -> {
                // 다른 메뉴는 여기서 처리하지 않음
            }
        }
    }
}
