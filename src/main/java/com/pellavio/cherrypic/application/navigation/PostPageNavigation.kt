/*
 * Two-argument callback that forwards a post id and its PostQuery unchanged to navigateToPostPage.
 */
package com.pellavio.cherrypic.application.navigation

import androidx.navigation.NavHostController
import com.pellavio.cherrypic.models.vo.post.PostQuery

@Suppress("ktlint:standard:class-naming")
private class PostPageNavigation(
  private val navController: NavHostController,
) : (Long, PostQuery) -> Unit {
  /**
   * Arguments pass through in order; the id is not checked here, so zero or negative ids reach
   * navigateToPostPage as given.
   */
  override fun invoke(
    postId: Long,
    query: PostQuery,
  ) {
    navController.navigateToPostPage(postId, query)
  }
}
