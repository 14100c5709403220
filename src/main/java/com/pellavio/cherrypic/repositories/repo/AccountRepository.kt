package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import android.content.SharedPreferences
import com.amplitude.android.Amplitude
import com.amplitude.android.events.Identify
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.data.enumData.type.toServerInt
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.account.ChangePasswordResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.FindPasswordRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.FindPasswordResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.LoginRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.LoginWithSocialRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RegisterRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RequestEmailCodeForNewUserRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RequestEmailCodeRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RequestLegalGuardianEmailRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.SetAccountPersonalInformationRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.SignOutRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyLegalGuardianEmailRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyNewUserEmailCodeRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyUserEmailCodeRequestModel
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.models.vo.user.UserPersonalInfoValue
import com.pellavio.cherrypic.models.vo.user.token.TokenValue
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesEncryptedBase
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEvent
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.converters.accessToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 사용자 계정과 관련된 모든 API 요청을 담당하는 레포지토리
 *
 * 로그인, 회원가입, 비밀번호 관리, 소셜 로그인, 개인정보 관리,
 * 보호자 이메일 인증, 이메일 인증 등의 기능을 제공합니다.
 */
@Singleton
class AccountRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences,
    private val api: CherrypicAuthApi,
    private val amplitude: Amplitude,
    @ApplicationContext private val appContext: Context,
    userEvent: CherrypicUserEventImpl,
) : CherrypicSharedPreferencesEncryptedBase {

    /**
     * Stored under the interface type so the rest of the class depends only on CherrypicUserEvent;
     * the concrete class is taken in the constructor so injection can supply it directly.
     */
    private val userEvent: CherrypicUserEvent = userEvent

    /**
     * 사용자가 만 14세 이상인지 여부를 로컬에서 읽습니다.
     * @return 만 14세 이상 여부
     */
    fun getFourteenChecked(): Boolean {
        // The flag is kept as a string, so only the exact text "true" counts as checked; a missing
        // key, any other text or a differently cased value all read as false.
        val aged = getStringValue("fourteen") == "true"
        return aged
    }

    fun saveFourteenCheck(value: Boolean) {
        // Written with Boolean.toString(), which yields "true" or "false", so it round-trips with
        // the exact comparison in getFourteenChecked.
        putStringValue("fourteen", value.toString())
    }

    /**
     * 현재 사용자의 이메일이 인증되었는지 확인
     * @param accessToken 사용자 인증 토큰
     * @return 인증 여부 (true: 인증됨, false: 미인증)
     */
    suspend fun getEmailIsVerified(accessToken: String): ApiState<Boolean> {
        val response = api.getEmailIsVerified(accessToken)
        if (!response.isSuccessful) return parseError(response, appContext)
        // A missing body or field counts as not verified instead of an error.
        val isVerified = response.body()?.isVerified ?: false
        return ApiState.Success(isVerified)
    }

    /**
     * 마케팅 정보 수신 동의 여부 조회
     * @param accessToken 사용자 인증 토큰
     * @return 마케팅 동의 여부 (true: 동의, false: 미동의)
     */
    suspend fun getMarketingAgreement(accessToken: String): ApiState<Boolean> {
        val response = api.getMarketingAgreement(accessToken)
        if (!response.isSuccessful) return parseError(response, appContext)
        // A missing body or field counts as no agreement.
        val checked = response.body()?.adAgreement ?: false
        return ApiState.Success(checked)
    }

    /**
     * 사용자 개인정보(생년월일, 성별 등) 조회
     * @param accessToken 사용자 인증 토큰
     * @return 사용자 개인정보
     */
    suspend fun getAccountPersonalInformation(accessToken: String): ApiState<UserPersonalInfoValue> {
        val response = api.getPersonalInfo(accessToken)
        if (!response.isSuccessful) return parseError(response, appContext)
        // A 2xx with no body is reported as Empty, not Success with default values.
        val body = response.body() ?: return ApiState.Empty(appContext)

        // A birthday is built only when year, month and day are all present; if any one is null
        // the whole date becomes null rather than a partial date.
        val date = if (
            body.birthDay != null && body.birthMonth != null && body.birthYear != null
            ) {
            CherrypicDateValue(
                year = body.birthYear,
                month = body.birthMonth,
                day = body.birthDay
            )
        } else {
            null
        }
        // A missing gender maps to null, and the text is handed to ETypeGender.fromString only
        // when it is present.
        val gender = if (body.gender != null) ETypeGender.fromString(body.gender) else null

        val model = UserPersonalInfoValue(
            birthDate = date,
            gender = gender
        )
        return ApiState.Success(model)
    }

    /**
     * 사용자 개인정보(생년월일, 성별, 관심사) 설정
     * @param accessToken 사용자 인증 토큰
     * @param birthYear 출생년도
     * @param birthMonth 출생월
     * @param birthDay 출생일
     * @param gender 성별
     * @param tastes 관심사 목록
     * @return 설정 결과
     */
    suspend fun setAccountPersonalInformation(
        accessToken: String,
        birthYear: Int?,
        birthMonth: Int?,
        birthDay: Int?,
        gender: String?,
        tastes: List<String>?,
    ): ApiState<Unit> {
        val request = SetAccountPersonalInformationRequestModel(
            birthYear = birthYear,
            birthMonth = birthMonth,
            birthDay = birthDay,
            gender = gender,
            tastes = tastes
        )
        val response = api.setPersonalInfo(accessToken, request)
        if (!response.isSuccessful) return parseError(response, appContext)
        // Analytics user properties are sent only after the server has accepted the change, so a
        // failed save leaves Amplitude untouched. Only non-null values are set, so an omitted
        // field does not clear an existing property.
        val userProperty = Identify().apply {
            gender?.let { set("sex", gender) }
            birthYear?.let { set("age", it) }
            // Both a null and an empty list are skipped, so an empty selection never overwrites
            // the stored tastes.
            if(!tastes.isNullOrEmpty()){ set("taste", tastes) }
        }
        amplitude.identify(userProperty)
        return ApiState.Success(Unit)
    }

    /**
     * 사용자 이메일 인증 코드 전송
     * @param accessToken 사용자 인증 토큰
     * @return 전송 시간
     */
    suspend fun sendEmailToUser(accessToken: String): ApiState<String> {
        val response = api.sendEmailToUser(
            accessToken = accessToken,
        )
        if (!response.isSuccessful) return parseError(response, appContext)
        // Both a missing body and a null updatedAt give Empty.
        val updateAtTime = response.body()?.updatedAt ?: return ApiState.Empty(appContext)
        return ApiState.Success(updateAtTime)
    }

    /**
     * 사용자 이메일 인증 코드 확인
     * @param accessToken 사용자 인증 토큰
     * @param code 인증 코드
     * @return 확인된 토큰
     */
    suspend fun verifyEmailCodeFromUser(accessToken: String, code: String): ApiState<String> {
        val request = VerifyUserEmailCodeRequestModel(
            verificationCode = code,
        )
        val response = api.verifyEmailCodeFromUser(
            accessToken = accessToken,
            request = request,
        )
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body()
        // A successful HTTP status is not enough: an empty body or isVerified == false is still a
        // failure, and the server's errMessage is preferred over the generic string resource.
        if (body == null || !body.isVerified) {
            val errorMessage = body?.errMessage
                ?: appContext.getString(R.string.message_api_veify_email_code_error)
            return ApiState.Error(errorMessage)
        }
        // Reached only when body is non-null and isVerified is true, so the token is read from a
        // verified response.
        val token = body.token
        return ApiState.Success(token)
    }

    /**
     * 로그아웃
     * @param accessToken 사용자 인증 토큰
     * @param refreshToken 리프레시 토큰
     * @param reason 로그아웃 사유
     * @param reasonText 로그아웃 사유 기타 텍스트
     * @return 로그아웃 결과
     */
    suspend fun signOut(
        accessToken: String,
        refreshToken: String,
        reason: ETypeSignOutReason,
        reasonText: String?,
    ): ApiState<Unit> {
        // Takes the server's integer code for the reason; reasonText is passed on as it is,
        // including null.
        val request = SignOutRequestModel(
            refreshToken,
            reason = reason.toServerInt(),
            openAnswer = reasonText
        )
        val response = api.signOut(accessToken, request)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    /**
     * 비밀번호 변경
     * @param accessToken 사용자 인증 토큰
     * @param password 새 비밀번호
     * @return 변경 결과
     */
    suspend fun changePassword(accessToken: String, password: String): ApiState<Unit> {
        // The request body type is ChangePasswordResponseModel, as named, and holds only the new
        // password.
        val request = ChangePasswordResponseModel(newPassword = password)
        val response = api.changePassword(accessToken, request)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    /**
     * 소셜 로그인
     * @param email 이메일
     * @param identityToken 소셜 제공자의 ID 토큰
     * @param socialType 소셜 제공자 타입
     * @param socialId 소셜 제공자의 사용자 ID
     * @param authCode 인증 코드
     * @return 첫 로그인 여부와 인증 토큰
     */
    suspend fun loginWithSocial(
        email: String,
        identityToken: String,
        socialType: String,
        socialId: String,
        authCode: String,
    ): ApiState<Pair<Boolean?, TokenValue>> {
        val request = LoginWithSocialRequestModel(
            email = email,
            socialType = socialType,
            socialId = socialId,
            identityToken = identityToken,
            authCode = authCode,
            device = "android"
        )
        val response = api.loginWithSocial(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body() ?: return ApiState.Empty(appContext)
        val accessToken = accessToken(body.accessToken)
        val expires = body.expiresAt
        val refreshToken = body.refreshToken
        val isFirstLogin = body.isNew
        // Login listeners are notified before the sign-up analytics call, and only after a body
        // has been received; failures and Empty results notify no one.
        userEvent.notifyLoginEvent()
        // isFirstLogin is nullable, so only an explicit true counts as a sign-up; null is treated
        // like false but is still handed to the caller in the Pair.
        if (isFirstLogin == true) {
            amplitude.track("sign_up")
            logEventFirebase("sign_up")
        }
        return ApiState.Success(
            Pair(
                isFirstLogin,
                TokenValue(accessToken, refreshToken, expires)
            )
        )
    }

    /**
     * 회원가입
     * @param name 사용자 이름
     * @param email 이메일
     * @param password 비밀번호
     * @param token 이메일 인증 토큰
     * @param isUnderAge 만 14세 미만 여부
     * @param parentId 보호자 인증 ID (필요한 경우)
     * @return 회원가입 결과
     */
    suspend fun register(
        name: String,
        email: String,
        password: String,
        token: String,
        isUnderAge: Boolean,
        parentId: Int?,
    ): ApiState<Unit> {
        val request = RegisterRequestModel(
            email = email,
            name = name,
            password = password,
            verificationToken = token,
            isUnderAge = isUnderAge,
            parentConsentVerificationId = parentId
        )
        val response = api.register(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        // Logged only after the server accepts the registration, so a failed attempt never counts
        // as a sign-up. This path does not notify login listeners, because no tokens are issued
        // here.
        amplitude.track("sign_up")
        logEventFirebase("sign_up")
        return ApiState.Success(Unit)
    }

    /**
     * 로그인
     * @param email 이메일
     * @param password 비밀번호
     * @return 인증 토큰
     */
    suspend fun login(email: String, password: String): ApiState<TokenValue> {
        val request = LoginRequestModel(
            email = email,
            password = password
        )
        val response = api.login(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body() ?: return ApiState.Empty(appContext)
        val accessToken = accessToken(body.accessToken)
        val expiresIn = body.expiresAt
        val refreshToken = body.refreshToken
        // Fired only after a body with tokens has arrived; an HTTP failure or an empty body skips
        // it.
        userEvent.notifyLoginEvent()
        return ApiState.Success(TokenValue(accessToken, refreshToken, expiresIn))
    }

    /**
     * 이메일 인증 코드 요청
     * @param email 이메일
     * @return 요청 결과
     */
    suspend fun requestEmailCode(email: String): ApiState<Unit> {
        val request = RequestEmailCodeRequestModel(email = email)
        val response = api.requestEmailCode(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    /**
     * 비밀번호 찾기
     * @param email 이메일
     * @param password 새 비밀번호
     * @param code 이메일 인증 코드
     * @return 처리 결과
     */
    suspend fun findPassword(
        email: String,
        password: String,
        code: String,
    ): ApiState<FindPasswordResponseModel> {
        val request = FindPasswordRequestModel(email = email, password = password, code = code)
        val response = api.findPassword(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body()
        // A 2xx can still carry isVerified == false; that case is returned as Error with the server's
        // message, and a missing body is returned as Empty.
        if (body != null) {
            if (body.isVerified) {
                return ApiState.Success(body)
            } else {
                return ApiState.Error(body.errMessage)
            }
        }
        return ApiState.Empty(appContext)
    }

    // new user API

    /**
     * 신규 사용자 이메일 인증 코드 전송
     * @param email 이메일
     * @return 전송 시간
     */
    suspend fun sendEmailToNewUser(
        email: String,
        isUnderAge: Boolean,
        parentId: Int?
    ): ApiState<String> {
        val request = RequestEmailCodeForNewUserRequestModel(
            email,
            isUnderAge = isUnderAge,
            parentConsentVerificationId = parentId
        )
        val response = api.sendEmailToNewUser(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        val updateAtTime = response.body()?.updatedAt ?: return ApiState.Empty(appContext)
        return ApiState.Success(updateAtTime)
    }

    /**
     * 신규 사용자 이메일 인증 코드 확인
     * @param email 이메일
     * @param code 인증 코드
     * @return 인증 토큰
     */
    suspend fun verifyEmailCodeFromNewUser(
        email: String,
        code: String,
        isUnderAge: Boolean,
        parentId: Int?
    ): ApiState<String> {
        val request = VerifyNewUserEmailCodeRequestModel(
            email = email,
            code = code,
            isUnderAge = isUnderAge,
            parentConsentVerificationId = parentId
        )
        val response = api.verifyEmailCodeFromNewUser(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body()
        // Same rule as verifyEmailCodeFromUser: a 2xx with no body or isVerified == false becomes
        // an Error carrying the server message, or the generic message when there is none.
        if (body == null || !body.isVerified) {
            val errorMessage = body?.errMessage
                ?: appContext.getString(R.string.message_api_veify_email_code_error)
            return ApiState.Error(errorMessage)
        }
        val token = body.token
        return ApiState.Success(token)
    }

    // legalGuardian API

    /**
     * 보호자 이메일 인증 코드 요청
     * @param accessToken 사용자 인증 토큰
     * @param name 보호자 이름
     * @param email 보호자 이메일
     * @return 요청 결과
     */
    suspend fun requestLegalGuardianEmailCode(
        accessToken: String,
        name: String,
        email: String,
    ): ApiState<Unit> {
        val request = RequestLegalGuardianEmailRequestModel(
            name = name,
            email = email
        )
        val response = api.requestLegalGuardianEmail(accessToken, request)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    /**
     * 신규 사용자를 위한 보호자 이메일 인증 코드 요청
     * @param name 보호자 이름
     * @param email 보호자 이메일
     * @return 요청 결과
     */
    suspend fun requestLegalGuardianEmailCodeForNewUser(
        name: String,
        email: String,
    ): ApiState<Unit> {
        val request = RequestLegalGuardianEmailRequestModel(
            name = name,
            email = email
        )
        val response = api.requestLegalGuardianEmailBeforeRegister(request)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    /**
     * 신규 사용자를 위한 보호자 이메일 인증 코드 확인
     * @param name 보호자 이름
     * @param email 보호자 이메일
     * @param code 인증 코드
     * @return 보호자 ID
     */
    suspend fun verifyLegalGuardianEmailCodeForNewUser(
        name: String,
        email: String,
        code: String,
    ): ApiState<Int> {
        val request = VerifyLegalGuardianEmailRequestModel(
            name = name,
            email = email,
            code = code
        )
        // Passes null in place of an access token because the user has not registered yet;
        // verifyLegalGuardianEmailCode calls the same endpoint with a token.
        val response = api.verifyLegalGuardianEmail(null, request)
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body()
        // Unlike the other verify calls, a failed check always uses the local message here; any
        // server-side message in the body is not used.
        if (body != null && body.isVerified) {
            return ApiState.Success(body.parentConsentVerificationId)
        } else {
            val errorMessage = appContext.getString(R.string.verify_email_page_verify_email_failed)
            return ApiState.Error(errorMessage)
        }
    }
    /**
     * 보호자 이메일 인증 코드 확인
     * @param accessToken 사용자 인증 토큰
     * @param name 보호자 이름
     * @param email 보호자 이메일
     * @param code 인증 코드
     * @return 인증 성공 여부
     */
    suspend fun verifyLegalGuardianEmailCode(
        accessToken: String,
        name: String,
        email: String,
        code: String,
    ): ApiState<Boolean> {
        val request = VerifyLegalGuardianEmailRequestModel(
            name = name,
            email = email,
            code = code
        )
        val response = api.verifyLegalGuardianEmail(accessToken, request)
        if (!response.isSuccessful) return parseError(response, appContext)
        val body = response.body()
        // A missing body reports false rather than Empty, so callers cannot tell "no body" apart
        // from "not verified".
        return ApiState.Success(body?.isVerified == true)
    }

    // age API

    /**
     * 사용자 나이를 만 14세 이상으로 설정
     * @param accessToken 사용자 인증 토큰
     * @return 설정 결과
     */
    suspend fun setUserAgeOverFourteen(
        accessToken: String,
    ): ApiState<Unit> {
        // Only sets the flag on the server; the local "fourteen" preference is not updated here
        // and must be saved separately through saveFourteenCheck.
        val response = api.setUserAgeOlderThanFourteen(accessToken)
        if (!response.isSuccessful) return parseError(response, appContext)
        return ApiState.Success(Unit)
    }

    /**
     * 사용자 나이가 만 14세 이상인지 확인
     * @param accessToken 사용자 인증 토큰
     * @return 만 14세 이상 여부 (true : 만 14세 이상, false : 만 14세 미만)
     */
    suspend fun checkUserAgeVerified(
        accessToken: String,
    ): ApiState<Boolean> {
        val response = api.getUserAgeChecked(accessToken)
        if (!response.isSuccessful) return parseError(response, appContext)
        // A missing body or field reads as under fourteen (false), never as an error.
        val isOverFourteen = response.body()?.isVerified == true
        return ApiState.Success(isOverFourteen)
    }
}
