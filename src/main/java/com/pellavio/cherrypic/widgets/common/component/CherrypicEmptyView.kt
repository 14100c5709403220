/*
 * Shows the shared StickitEmptyView at full width with 20dp padding, after any modifier the caller
 * passes.
 */
package com.pellavio.cherrypic.widgets.common.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView

@Composable
fun CherrypicNewEmptyView(
    tag: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes first, so the padding and width come after whatever the caller
    // set.
    StickitEmptyView(
        modifier = Modifier.then(modifier)
            .padding(20.dp)
            .fillMaxWidth()
    )
}
