package com.pellavio.cherrypic.models.dto.socket

// chat room private message Response model
data class PrivateMessageResponseModel(
    // 해당 채팅방의 고유 아이디
    val roomId: String,
    // 보내는 사람
    val userId: Long,
    // 수신 유저 배열
    val receiverIds: List<Long>,
    // 메세지 타입
    val type: String,
    // 텍스트 or 미디어 키
    val body: String,
    // 메세지 전송 시점 타임스탬프
    val createdAt: String,
    // 이모지 배열
    val emoji: List<EmojiModel>,
    // 메세지 삭제 유무
    val deletedAt: Boolean
)
