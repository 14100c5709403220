/*
 * Picks the REST and socket base URLs for each runtime mode, with a JVM system property able to
 * replace either one, and holds page-size defaults. RUNTIME_MODE is resolved through these
 * extension functions into two top-level values. Those values are computed when this file's class
 * first loads, so any override property must be set before that.
 */
package com.pellavio.cherrypic.data.dataSource

import com.pellavio.cherrypic.data.enumData.mode.EModeRuntime
import com.pellavio.cherrypic.data.test.RUNTIME_MODE

const val BASE_URL = "https://api.app.example/"

const val STAGE_BASE_URL = "https://stage.api.app.example/"

const val DEV_BASE_URL = "https://dev.api.app.example/"

const val SOCKET_BASE_URL = "https://socket.app.example/"

const val STAGE_SOCKET_BASE_URL = "https://stage.socket.app.example/"

const val DEV_SOCKET_BASE_URL = "https://dev.socket.app.example/"

const val LOCAL_SOCKET_BASE_URL = "http://10.99.30.19:4000/"

const val LOCAL_URL = "http://10.42.160.152:3000/"

/**
 * The value is fixed once it is first read, so changing "cherrypic.root_url" later does not change
 * it.
 */
val RUNTIME_MODE_ROOT_URL = RUNTIME_MODE.getRootUrl()

val RUNTIME_MODE_SOCKET_ROOT_URL = RUNTIME_MODE.getSocketRootUrl()

/**
 * For example, DEVELOP with userId 7 and deviceId "abc" gives DEV_SOCKET_BASE_URL +
 * "chat?userId=7&device=abc".
 */
fun EModeRuntime.getSocketRootUrl(userId: Long, deviceId: String) = "${getSocketRootUrl()}chat?userId=$userId&device=$deviceId"

/**
 * A set property wins over every mode. STAGE_QA and STAGE share the stage host, and RELEASE and
 * HOTFIX share production.
 */
fun EModeRuntime.getSocketRootUrl() = System.getProperty("cherrypic.socket_root_url") ?: when (this) {
    EModeRuntime.DEVELOP -> DEV_SOCKET_BASE_URL
    EModeRuntime.STAGE_QA -> STAGE_SOCKET_BASE_URL
    EModeRuntime.LOCAL -> LOCAL_SOCKET_BASE_URL
    EModeRuntime.STAGE -> STAGE_SOCKET_BASE_URL
    EModeRuntime.RELEASE, EModeRuntime.HOTFIX -> SOCKET_BASE_URL
}

fun EModeRuntime.getRootUrl() = System.getProperty("cherrypic.root_url") ?: when (this) {
    EModeRuntime.DEVELOP -> DEV_BASE_URL
    EModeRuntime.STAGE_QA -> STAGE_BASE_URL
    EModeRuntime.LOCAL -> LOCAL_URL
    EModeRuntime.STAGE -> STAGE_BASE_URL
    EModeRuntime.RELEASE, EModeRuntime.HOTFIX -> BASE_URL
}

/**
 * Debug visibility does not follow the URL grouping: HOTFIX is true while RELEASE, which has the
 * same URLs, is false.
 */
fun EModeRuntime.getDebugVisibility(): Boolean = when (this) {
    EModeRuntime.DEVELOP -> true
    EModeRuntime.STAGE_QA -> false
    EModeRuntime.LOCAL -> true
    EModeRuntime.STAGE -> true
    EModeRuntime.HOTFIX -> true
    EModeRuntime.RELEASE -> false
}

const val API_BEST_DEFAULT_SIZE = 24
const val API_SEARCH_TAG_DEFAULT_SIZE = 7
const val API_HOME_DEFAULT_SIZE = 16

const val NOTIFICATION_SIZE = 10
