package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModelBase

/**
 * 멤버십 화면 프리뷰를 위해 상태 변화를 갖는 샘플 [MembershipViewModelBase] 구현체.
 *
 * @property cannotSubscribe 구독 가입 금지 여부
 * @property subscribingMembership 멤버십 가입 여부를 나타내는 상태
 * @property purchasedMembershipTicket 멤버십 이용권 보유 여부를 나타내는 상태
 * @property purchasedStylePlan 체리 스타일 플랜 사용 여부를 나타내는 상태
 * @property purchasedStudioPlan 체리 스튜디오 플랜 사용 여부를 나타내는 상태
 */
internal class PlanCompareViewModel(
    private val cannotSubscribe: MutableState<Boolean>,
    private val subscribingMembership: MutableState<Boolean>,
    private val purchasedMembershipTicket: MutableState<Boolean>,
    private val purchasedStylePlan: MutableState<Boolean>,
    private val purchasedStudioPlan: MutableState<Boolean>,
) : MembershipViewModelBase {

    override val isLogin: Boolean = true // 미리보기용 로그인 상태
    /**
     * Read on every access, so toggling cannotSubscribe takes effect without rebuilding the view
     * model.
     */
    override val cannotStartSubscribe: Boolean
        get() = cannotSubscribe.value // 구독 가입 금지 상태
    /**
     * Wrapping the derivation in derivedStateOf makes readers depend on the two flags it reads, so
     * they update when either flag changes.
     */
    override val membershipStatus: State<CherrypicerValue?>
        get() = derivedStateOf(
            MembershipStatusDerivation(
                subscribingMembership = subscribingMembership,
                purchasedMembershipTicket = purchasedMembershipTicket,
            ),
        ) // 멤버십 상태
    /**
     * A new state fixed at 1000 is created on every read, so the balance never changes.
     */
    override val cherryBalance: State<Int>
        get() = mutableStateOf(1000) // 체리 잔고
    override val isSubscribingMembership: Boolean
        get() = subscribingMembership.value // 멤버십 가입 상태
    override val isPurchasedMembershipTicket: Boolean
        get() = purchasedMembershipTicket.value // 멤버십 이용권 보유 상태
    /**
     * True when either flag is set; a ticket holder counts as using membership even without a
     * subscription.
     */
    override val usingMembership: Boolean
        get() = subscribingMembership.value || purchasedMembershipTicket.value // 멤버십 이용 중 여부

    override val membershipSubscribePrice: String = "₩1,900" // 멤버십 구독가
    override val membershipSubscribeOriginalPrice: String = "₩2,500" // 멤버십 구독 정가
    override val membershipTicketPrice: String = "10" // 멤버십 이용권 가격
    override val membershipTicketOriginalPrice: String = "₩5,100" // 멤버십 이용권 정가

    /**
     * 주어진 플랜 타입에 대한 프리뷰 구매 여부를 반환한다.
     *
     * @param type 체리 플랜 타입
     * @return 플랜 구매 여부
     */
    override fun isPlanPurchased(
        type: ETypeCherryPlan,
    ): Boolean = if (type == ETypeCherryPlan.CHERRY_STYLE) {
        // Only CHERRY_STYLE reads the style flag.
        purchasedStylePlan.value
    } else {
        // Every other plan type, not only CHERRY_STUDIO, reads the studio flag.
        purchasedStudioPlan.value
    }

    /**
     * 주어진 플랜 타입에 대한 프리뷰 영수증 값을 반환한다.
     *
     * @param type 체리 플랜 타입
     * @return 미리보기용 영수증 값
     */
    override fun getPlanReceipt(
        type: ETypeCherryPlan,
    ): CherryPlanReceiptValue? = if (type == ETypeCherryPlan.CHERRY_STYLE && purchasedStylePlan.value) {
        // A receipt exists only while the matching plan flag is on; both plans share the same date
        // and a period of 7.
        CherryPlanReceiptValue(
            packageExpiryDate = "2024-05-11",
            bonusDate = 7,
        )
    } else if (type == ETypeCherryPlan.CHERRY_STUDIO && purchasedStudioPlan.value) {
        CherryPlanReceiptValue(
            packageExpiryDate = "2024-05-11",
            bonusDate = 7,
        )
    } else {
        // Returned when the plan isn't owned, and for types that are neither style nor studio,
        // even if a flag is on.
        null
    }

    /**
     * 주어진 플랜 타입에 대한 프리뷰 가격을 반환한다.
     *
     * @param type 체리 플랜 타입
     * @return 플랜 체리 가격
     */
    override fun getPlanPrice(type: ETypeCherryPlan): Int = 10 // 미리보기 플랜 가격
}
