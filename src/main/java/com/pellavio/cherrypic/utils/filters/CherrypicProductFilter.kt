/*
 * Maps the home product filter to a nullable flag; true or false restricts by product, and ALL
 * gives null for no restriction.
 */
package com.pellavio.cherrypic.utils.filters

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct

fun getHasProductByProductFilter(productFilter: EFilterHomeProduct): Boolean? =
    when (productFilter) {
        EFilterHomeProduct.ALL -> null
        EFilterHomeProduct.PRODUCT_ONLY -> true
        EFilterHomeProduct.NON_PRODUCT_ONLY -> false
    }
