package com.pellavio.cherrypic.repositories.sources.remote.retrofit.interceptor

import com.google.gson.Gson
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.models.dto.common.SystemMaintenanceResponseModel
import com.pellavio.cherrypic.widgets.common.view.systemMaintenance.SystemMaintenanceValue
import okhttp3.Interceptor

/**
 * A 503 whose body carries a maintenance reason and end time sets the app's maintenance notice
 * (CherrypicApp.maintenance); the response itself goes on to the caller unchanged.
 */
internal val cherrypicSystemMaintenanceInterceptor = Interceptor { chain ->
    val response = chain.proceed(chain.request())
    if (response.code == 503) {
        val body = runCatching {
            Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), SystemMaintenanceResponseModel::class.java)
        }.getOrNull()
        // Gson leaves absent fields null, so a 503 of another shape (e.g. the timeout interceptor's) sets nothing.
        @Suppress("SENSELESS_COMPARISON")
        if (body?.reason != null && body.endTime != null) {
            CherrypicApp.setMaintenance(SystemMaintenanceValue(body.reason, body.endTime))
        }
    }
    response
}
