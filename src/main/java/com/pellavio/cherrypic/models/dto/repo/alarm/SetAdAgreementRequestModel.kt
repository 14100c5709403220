/*
 * Immutable one-field data class that wraps the adAgreement Boolean.
 */
package com.pellavio.cherrypic.models.dto.repo.alarm

data class SetAdAgreementRequestModel(val adAgreement: Boolean)
