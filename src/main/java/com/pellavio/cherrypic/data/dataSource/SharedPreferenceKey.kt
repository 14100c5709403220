/*
 * Holds the name of the single SharedPreferences file ("data") and the key strings stored in it.
 * These cover auth tokens, drawing-tool settings, one-time flags, device-token state, colors and
 * recent DM searches. The stored string is what identifies saved data, not the constant's name.
 * Changing a value therefore leaves anything saved under the old string unreadable.
 */
package com.pellavio.cherrypic.data.dataSource

const val SHARED_PREFERENCES_FILE_NAME = "data"

/**
 * The access token, refresh token and expiry are kept under three separate keys in the same file.
 */
const val SHARED_PREFERENCES_ACCESS_TOKEN_KEY = "access_token"

const val SHARED_PREFERENCES_REFRESH_TOKEN_KEY = "refresh_token"

const val SHARED_PREFERENCES_EXPIRES_AT = "expires_at"

const val SHARED_PREFERENCES_BRUSH_INDEX_KEY = "pen_brush"

const val SHARED_PREFERENCES_SELECTED_COLOR_KEY = "color"

const val SHARED_PREFERENCES_PEN_PRESSURE_ENABLED_KEY = "pen_pressure_enabled"

const val SHARED_PREFERENCES_PEN_RADIUS_KEY = "pen_radius"

const val SHARED_PREFERENCES_PEN_OPACITY_KEY = "pen_opacity"

const val SHARED_PREFERENCES_ERASER_RADIUS_KEY = "eraser_radius"

const val SHARED_PREFERENCES_LOW_MEMORY_KEY = "low_memory"

const val SHARED_PREFERENCES_MERGE_STICKER_LAYER_KEY = "merge_sticker_layer"

const val SHARED_PREFERENCES_TUTORIAL_KEY = "tutorial_completed"

/**
 * The stored string is "set_alarm_completed". Flags already saved are found only under that exact
 * text.
 */
const val SHARED_PREFERENCES_PUSH_PROPOSAL_KEY = "set_alarm_completed"

const val SHARED_PREFERENCES_ONBOARDING_KEY = "onboarding_completed"

const val SHARED_PREFERENCES_DEVICE_TOKEN_KEY = "device_token"

/**
 * This key and the next one end with an underscore, which is the form of a prefix that takes a
 * further part. They differ from the other keys, which are used whole.
 */
const val SHARED_PREFERENCES_DEVICE_TOKEN_EXPIRE_DATE = "device_token_expire_date_"

const val SHARED_PREFERENCES_LANGUAGE_KEY = "device_token_language_"

const val SHARED_PREFERENCES_SUBSCRIPTION_TOKEN_KEY = "subscription_token"

const val SHARED_PREFERENCES_SEND_DEVICE_TOKEN_KEY = "device_token_send"

const val SHARED_PREFERENCES_CHECK_IN_SKIP_AD = "check_in_skip_ad"

const val SHARED_PREFERENCES_RECENT_COLORS_KEY = "recent_colors"

const val SHARED_PREFERENCES_FAVORITE_COLORS_KEY = "favorite_colors"

const val SHARED_PREFERENCES_REGISTER_LAYER_TO_STICKER_KEY = "register_layer_to_sticker"

const val SHARED_PREFERENCES_REGISTER_LASSO_TO_STICKER_KEY = "register_lasso_to_sticker"

const val SHARED_PREFERENCES_AI_ASSISTANT_INTRODUCE = "introduce_ai_assistant"

const val SHARED_PREFERENCES_DM_RECENT_SEARCHED_USER_IDS = "dm_recent_searched_user_ids"
