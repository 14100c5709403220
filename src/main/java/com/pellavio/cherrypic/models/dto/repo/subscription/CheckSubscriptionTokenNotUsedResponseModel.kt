package com.pellavio.cherrypic.models.dto.repo.subscription

/**
 * inUse is true when the token was already applied to an account.
 */
data class CheckSubscriptionTokenNotUsedResponseModel(val inUse: Boolean)
