/*
 * Holds one party id, which may be null, so callers must check it.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class CreatePartyResponseModel(val partyId: Long?)
