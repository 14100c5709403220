/*
 * Picks a post's count for the statistic mode and shortens it the same way as profile counts; a
 * null count gives null.
 */
package com.pellavio.cherrypic.utils.number

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.models.vo.post.PostStatsValue

fun getStatisticsValue(post: PostStatsValue, mode: EMenuMyPageMyPostStatistic): String? {
    // This when has no else branch, so a new mode must be mapped here before the code compiles.
    return when (mode) {
        EMenuMyPageMyPostStatistic.LIKE_COUNT -> post.likeCount
        EMenuMyPageMyPostStatistic.COMMENT_COUNT -> post.commentCount
        EMenuMyPageMyPostStatistic.VIEW_COUNT -> post.viewCount
        EMenuMyPageMyPostStatistic.SELL_COUNT -> post.sellCount
        EMenuMyPageMyPostStatistic.USAGE_COUNT -> post.usageCount
    }?.convertProfileCountToString()
}
