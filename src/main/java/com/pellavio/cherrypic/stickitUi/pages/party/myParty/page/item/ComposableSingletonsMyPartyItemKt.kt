/*
 * Holds two composable lazy-list item lambdas, each of which emits only an empty 30 dp tall
 * spacer.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty.page.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMyPartyItemKt {
    /**
     * As an object property, this is created once, so every reader gets the same instance.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(30.dp))
    }

    /**
     * Same content as lambda_1, but a separate instance.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(30.dp))
    }
}
