/*
 * One page of cabinet products: the page size plus its CabinetProductModel entries.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class GetCabinetProductResponse(
    val pageSize: Int,
    val contents: List<CabinetProductModel>
)
