/*
 * Appends one post detail to the view model's shared post list when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

class AddPostToList(private val viewModel: PostViewModel) {
    operator fun invoke(post: PostDetailValue) {
        viewModel.postList.add(post)
    }
}
