package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavArgumentBuilder

// Makes a navigation argument optional, defaulting to null.
internal object CherryNavGraphNullableArgument : (NavArgumentBuilder) -> Unit {
    /**
     * Lets the route resolve when the argument is absent; readers then see null rather than a
     * missing-key failure.
     */
    override operator fun invoke(it: NavArgumentBuilder) {
        it.nullable = true
        it.defaultValue = null
    }
}
