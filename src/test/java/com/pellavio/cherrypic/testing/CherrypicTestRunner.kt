package com.pellavio.cherrypic.testing

import cherrypic.stub.StandIns
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * The Robolectric runner of the app's tests: it starts the stand-in servers (once per JVM) and sets
 * the server settings before the app's classes read them, and it loads the stand-ins' classes outside
 * the sandboxes, so that every test sees the same servers and their data. As Android starts an app,
 * the manifest's content providers are created before the application (the Facebook SDK's init
 * provider runs before CherrypicApp.onCreate, which the manifest names for every test).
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

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
