package com.pellavio.cherrypic.testing

import cherrypic.stub.StandIns
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * The Robolectric runner of the app's tests: it starts the stand-in servers (once per JVM) and sets
 * the server settings before the app's classes read them, and it loads the stand-ins' classes outside
 * the sandboxes, so that every test sees the same servers and their data.
 */
open class CherrypicTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        StandIns.start()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("cherrypic.stub")
            .doNotAcquirePackage("com.pellavio.stub")
            .build()
}
