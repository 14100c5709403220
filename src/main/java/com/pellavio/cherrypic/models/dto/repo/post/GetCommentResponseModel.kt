package com.pellavio.cherrypic.models.dto.repo.post

/**
 * One comment, in the same form as the comments of a list.
 */
typealias GetCommentResponseModel = CommentModel
