/*
 * Adds one post detail to the end of the view model's post list.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

fun PostViewModel.addPostDetail(post: PostDetailValue){
    this.postList.add(post)
}
