/*
 * Fixed account values for tests, plus flags derived from RUNTIME_MODE that tell which runtime
 * mode and server domain are in effect.
 */
package com.pellavio.cherrypic.data.test.test

import com.pellavio.cherrypic.data.dataSource.getDebugVisibility
import com.pellavio.cherrypic.data.enumData.mode.EModeRuntime
import com.pellavio.cherrypic.data.test.RUNTIME_MODE

const val TEST_USER_ID: Long = 186
const val TEST_SIGNED_OUT_USER_ID: Long = 447
const val TEST_USER_EMAIL = "test.user@mail.example"
const val TEST_SIGNED_OUT_USER_PASSWORD = "<TEST_SIGNED_OUT_USER_PASSWORD>"
const val TEST_USER_PASSWORD = "<TEST_USER_PASSWORD>"
const val TEST_USER_NAME = "testuser"
const val TEST_NON_REGISTERED_USER_EMAIL = "non.registered@mail.example"
const val TEST_SIGNED_OUT_USER_EMAIL = "signed.out@mail.example"
const val TEST_USER_SETTLEMENT_ACCOUNT: Long = 24

const val FIRST_POST_KEY = 'n'
const val FIXED_POST_KEY = 'f'

/**
 * These flags are plain vals, not consts, because each is computed from RUNTIME_MODE when the
 * file's class is first loaded.
 */
val RUNTIME_MODE_IS_DEBUG = RUNTIME_MODE.getDebugVisibility()
val RUNTIME_MODE_IS_RELEASE = RUNTIME_MODE == EModeRuntime.RELEASE
/**
 * True for both RELEASE and HOTFIX, and false for every other mode, so a hotfix build counts as
 * production here while RUNTIME_MODE_IS_RELEASE stays false.
 */
val SERVER_DOMAIN_IS_PROD = RUNTIME_MODE in listOf(EModeRuntime.RELEASE, EModeRuntime.HOTFIX)
