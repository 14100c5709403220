package com.pellavio.cherrypic.start

import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** MainActivity starts at "home"; every route of CherryNavGraph, followed in the running app with its arguments filled, reaches its destination and composes its page. */
@RunWith(CherrypicTestRunner::class)
class CherryNavGraphRoutesTest {
    @Test
    fun everyRouteOfTheGraphReachesItsPage() {
        val main = launchMain().get()
        assertEquals("home", main.navController.currentDestination?.route)
        val routes = main.navController.graph.mapNotNull { it.route }
        assertEquals(42, routes.size)
        for (route in routes) {
            assertEquals(route, main.open(route.replace(Regex("\\{[a-z_]+\\}"), "1")))
        }
    }
}
