package com.pellavio.cherrypic.data.enumData.mode

/**
 * 멀티미디어 페이지에서 보여줄 포스트 리스트 Query Flag
 * */
enum class EModePostPageQuery {
    /**
     * Query flag that picks which post list the page loads.
     */
    POST,       // 포스트 탭
    BEST,       // 베스트 탭
    BOOKMARK,   // 북마크 사용자 페이지
}
