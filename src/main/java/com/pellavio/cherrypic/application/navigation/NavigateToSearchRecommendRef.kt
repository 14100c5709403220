/*
 * Adapts a NavHostController into a no-argument callback that calls navigateToSearchRecommend on
 * each invocation.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController

internal class NavigateToSearchRecommendRef(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToSearchRecommend()
    }
}
