/*
 * Wraps the Material DropdownMenu so that its items sit on a CherrypicNewSurface filled with
 * CHERRYPIC_TRUE_WHITE, in two overloads that differ only in how the expanded flag arrives.
 */
package com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun CherrypicNewNewDropdownMenu(
  expanded: State<Boolean>,
  onDismissRequest: () -> Unit,
  content: @Composable () -> Unit
) {
  // Reading expanded.value here makes this overload recompose when the State changes.
  // onDismissRequest only notifies the caller, who must set the flag to false to close the menu.
  DropdownMenu(
    expanded = expanded.value,
    onDismissRequest = onDismissRequest
  ) {
    CherrypicNewSurface(color = CHERRYPIC_TRUE_WHITE) {
      content()
    }
  }
}

@Composable
fun CherrypicNewNewDropdownMenu(
  expanded: Boolean,
  onDismissRequest: () -> Unit,
  content: @Composable () -> Unit
) {
  // Takes a plain Boolean, so the caller's own recomposition drives opening and closing.
  DropdownMenu(
    expanded = expanded,
    onDismissRequest = onDismissRequest
  ) {
    CherrypicNewSurface(color = CHERRYPIC_TRUE_WHITE) {
      content()
    }
  }
}
