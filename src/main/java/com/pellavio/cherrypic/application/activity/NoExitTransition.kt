/*
 * Exit transition for navigation destinations that always returns ExitTransition.None, so screens
 * leave without animation; one shared object serves every use.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

private object NoExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = ExitTransition.None
}
