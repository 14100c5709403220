/*
 * API path strings, the authorization header name and the paging query names used to build
 * requests. Every path starts with "/".
 */
package com.pellavio.cherrypic.data.dataSource

const val PATH_LOGIN = "/v1/api/auth/login"

const val PATH_REFRESH_TOKEN = "/v2/api/auth/refresh-token"

const val PATH_SEND_PASSWORD_RESET_EMAIL = "/v1/api/auth/send-password-reset-email"

const val PATH_CHANGE_PASSWORD = "/v1/api/auth/password"

const val PATH_FIND_PASSWORD = "/v1/api/auth/reset-password"


const val PATH_CURRENT_BALANCE = "/v1/api/transaction/balance"

const val PATH_CREATE_SETTLEMENT_ACCOUNT = "/v1/api/transaction/settlement/account"


/**
 * The prefix ends with "/", so the account ID is appended directly after it.
 */
const val PATH_UPDATE_SETTLEMENT_ACCOUNT_PREFIX = "/v1/api/transaction/settlement/account/"

const val PATH_REQUEST_SETTLEMENT = "/v1/api/transaction/settlement"


const val PATH_GET_SETTLED_CHERRY = "/v1/api/transaction/settlement/settled-cherry"

/**
 * Wraps a settlement ID together with the suffix; ID 5 gives
 * "/v1/api/transaction/settlement/5/refund-rejected".
 */
const val PATH_REFUND_REJECTED_SETTLEMENT_PREFIX = "/v1/api/transaction/settlement/"

const val PATH_REFUND_REJECTED_SETTLEMENT_SUFFIX = "/refund-rejected"

/**
 * This is the same string as PATH_REQUEST_SETTLEMENT.
 */
const val PATH_LIST_SETTLEMENT_HISTORY = "/v1/api/transaction/settlement"


const val PATH_LIST_BOOKMARK_FOLDER = "/v1/api/bookmark/folder"

/**
 * This is the same string as PATH_ADD_BOOKMARK.
 */
const val PATH_GET_BOOKMARK_POSTS_BY_FOLDER_ID = "/v1/api/bookmark"

const val PATH_ADD_BOOKMARK = "/v1/api/bookmark"

const val PATH_DELETE_BOOKMARK_PREFIX = "/v1/api/bookmark/"

const val PATH_MOVE_POSTS_TO_OTHER_BOOKMARK_FOLDER = "/v1/api/bookmark/move"


const val HEADER_AUTHORIZATION = "Authorization"

/**
 * Query parameter names for paged list requests.
 */
const val QUERY_PAGE_SIZE = "pageSize"

const val QUERY_LAST_INDEX = "lastIndex"
