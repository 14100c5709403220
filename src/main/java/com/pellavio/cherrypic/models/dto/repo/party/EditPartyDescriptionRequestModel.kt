/*
 * Carries one description string that may be null.
 */
package com.pellavio.cherrypic.models.dto.repo.party

data class EditPartyDescriptionRequestModel(val description: String?)
