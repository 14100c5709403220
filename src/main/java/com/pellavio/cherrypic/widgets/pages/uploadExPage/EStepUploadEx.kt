package com.pellavio.cherrypic.widgets.pages.uploadExPage

enum class EStepUploadEx {
    // 배경 선택
    SELECT_BACKGROUND,

    // 스티커로 꾸미기
    DECORATE_WITH_STICKERS,

    // 상세 정보 입력
    DETAIL_INFORMATION;

    companion object{
        /**
         * The upload flow always starts at background selection.
         */
        fun first(): EStepUploadEx {
            return SELECT_BACKGROUND
        }
    }
}
