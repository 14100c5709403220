package com.pellavio.cherrypic.data.enumData.status

/**
 * Upper bound on the number of characters allowed in a nickname.
 */
val NAME_LENGTH_LIMIT = 50 // 닉네임 최대 길이 제한
