/*
 * Maximum text lengths for user, party, comment and post input.
 */
package com.pellavio.cherrypic.data.domain

const val USER_NAME_TEXT_MAX_LENGTH = 50

const val USER_DESCRIPTION_TEXT_MAX_LENGTH = 200

const val PARTY_TITLE_TEXT_MAX_LENGTH = 30

const val PARTY_TEXT_MAX_LENGTH = 2_000

const val COMMENT_TEXT_MAX_LENGTH = 250

const val POST_TEXT_MAX_LENGTH = 2_200
