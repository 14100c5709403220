/*
 * Holds one participated flag, which is always true or false, never null.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class GetPartyAvailableResponseModel(val participated: Boolean)
