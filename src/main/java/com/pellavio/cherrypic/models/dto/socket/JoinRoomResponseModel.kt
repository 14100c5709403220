package com.pellavio.cherrypic.models.dto.socket

// Response models
data class JoinRoomResponseModel(
    // 유저 아이디
    val userId: Long,
    // 채팅 허용 유무
    val isChatAllowed: Int,
    // 마지막 퇴장 시각
    val recentLeave: String,
    // 수신 유저 아이디 배열
    val receiverIds: List<Long>,
    // 유저가 참여 중인 채팅방 id (채팅방 배열 중 각 채팅방 식별으로 사용)
    val roomId: String,
    // 방 음소거 유무 (true = 음소거, false = 해제)
    val mute: Boolean,
    // 마지막 입장 시각
    val recentEnter: String,
    // 해당 턴에서 읽었어야 하는 메세지가 배치 처리에서 누락되는지 판단하는 변수
    val isMessageSkipped: Boolean,
    // 수신 유저 상태 정보
    val receiverStates: List<ReceiverStateModel>,
    // 수신했지만 읽지 못한 메세지 배열
    val returnMessages: List<UnreadMessageModel>,
    // 기존 저장된 수신 메세지 중 업데이트 사항이 있는 메세지 배열 ex. 이모지
    val updatedMessages: List<UpdatedMessageModel>?,
    // 채팅방 생성 시점
    val createdAt: String,
    // 시스템 제재 사유
    val systemBan: String?
)
