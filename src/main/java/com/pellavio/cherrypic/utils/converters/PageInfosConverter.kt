/*
 * Parses a JSON array of pages, each a list of product positions, by wrapping it as the datas
 * field of a Gson object; null datas becomes an empty list.
 */
package com.pellavio.cherrypic.utils.converters

import com.pellavio.cherrypic.models.vo.post.PostUsedProductPosition
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.google.gson.Gson

fun convertPageInfos(
	string: String
): List<List<PostUsedProductPosition>> {
	return Gson().fromJson(
		"{\"datas\" : $string}",
		PostRepository.PostUsedProductPositionPages::class.java
	)
		.datas
		?: emptyList()
}
