package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.R

/**
 * Holds shared composable lambdas created once, so they are not rebuilt on each recomposition.
 */
internal object ComposableSingletons {
  // Comment footer with no-op click handlers and the default hint text
  internal val lambda_1: @Composable () -> Unit = {
    WriteCommentFooter(
      null,
      onClick = {},
      onSend = {},
      hint = R.string.post_page_write_comment_hint
    )
  }

  /**
   * Empty row content: draws nothing.
   */
  internal val lambda_2: @Composable (RowScope.() -> Unit) = {
  }
}
