/*
 * Holds a single list of Long values, kept under the name target.
 */
package com.pellavio.cherrypic.models.dto.repo.post

data class ProductBuyConditionRequirementModel(
    val target: List<Long>
)
