/*
 * Provides one RowScope composable lambda whose body is empty, so it draws nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PartySimpleItemComposables {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
    }
}
