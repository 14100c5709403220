package com.pellavio.cherrypic.repositories.repo

import android.content.Context

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.status.EStatusSettlement
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.transactions.ChargeGoogleIapModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ChargeGoogleIapRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.EditSettlementAccountRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ExchangeDonationToCherryRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ExchangeSellToCherryRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.GetSettlementAccountResponseModel
import com.pellavio.cherrypic.models.dto.repo.transactions.PurchaseProductRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.RequestSettlementRequestModel
import com.pellavio.cherrypic.models.vo.transaction.SettlementAccountValue
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SettlementLogValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.date.getSimpleDotDateTime

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Default number of history entries requested per page.
 */
const val HISTORY_DEFAULT_SIZE = 40

/**
 * 거래 도메인을 담당하는 저장소 클래스입니다.
 *
 * - **In-App Purchase**: 구글 결제 영수증을 서버로 전송하여 체리를 충전합니다(`chargeGoogleIap`).
 * - **정산(Settlement)**: 개인/사업자 계좌를 생성·수정하고, 정산 요청을 전송합니다(`createSettlementAccount`, `updateSettlementAccount`, `requestSettlement`).
 * - **교환(Exchange)**: 판매/후원 내역을 체리로 교환하거나 전부 교환합니다(`exchangeSellToCherry`, `exchangeDonationToCherry`, 전체 교환 API).
 * - **이력 조회(History)**: 구매/판매/후원/충전/정산 기록을 조회하여 매핑합니다(`get*History`).
 * - **상품 구매**: 체리를 소비하여 상품을 구매합니다(`purchaseProduct`).
 *
 * 모든 네트워크 함수는 `suspend` 형태로 `CherrypicApi`를 호출하고, 성공 시 `ApiState.Success`, 실패 시 `parseError`로 일관 처리합니다.
 * 체리 잔액이 변동되는 액션(정산 요청/환불/교환/구매)이 성공하면 `userDefault.loadCherryBalance(accessToken)`을 호출하여 캐시를 갱신합니다.
 */
@Singleton
class TransactionRepository @Inject constructor(
    // [의존성] 서버 통신 전용 API 클라이언트(Retrofit 등)
    private val api: CherrypicApi,
    // [의존성] 잔액 캐시 관리 로컬 저장소(체리 잔액 보관/갱신)
    private val userDefault: CherrypicUserInfoImpl,
    // [Amplitude] 현재 미사용
    private val amplitude: Amplitude,
    // [의존성] 애플리케이션 컨텍스트(에러 메시지 처리 등에서 사용)
    @ApplicationContext private val appContext: Context
) {

    /*────────── 정산 계좌 ──────────*/
    // 정산 계좌 생성(개인)
    suspend fun createSettlementAccount(
        accessToken: String,
        name: String,
        businessClass: Int,
        registrationNumber: String,
        accountNumber: String,
        accountHolderName: String,
        bankName: String
    ): ApiState<SettlementAccountValue?> {
        // [설계] 개인 계좌 생성을 별도 함수로 제공(email 없이 전송)
        // [데이터 흐름] 요청 모델 생성 → 네트워크 호출 → 응답 매핑(SettlementAccountValue) → ApiState로 포장
        val req = EditSettlementAccountRequestModel(
            name,
            registrationNumber,
            businessClass,
            null,
            accountNumber,
            accountHolderName,
            bankName
        )
        // The personal variant sends null for email. That null is the only difference from the
        // business request, and both go to the same createSettlementAccount endpoint.
        val res = api.createSettlementAccount(accessToken, req)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(convertToSettlementAccountValue(res.body()))
    }

    // 정산 계좌 생성(사업자)
    suspend fun createSettlementBusinessAccount(
        accessToken: String,
        name: String,
        businessClass: Int,
        registrationNumber: String,
        email: String,
        accountNumber: String,
        accountHolderName: String,
        bankName: String
    ): ApiState<SettlementAccountValue?> {
        // [설계] 사업자 정보(email 포함)를 포함한 생성 함수 분리
        val req = EditSettlementAccountRequestModel(
            name,
            registrationNumber,
            businessClass,
            email,
            accountNumber,
            accountHolderName,
            bankName
        )
        // Same endpoint as the personal case. Here the email value is included in the request
        // model.
        val res = api.createSettlementAccount(accessToken, req)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(convertToSettlementAccountValue(res.body()))
    }

    // 정산 계좌 갱신(개인)
    suspend fun updateSettlementAccount(
        accessToken: String,
        accountId: Long,
        name: String,
        businessClass: Int,
        registrationNumber: String,
        accountNumber: String,
        accountHolderName: String,
        bankName: String
    ): ApiState<SettlementAccountValue?> {
        // [설계] 기존 계좌 식별자(accountId)를 지정하여 업데이트
        val req = EditSettlementAccountRequestModel(
            name,
            registrationNumber,
            businessClass,
            null,
            accountNumber,
            accountHolderName,
            bankName
        )
        // The account is identified by accountId, passed as its own argument. The request model
        // has no id field.
        val res = api.updateSettlementAccount(accessToken, accountId, req)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(convertToSettlementAccountValue(res.body()))
    }

    // 정산 계좌 갱신(사업자)
    suspend fun updateSettlementBusinessAccount(
        accessToken: String,
        accountId: Long,
        name: String,
        businessClass: Int,
        registrationNumber: String,
        email: String,
        accountNumber: String,
        accountHolderName: String,
        bankName: String
    ): ApiState<SettlementAccountValue?> {
        val req = EditSettlementAccountRequestModel(
            name,
            registrationNumber,
            businessClass,
            email,
            accountNumber,
            accountHolderName,
            bankName
        )
        // The business update differs from the personal one only by the email field. The endpoint
        // and accountId are the same.
        val res = api.updateSettlementAccount(accessToken, accountId, req)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(convertToSettlementAccountValue(res.body()))
    }

    /*────────── 구글 IAP 충전 ──────────*/
    /**
     * [In-App Purchase] 구글 결제 영수증(receiptData)과 상품 메타(productData)를 서버로 전송합니다.
     * 성공 시 `ApiState.Success(Unit)`을 반환하며, 이 함수에서는 잔액 캐시를 갱신하지 않습니다.
     */
    suspend fun chargeGoogleIap(
        accessToken: String,
        receiptData: String,
        productData: String
    ): ApiState<Unit?> {
        // A single receipt is wrapped in a one-element list, because the request model carries a
        // list of receipt and product pairs.
        val payload = ChargeGoogleIapRequestModel(
            listOf(ChargeGoogleIapModel(receiptData = receiptData, productId = productData))
        )

        // The balance cache is not reloaded here, unlike the exchange, settlement and purchase
        // paths. A caller that needs a fresh balance after charging must request it separately.
        val res = api.chargeGoogleIap2(accessToken, payload)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(Unit)
    }

    /*────────── 교환(Exchange) ──────────*/
    // 판매 건을 체리로 교환
    // [설계] 단일 판매 id를 입력받아 exchangedSellHistoryIds에 [orderId]를 전달
    // [주의] exchangedAll=false이므로 해당 판매 1건만 체리로 치환
    suspend fun exchangeSellToCherry(
        accessToken: String,
        orderId: Long
    ): ApiState<Unit?> {
        val req = ExchangeSellToCherryRequestModel(
            sellHistoryIds = listOf(orderId),
            isSelectedAll = false
        )
        val res = api.exchangeSellToCherry(accessToken, req)
        // The early return on failure skips the cache reload, so the cached balance changes only
        // after the server accepts the exchange.
        if (!res.isSuccessful) return res.parseError(appContext)
        // [성공] 체리 잔액 변경에 따라 로컬 캐시 동기화
        userDefault.loadCherryBalance(accessToken)
        // On success, Unit is returned only after loadCherryBalance has been called. The reload
        // result is not checked here.
        return ApiState.Success(Unit)
    }

    // 후원 내역을 체리로 교환
    suspend fun exchangeDonationToCherry(
        accessToken: String,
        donationId: Long
    ): ApiState<Unit?> {
        val req = ExchangeDonationToCherryRequestModel(
            donateHistoryIds = listOf(donationId),
            isSelectedAll = false
        )
        val res = api.exchangeDonationToCherry(accessToken, req)
        if (!res.isSuccessful) return res.parseError(appContext)
        // [성공] 잔액 재조회
        userDefault.loadCherryBalance(accessToken)
        return ApiState.Success(Unit)
    }

    /**
     * [전체 교환] 미교환 상태의 판매 건을 전부 체리로 교환합니다.
     * id 목록은 비워 두고 `exchangedAll=true`로 요청합니다.
     */
    suspend fun exchangeAllSellToCherry(accessToken: String): ApiState<Unit?> {
        // An empty id list together with exchangedAll set to true asks for every unexchanged sale,
        // instead of a list of specific ids.
        val req = ExchangeSellToCherryRequestModel(
            sellHistoryIds = emptyList(),
            isSelectedAll = true
        )
        val res = api.exchangeSellToCherry(accessToken, req)
        if (!res.isSuccessful) return res.parseError(appContext)
        userDefault.loadCherryBalance(accessToken)
        return ApiState.Success(Unit)
    }

    /**
     * [모델] 미교환 판매가 존재하는지 여부를 반환합니다.
     * - 응답의 `unexchangeSellHistoryCnt` > 0 이면 true.
     * - 응답 본문이나 값이 없으면 false.
     */
    suspend fun isUnexchangedSellOrderExists(accessToken: String): ApiState<Boolean> {
        // A missing body or a missing count both yield false. Callers cannot tell "no data" apart
        // from a count of zero. For example, a count of 3 gives true and a count of 0 gives false.
        val res = api.isUnexchangedSellOrder(accessToken)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(
            res.body()
                ?.unexchangeSellHistoryCnt
                ?.let { it > 0 } ?: false
        )
    }

    /**
     * [모델] 미교환 후원이 존재하는지 여부를 반환합니다.
     * - 응답의 `unexchangeDonateHistoryCnt` > 0 이면 true.
     */
    suspend fun isUnexchangedDonationExists(accessToken: String): ApiState<Boolean> {
        // Same rule as for sales: a null body or a null count maps to false, and only a count
        // above zero gives true.
        val res = api.unexchangedDonationCount(accessToken)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(
            res.body()
                ?.unexchangeDonateHistoryCnt
                ?.let { it > 0 } ?: false
        )
    }

    /**
     * [전체 교환] 미교환 상태의 후원 내역을 전부 체리로 교환합니다.
     * `exchangedDonateHistoryIds`는 빈 리스트로 두고 `exchangedAll=true`로 요청합니다.
     */
    suspend fun exchangeAllDonationToCherry(accessToken: String): ApiState<Unit?> {
        // The empty list of donation ids is paired with exchangedAll set to true, so that all
        // unexchanged donations are exchanged in one request.
        val req = ExchangeDonationToCherryRequestModel(
            donateHistoryIds = emptyList(),
            isSelectedAll = true
        )
        val res = api.exchangeDonationToCherry(accessToken, req)
        if (!res.isSuccessful) return res.parseError(appContext)
        userDefault.loadCherryBalance(accessToken)
        return ApiState.Success(Unit)
    }

    /*────────── 이력(History) ──────────*/
    // 구매 로그(PurchaseLog)
    suspend fun getPurchaseHistory(
        accessToken: String,
        fromTime: String? = null
    ): ApiState<List<PurchaseLogValue>> {
        // mapNotNull drops any entry for which fromModel returns null. The resulting list can
        // therefore be shorter than the server's contents.
        val res = api.getPurchaseHistory(accessToken, lastTime = fromTime)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(
            res.body()!!.contents
                .mapNotNull { PurchaseLogValue.Companion.fromModel(it) } // [매핑] DTO → 값 객체(null-safe)
        )
    }

    // 판매 로그(SellLog)
    // [Item Mapping] product.items[0]의 썸네일과 판매 건의 가격/교환여부를 SellLogValue로 매핑
    suspend fun getSellHistory(
        accessToken: String,
        from: Long? = null
    ): ApiState<List<SellLogValue>> {
        val res = api.getSellHistory(accessToken, lastIndex = from)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(
            res.body()!!.contents.map {
                // The display identifier is built from the id, so id 42 becomes "tx42b". The
                // thumbnail comes from the first product item only, and the date is reformatted
                // with getSimpleDotDateTime.
                SellLogValue(
                    it.id,
                    "tx${it.id}b",                // (식별자 포맷: tx{id}b)
                    it.createdAt.getSimpleDotDateTime(),
                    thumbnailImage = it.product.items[0].thumbnailUrl,
                    exchanged = it.exchanged,
                    price = it.price
                )
            }
        )
    }

    // 충전 로그(ChargeLog)
    // [설계] 응답의 contents를 `ChargeLogValue`로 1:1 매핑. 별도 null-safe 필터는 없음.
    suspend fun getChargeHistory(
        accessToken: String,
        from: Long? = null
    ): ApiState<List<ChargeLogValue>> {
        // Unlike sell history, createdAt is passed through without reformatting, and every entry
        // is mapped with no filtering.
        val res = api.getChargeHistory(accessToken, lastIndex = from)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(
            res.body()!!.contents.map { ChargeLogValue(it.id, it.createdAt, it.cherry, it.type) }
        )
    }

    // 후원 로그(DonationLog)
    // [설계] 사용자 정보 미존재 시 이름은 null 처리. `dn{id}b` 형식의 식별자도 부여.
    suspend fun getDonationHistory(
        accessToken: String,
        from: Long? = null
    ): ApiState<List<DonationLogValue>> {
        val res = api.getDonationHistory(accessToken, lastIndex = from)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(
            res.body()!!.contents.map {
                // The display identifier follows the same pattern with a different prefix: id 7
                // becomes "dn7b". recipientName becomes null when the entry has no user.
                DonationLogValue(
                    it.id,
                    "dn${it.id}b",
                    it.createdAt,
                    price = it.donateAmount,
                    userName = it.user?.name,
                    received = it.exchanged
                )
            }
        )
    }

    // 정산 요청 + 잔액 갱신
    // [설계] 정산 요청 성공 후 캐시 동기화를 위해 `loadCherryBalance` 호출.
    suspend fun requestSettlement(
        accessToken: String,
        settlementAccountId: Long,
        cherryCount: Int
    ): ApiState<Unit?> {
        // settlementAccountId and cherryCount are sent exactly as given. No local check on the
        // amount or on the balance happens before the request.
        val req = RequestSettlementRequestModel(settlementAccountId, cherryCount)
        val res = api.requestSettlement(accessToken, req)
        if (!res.isSuccessful) return res.parseError(appContext)
        // The balance is reloaded only after the server accepts the settlement request, so the
        // cache reflects the deducted cherries.
        userDefault.loadCherryBalance(accessToken)
        return ApiState.Success(Unit)
    }

    // (Refund rejected settlement) 거절된 정산의 체리 환불 요청 + 잔액 갱신
    suspend fun refundRejectedCherry(
        accessToken: String,
        settlementId: Long
    ): ApiState<Unit?> {
        // The settlement id goes directly to the refund endpoint. On success the balance is
        // reloaded, because the refunded cherries change it.
        val res = api.refundRejectedSettlement(accessToken, settlementId)
        if (!res.isSuccessful) return res.parseError(appContext)
        userDefault.loadCherryBalance(accessToken)
        return ApiState.Success(Unit)
    }

    // 정산 완료된 체리 합계 조회
    suspend fun getSettleCompletedCherry(accessToken: String): ApiState<Int?> {
        // A missing body or a missing settled value is reported as 0. Zero settled cherries and an
        // empty response therefore look the same to callers.
        val res = api.getSettledCherry(accessToken)
        return if (!res.isSuccessful) res.parseError(appContext)
        // [데이터 홀더] 단일 필드 `settled`만 사용. null-safe로 0 보정.
        else ApiState.Success(res.body()?.settled ?: 0)
    }

    // 정산 로그
    // [변환 규칙] status 문자열 → enum(EStatusSettlement.fromString), refunded 불리언 처리.
    suspend fun getSettlementHistory(
        accessToken: String,
        from: Long? = null
    ): ApiState<List<SettlementLogValue>> {
        // The status string is converted through EStatusSettlement.fromString. Its handling of
        // unknown values decides what status reaches the log entry.
        val res = api.getSettlementHistory(accessToken, lastIndex = from)
        return if (!res.isSuccessful) res.parseError(appContext)
        else ApiState.Success(
            res.body()!!.contents.map { m ->
                SettlementLogValue(
                    settlementHistoryId = m.id,
                    date = m.createdAt,
                    price = m.cherry,
                    status = EStatusSettlement.fromString(m.status),
                    refunded = m.refunded
                )
            }
        )
    }

    /*────────── 상품 구매 ──────────*/
    // 상품 구매(체리 소모) + 잔액 갱신
    suspend fun purchaseProduct(accessToken: String, productId: Long): ApiState<Unit?> {
        // The product is identified only by productId. The price is not sent, so the server
        // decides the cherry cost.
        val req = PurchaseProductRequestModel(productId)
        val res = api.purchaseProductByProductId(accessToken, req)
        // On failure the method returns before the balance reload, so the cached balance is left
        // unchanged when a purchase is rejected.
        if (!res.isSuccessful) return res.parseError(appContext)
        userDefault.loadCherryBalance(accessToken)
        return ApiState.Success(Unit)
    }
    /**
     * A missing response body maps to null, so a successful call can still yield
     * ApiState.Success(null). Callers must handle that case separately from a failure.
     */
    private fun convertToSettlementAccountValue(
        body: GetSettlementAccountResponseModel?
    ): SettlementAccountValue? =
        body?.let {
            SettlementAccountValue(
                id = it.id,
                userId = it.userId,
                businessClass = it.businessClass,
                accountNumber = it.accountNumber,
                accountHolderName = it.accountHolderName,
                name = it.name,
                registrationNumber = it.registrationNumber,
                bankName = it.bankName,
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
                email = it.email
            )
        }
}
