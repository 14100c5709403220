/*
 * A scope object with no members. `@LayoutScopeMarker` stops receivers of outer scopes from being
 * used implicitly inside it.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Immutable

@Immutable
@LayoutScopeMarker
object UserPageGridItemScope
