/*
 * Wraps one boolean, `updated`. It is a plain class, so it has no data-class equals, hashCode or
 * copy.
 */
package com.pellavio.cherrypic.models.dto.repo.post

class EditPostLimitedUserListResponseModel(val updated: Boolean)
