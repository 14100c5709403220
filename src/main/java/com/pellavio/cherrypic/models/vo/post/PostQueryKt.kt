/*
 * Builds a POST-mode PostQuery whose lastIndex is the post id plus one, so 41 gives 42.
 */
@file:JvmName("PostQueryKt")

package com.pellavio.cherrypic.models.vo.post

import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery

fun getNullPostQuery(postId: Long): PostQuery {
    return PostQuery(
        EModePostPageQuery.POST,
        lastIndex = postId + 1
    )
}

/**
 * Both functions would compile to static getNullPostQuery(long) in PostQueryKt, so this rename
 * avoids the JVM signature clash.
 */
@JvmName("nullPostQueryOf")
fun Long.getNullPostQuery(): PostQuery = getNullPostQuery(this)
