/*
 * Carries one non-null adAgreement flag; copy() gives a changed instance without mutation.
 */
package com.pellavio.cherrypic.models.dto.repo.account

data class GetMarketingAgreementDTO(
    val adAgreement: Boolean
)
