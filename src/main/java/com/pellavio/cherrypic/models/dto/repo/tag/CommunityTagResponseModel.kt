package com.pellavio.cherrypic.models.dto.repo.tag

import androidx.annotation.Keep

@Keep
data class CommunityTagResponseModel (
    val id: Long, //커뮤니티 아이디
    val tagId: Long,
    val name: String,
    val subscriberCnt: Long, //구독유저수
    val postCnt: Long, //게시글 수
    val isSubscribe: Boolean, //구독 여부
)
