/*
 * Declares the account and authentication HTTP endpoints as Retrofit suspend functions, each
 * returning the raw Response so callers inspect the status code and body themselves. Endpoints for
 * a signed-in user take the Authorization header value as a plain String parameter, which is sent
 * exactly as passed with nothing added here. Response<Void> marks calls whose success carries no
 * body to read, and Response<Any> leaves the body untyped. The email-verification and
 * legal-guardian calls come in pairs that differ in path and in whether an Authorization header is
 * sent.
 */
package com.pellavio.cherrypic.repositories.sources.remote

import com.pellavio.cherrypic.models.dto.repo.account.ChangePasswordResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.FindPasswordRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.FindPasswordResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.GetAccountPersonalInformationResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.GetEmailVerifiedResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.GetMarketingAgreementDTO
import com.pellavio.cherrypic.models.dto.repo.account.GetUserAgeCheckResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.LoginRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.LoginResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.LoginWithSocialRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RefreshTokenRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RefreshTokenResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.RegisterRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RequestEmailCodeForNewUserRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RequestEmailCodeRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RequestLegalGuardianEmailRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.RequestLegalGuardianEmailResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.SendEmailToNewUserResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.SetAccountPersonalInformationRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.SignOutRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyEmailCodeResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyLegalGuardianEmailRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyLegalGuardianEmailResponseModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyNewUserEmailCodeRequestModel
import com.pellavio.cherrypic.models.dto.repo.account.VerifyUserEmailCodeRequestModel

import javax.inject.Singleton

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

@Singleton
interface CherrypicAuthApi {
    /**
     * Needs no token; success is judged from the status code alone, since no body is read.
     */
    @POST("/v1/api/auth/register")
    suspend fun register(
        @Body registerRequest: RegisterRequestModel
    ): Response<Void>

    /**
     * Uses the v2 path and sends the current access token as a header along with the request body,
     * returning a RefreshTokenResponseModel.
     */
    @POST("/v2/api/auth/refresh-token")
    suspend fun refreshToken(
        @Header("Authorization") accessToken: String,
        @Body request: RefreshTokenRequestModel
    ): Response<RefreshTokenResponseModel>

    /**
     * Sign-out is a POST to the v2 account path carrying the token and a SignOutRequestModel; no
     * body is read back.
     */
    @POST("/v2/api/auth/account")
    suspend fun signOut(
        @Header("Authorization") accessToken: String,
        @Body request: SignOutRequestModel
    ): Response<Void>

    /**
     * PATCH and the GET below share the personal-info path; the body returned by the update is
     * left untyped.
     */
    @PATCH("/v1/api/user/personal-info")
    suspend fun setPersonalInfo(
        @Header("Authorization") accessToken: String,
        @Body request: SetAccountPersonalInformationRequestModel
    ): Response<Any>

    @GET("/v1/api/user/personal-info")
    suspend fun getPersonalInfo(
        @Header("Authorization") accessToken: String,
    ):Response<GetAccountPersonalInformationResponseModel>

    @GET("/v1/api/auth/ad-agreement")
    suspend fun getMarketingAgreement(
        @Header("Authorization") accessToken: String,
    ): Response<GetMarketingAgreementDTO>

    /**
     * Sends no body, only the Authorization header, and leaves the reply untyped.
     */
    @POST("/v1/api/auth/verify-age")
    suspend fun setUserAgeOlderThanFourteen(
        @Header("Authorization") accessToken: String,
    ): Response<Any>

    @GET("/v1/api/auth/age-verification")
    suspend fun getUserAgeChecked(
        @Header("Authorization") accessToken: String,
    ): Response<GetUserAgeCheckResponseModel>

    /**
     * Takes the same request model as requestLegalGuardianEmailBeforeRegister; the two differ only
     * in path and in this call sending a header.
     */
    @POST("/v1/api/auth/send-under-age-verify-email-user")
    suspend fun requestLegalGuardianEmail(
        @Header("Authorization") accessToken: String,
        @Body request: RequestLegalGuardianEmailRequestModel
    ):Response<RequestLegalGuardianEmailResponseModel>

    @POST("/v1/api/auth/send-under-age-verify-email-new-user")
    suspend fun requestLegalGuardianEmailBeforeRegister(
        @Body request: RequestLegalGuardianEmailRequestModel
    ):Response<RequestLegalGuardianEmailResponseModel>

    /**
     * The header is nullable, and Retrofit leaves out a header whose value is null, so this call
     * can be made with or without a token.
     */
    @POST("/v1/api/auth/verify-under-age-email-authcode")
    suspend fun verifyLegalGuardianEmail(
        @Header("Authorization") accessToken: String?,
        @Body request: VerifyLegalGuardianEmailRequestModel
    ): Response<VerifyLegalGuardianEmailResponseModel>

    /**
     * login and loginWithSocial both return LoginResponseModel, from the v1 and v2 paths
     * respectively, and neither sends a header.
     */
    @POST("/v1/api/auth/login")
    suspend fun login(
        @Body request: LoginRequestModel
    ):Response<LoginResponseModel>

    @POST("/v2/api/auth/social-login")
    suspend fun loginWithSocial(
        @Body request: LoginWithSocialRequestModel
    ):Response<LoginResponseModel>

    @POST("/v1/api/auth/reset-password")
    suspend fun findPassword(
        @Body request: FindPasswordRequestModel
    ): Response<FindPasswordResponseModel>

    @POST("/v1/api/auth/verify-email")
    suspend fun verifyEmailCodeFromUser(
        @Header("Authorization") accessToken: String,
        @Body request: VerifyUserEmailCodeRequestModel
    ): Response<VerifyEmailCodeResponseModel>

    /**
     * Posts to the password-reset email path and reads no body.
     */
    @POST("/v1/api/auth/send-password-reset-email")
    suspend fun requestEmailCode(
        @Body request: RequestEmailCodeRequestModel
    ):Response<Void>

    @POST("/v1/api/auth/send-verify-email-new-user")
    suspend fun sendEmailToNewUser(
        @Body request: RequestEmailCodeForNewUserRequestModel
    ):Response<SendEmailToNewUserResponseModel>

    /**
     * Shares SendEmailToNewUserResponseModel with sendEmailToNewUser, but sends only the
     * Authorization header and no body.
     */
    @POST("/v1/api/auth/send-verify-email-user")
    suspend fun sendEmailToUser(
        @Header("Authorization") accessToken: String,
    ):Response<SendEmailToNewUserResponseModel>

    @POST("/v1/api/auth/verify-email-authcode")
    suspend fun verifyEmailCodeFromNewUser(
        @Body request: VerifyNewUserEmailCodeRequestModel
    ): Response<VerifyEmailCodeResponseModel>

    /**
     * A PUT with the token; success carries no body.
     */
    @PUT("/v1/api/auth/password")
    suspend fun changePassword(
        @Header("Authorization") accessToken: String,
        @Body request: ChangePasswordResponseModel
    ):Response<Void>

    @GET("/v1/api/auth/email-verification")
    suspend fun getEmailIsVerified(
        @Header("Authorization") accessToken: String,
    ):Response<GetEmailVerifiedResponseModel>
}
