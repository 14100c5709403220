package com.pellavio.cherrypic.data.test

import com.pellavio.cherrypic.data.enumData.mode.EModeRuntime

/**
 * Release mode
 */
val RUNTIME_MODE = EModeRuntime.RELEASE
