/*
 * Wraps the metadata endpoints of CherrypicApi and turns each HTTP response into an ApiState for
 * callers. Every method calls the API, passes unsuccessful responses to parseError with the
 * application context, and wraps parsed content in ApiState.Success. The tag, word, business-info
 * and keyword methods read the raw body text, run it through the JSON string helpers, and then
 * parse it with Gson. Only the tag and word methods catch parse exceptions; the other two let them
 * propagate to the caller.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.meta.BusinessInformationResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.GetTasteKeywordsResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.PrivacyPolicyResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.RecommendSearchTagsResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.RecommendSearchWordsResponseModel
import com.pellavio.cherrypic.models.dto.repo.meta.ServiceTermResponseModel
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.string.json.removeQuotesFromJson
import com.pellavio.cherrypic.utils.string.json.removeQuotesFromJsonArray
import com.pellavio.cherrypic.utils.string.json.removeSlashesFromJson
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance holds the application Context, so error and resource strings do not depend on
 * any screen's lifetime.
 */
@Singleton
class MetaRepository @Inject constructor(
    private val api: CherrypicApi,
    @ApplicationContext private val appContext: Context
) {
    suspend fun getServiceTerms(): ApiState<String> {
        val response = api.getServiceTerms()
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            // A successful response must carry a body, because the non-null assertion throws if
            // the body is null.
            ApiState.Success(response.body()!!.serviceTerm)
        }
    }

    suspend fun getPrivacyPolicy(): ApiState<String> {
        val response = api.getPrivacyPolicy()
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            ApiState.Success(response.body()!!.privacyPolicy)
        }
    }

    suspend fun getRecommendSearchTags(): ApiState<RecommendSearchTagsResponseModel> {
        val response = api.getRecommendSearchTags()
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            try {
                ApiState.Success(
                    Gson().fromJson<RecommendSearchTagsResponseModel>(
                        response.body()!!.run {
                            // Array quotes are stripped first and slashes second, and Gson parses
                            // the result. The order is the reverse of the one used in getKeywords.
                            removeSlashesFromJson(removeQuotesFromJsonArray(string()))
                        },
                        RecommendSearchTagsResponseModel::class.java
                    )
                )
            } catch (e: Exception) {
                // Any exception from the cleanup or the Gson parse becomes a localized client-side
                // error instead of reaching the caller.
                ApiState.Error(
                    appContext.getString(R.string.message_client_error_response_parse_error)
                )
            }
        }
    }


    suspend fun getRecommendSearchWords(): ApiState<List<String>> {
        val response = api.getRecommendSearchWords()
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            try {
                ApiState.Success(
                    Gson().fromJson(
                        response.body()!!.run {
                            // The cleanup here matches getRecommendSearchTags, and only the
                            // recommendSearchQueries list is returned.
                            removeSlashesFromJson(removeQuotesFromJsonArray(string()))
                        },
                        RecommendSearchWordsResponseModel::class.java
                    ).recommendSearchQueries
                )
            } catch (e: Exception) {
                ApiState.Error(
                    appContext.getString(R.string.message_client_error_response_parse_error)
                )
            }
        }
    }

    suspend fun getBusinessInformation(): ApiState<String> {
        val response = api.getBusinessInformation()
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            ApiState.Success(
                Gson().fromJson(
                    response.body()!!.run {
                        // This call has no try/catch, so malformed JSON throws from this suspend
                        // function.
                        removeQuotesFromJson(string())
                    },
                    BusinessInformationResponseModel::class.java
                ).businessInfo
                    .replace("{", "")
                    .replace("}", "")
                    .replace(",", "\n\n")
                    .replace(":", "\n")
            )
        }
    }

    suspend fun getKeywords(): ApiState<List<String>> {
        val response = api.getTastes()
        return if (!response.isSuccessful) {
            response.parseError(appContext)
        } else {
            ApiState.Success(
                Gson().fromJson(
                    response.body()!!.run {
                        // Slashes are removed before the array quotes here, and parse errors are
                        // not caught.
                        removeQuotesFromJsonArray(removeSlashesFromJson(string()))
                    },
                    GetTasteKeywordsResponseModel::class.java
                ).tastes
            )
        }
    }
}
