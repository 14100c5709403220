package com.pellavio.cherrypic.start

import com.pellavio.cherrypic.testing.CherrypicTestRunner
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * CherrypicTestRunner, and, as Android starts an app, the manifest's content providers created
 * before the application (the Facebook SDK's init provider runs before CherrypicApp.onCreate).
 */
class StartTestRunner(testClass: Class<*>) : CherrypicTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
