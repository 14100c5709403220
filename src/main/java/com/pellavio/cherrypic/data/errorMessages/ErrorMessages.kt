/*
 * Turns an error code string into the ID of an Android string resource that can be shown to the
 * user. The single extension function compares the receiver string against a fixed table of codes
 * and returns the resource ID paired with the matching code. It returns null when nothing matches.
 * Nothing is cached or shared between calls, so the function can be called in any order and as
 * often as needed. The result is a resource ID and not text, so a caller still has to resolve it
 * against a Context or Resources to get the localized message.
 */
package com.pellavio.cherrypic.data.errorMessages

import com.pellavio.cherrypic.R

/**
 * Works as an extension on String, so a code is looked up as code.getErrorMessageRes(). The return
 * type is Int? because an unknown code gives null. Callers must handle that null, for example by
 * choosing their own fallback text, before passing the value to anything that needs a real
 * resource ID. To support a new code, add its string resource and a matching branch. Adding only
 * the resource leaves the code unmapped, so the lookup still returns null. A branch that names an
 * R.string field which does not exist fails to compile, so the table cannot point at a missing
 * resource.
 */
fun String.getErrorMessageRes(): Int? {
    // Matching uses exact, case-sensitive string equality on the whole receiver, and the first
    // branch that equals it wins. For example, "c404_post_not_found" returns
    // R.string.c404_post_not_found, while "C404_POST_NOT_FOUND" or "c404_post_not_found " with a
    // trailing space falls through to else and gives null. The leading part of each code is part
    // of the key and is not parsed separately. So "c400_party_not_found" and
    // "c404_party_not_found" are two separate entries with their own resources. A code that
    // differs from a listed one only in that prefix also returns null. Likewise,
    // "c400_party_content_not_found" and "c404_partyContent_not_found" differ in both prefix and
    // spelling, so each string matches only its own branch. No trimming, lowercasing or splitting
    // is done before the comparison, so any normalization of incoming codes has to happen before
    // this call. The order of the branches does not change any result, because every listed key is
    // a distinct literal.
    return when (this) {
        "c403_unauthorized" -> R.string.c403_unauthorized
        "c400_iap_sub_paused" -> R.string.c400_iap_sub_paused
        "c400_donate_not_permitted_for_my_comment" -> R.string.c400_donate_not_permitted_for_my_comment
        "c400_invalid_request" -> R.string.c400_invalid_request
        "c403_max_daily_email_send_count_exceeded" -> R.string.c403_max_daily_email_send_count_exceeded
        "c400_not_reward_period" -> R.string.c400_not_reward_period
        "c400_update_party_failed" -> R.string.c400_update_party_failed
        "c400_reward_data_mismatch" -> R.string.c400_reward_data_mismatch
        "c400_select_at_least_one_user_for_buy_condition" -> R.string.c400_select_at_least_one_user_for_buy_condition
        "c400_cannot_buy_my_product" -> R.string.c400_cannot_buy_my_product
        "c400_party_status_invalid" -> R.string.c400_party_status_invalid
        "c400_free_product_cannot_have_price" -> R.string.c400_free_product_cannot_have_price
        "c403_no_permission_to_delete_comment" -> R.string.c403_no_permission_to_delete_comment
        "c404_not_found_settlement_request" -> R.string.c404_not_found_settlement_request
        "c400_reward_winner_count_mismatch" -> R.string.c400_reward_winner_count_mismatch
        "c403_no_permission_to_pinned_post" -> R.string.c403_no_permission_to_pinned_post
        "c403_email_already_verified" -> R.string.c403_email_already_verified
        "c400_duplicate_reward_request" -> R.string.c400_duplicate_reward_request
        "c403_invalid_settlement_account" -> R.string.c403_invalid_settlement_account
        "c400_request_for_settlement_amount_not_sufficent" -> R.string.c400_request_for_settlement_amount_not_sufficent
        "c400_not_enough_money" -> R.string.c400_not_enough_money
        "c403_no_permission_to_update_party_description" -> R.string.c403_no_permission_to_update_party_description
        "c400_cannot_check_in_future_date_with_ad_view" -> R.string.c400_cannot_check_in_future_date_with_ad_view
        "c400_oversized_image" -> R.string.c400_oversized_image
        "c400_bad_request" -> R.string.c400_bad_request
        "c404_tag_not_found" -> R.string.c404_tag_not_found
        "c404_partyContent_not_found" -> R.string.c404_partyContent_not_found
        "c400_check_badge_id" -> R.string.c400_check_badge_id
        "c400_invalid_reward_party_content" -> R.string.c400_invalid_reward_party_content
        "c400_ios_iap_no_sub_history" -> R.string.c400_ios_iap_no_sub_history
        "c400_oversized_party_image" -> R.string.c400_oversized_party_image
        "c400_invalid_request_time" -> R.string.c400_invalid_request_time
        "c400_oversized_party_thumb_image" -> R.string.c400_oversized_party_thumb_image
        "c403_authentication_expired" -> R.string.c403_authentication_expired
        "c400_cherrypic_only_cannot_be_undefined" -> R.string.c400_cherrypic_only_cannot_be_undefined
        "c400_party_content_cannot_join" -> R.string.c400_party_content_cannot_join
        "c400_cannot_delete_party_in_progress" -> R.string.c400_cannot_delete_party_in_progress
        "c401_unregistered_email" -> R.string.c401_unregistered_email
        "c404_ios_check_original_transaction_id" -> R.string.c404_ios_check_original_transaction_id
        "c400_subcomment_cannot_be_pinned" -> R.string.c400_subcomment_cannot_be_pinned
        "c400_check_bookmark_folder_ids" -> R.string.c400_check_bookmark_folder_ids
        "c500_internal_server_error" -> R.string.c500_internal_server_error
        "c409_post_already_moved" -> R.string.c409_post_already_moved
        "c403_no_permission_to_reward_party" -> R.string.c403_no_permission_to_reward_party
        "c400_only_post_with_target_user_can_edit" -> R.string.c400_only_post_with_target_user_can_edit
        "c400_message_or_image_required" -> R.string.c400_message_or_image_required
        "c403_no_permission_to_my_party_list" -> R.string.c403_no_permission_to_my_party_list
        "c400_invalid_legal_guardian_auth_id" -> R.string.c400_invalid_legal_guardian_auth_id
        "c400_cannot_upload_empty_canvas" -> R.string.c400_cannot_upload_empty_canvas
        "c400_no_image_attached" -> R.string.c400_no_image_attached
        "c400_input_future_date" -> R.string.c400_input_future_date
        "c400_already_cherry_holic_A" -> R.string.c400_already_cherry_holic_A
        "c400_already_cherry_holic_B" -> R.string.c400_already_cherry_holic_B
        "c400_invalid_reward_index" -> R.string.c400_invalid_reward_index
        "c400_invalid_reward_users" -> R.string.c400_invalid_reward_users
        "c400_try_again" -> R.string.c400_try_again
        "c404_post_not_found" -> R.string.c404_post_not_found
        "c409_iap_sub_already_used" -> R.string.c409_iap_sub_already_used
        "c409_already_registered_email" -> R.string.c409_already_registered_email
        "c400_google_iap_failed_to_verify_purchase_token" -> R.string.c400_google_iap_failed_to_verify_purchase_token
        "c400_user_not_exist" -> R.string.c400_user_not_exist
        "c400_iap_sub_invalid" -> R.string.c400_iap_sub_invalid
        "c400_google_iap_failed_to_verify_sub_purchase" -> R.string.c400_google_iap_failed_to_verify_sub_purchase
        "c404_last_transaction_not_found" -> R.string.c404_last_transaction_not_found
        "c403_cannot_follow_blocked_user" -> R.string.c403_cannot_follow_blocked_user
        "c409_already_bookmarked" -> R.string.c409_already_bookmarked
        "c400_iap_sub_grace_period" -> R.string.c400_iap_sub_grace_period
        "c400_party_not_found" -> R.string.c400_party_not_found
        "c400_invalid_request_parameters" -> R.string.c400_invalid_request_parameters
        "c400_cannot_delete_party_in_reward_period" -> R.string.c400_cannot_delete_party_in_reward_period
        "c404_google_iap_package_name_does_not_match" -> R.string.c404_google_iap_package_name_does_not_match
        "c404_comment_not_found" -> R.string.c404_comment_not_found
        "c400_suspended_email" -> R.string.c400_suspended_email
        "c400_check_tag_ids" -> R.string.c400_check_tag_ids
        "c403_no_permission_to_download" -> R.string.c403_no_permission_to_download
        "c400_product_buy_condition_post_like_required" -> R.string.c400_product_buy_condition_post_like_required
        "c400_cannot_join_my_party" -> R.string.c400_cannot_join_my_party
        "c400_check_price_again" -> R.string.c400_check_price_again
        "c400_check_post_folder_ids" -> R.string.c400_check_post_folder_ids
        "c404_product_not_found" -> R.string.c404_product_not_found
        "c400_check_user_ids" -> R.string.c400_check_user_ids
        "c400_donate_not_permitted_for_subcomment" -> R.string.c400_donate_not_permitted_for_subcomment
        "c401_login_attempts_exceeded" -> R.string.c401_login_attempts_exceeded
        "c400_iap_sub_payment_is_pending" -> R.string.c400_iap_sub_payment_is_pending
        "c403_party_content_can_not_update" -> R.string.c403_party_content_can_not_update
        "c400_cannot_select_more_than_5_users_for_buy_condition" -> R.string.c400_cannot_select_more_than_5_users_for_buy_condition
        "c400_exceeded_max_tag_count" -> R.string.c400_exceeded_max_tag_count
        "c400_iap_sub_canceled" -> R.string.c400_iap_sub_canceled
        "c400_only_post_creator_can_edit" -> R.string.c400_only_post_creator_can_edit
        "c409_duplicate_nickname" -> R.string.c409_duplicate_nickname
        "c401_invalid_account_info" -> R.string.c401_invalid_account_info
        "c404_guestbook_not_found" -> R.string.c404_guestbook_not_found
        "c400_check_cabinet_folder_ids" -> R.string.c400_check_cabinet_folder_ids
        "c409_already_checked_in" -> R.string.c409_already_checked_in
        "c400_iap_sub_on_hold" -> R.string.c400_iap_sub_on_hold
        "c400_iap_sub_expired" -> R.string.c400_iap_sub_expired
        "c404_ios_iap_original_transaction_id_not_found" -> R.string.c404_ios_iap_original_transaction_id_not_found
        "c403_email_verification_failed" -> R.string.c403_email_verification_failed
        "c400_check_product_id" -> R.string.c400_check_product_id
        "c400_party_content_image_size_error" -> R.string.c400_party_content_image_size_error
        "c400_cherry_style_expired" -> R.string.c400_cherry_style_expired
        "c403_no_permission_to_delete_party" -> R.string.c403_no_permission_to_delete_party
        "c400_iap_sub_unspecified" -> R.string.c400_iap_sub_unspecified
        "c400_cannot_follow_myself" -> R.string.c400_cannot_follow_myself
        "c404_party_not_found" -> R.string.c404_party_not_found
        "c401_unauthorized_delete_guestbook" -> R.string.c401_unauthorized_delete_guestbook
        "c400_unset_image_ratio" -> R.string.c400_unset_image_ratio
        "c401_invalid_password_or_code" -> R.string.c401_invalid_password_or_code
        "c400_cannot_block_myself" -> R.string.c400_cannot_block_myself
        "c400_out_of_range_minimum_user_cnt" -> R.string.c400_out_of_range_minimum_user_cnt
        "c400_zero_remaining_ad_view" -> R.string.c400_zero_remaining_ad_view
        "c400_mismatched_counts_for_page_images_or_item_images_or_thumbnails" -> R.string.c400_mismatched_counts_for_page_images_or_item_images_or_thumbnails
        "c403_no_permission_to_pinned_comment" -> R.string.c403_no_permission_to_pinned_comment
        "c400_settlement_failed" -> R.string.c400_settlement_failed
        "c400_not_allowed_to_write_guestbook_for_myself" -> R.string.c400_not_allowed_to_write_guestbook_for_myself
        "c400_contains_cannot_buy_product" -> R.string.c400_contains_cannot_buy_product
        "c400_not_cherry_holic_A" -> R.string.c400_not_cherry_holic_A
        "c400_date_does_not_match" -> R.string.c400_date_does_not_match
        "c400_product_buy_condition_follower_only" -> R.string.c400_product_buy_condition_follower_only
        "c400_party_content_date_out" -> R.string.c400_party_content_date_out
        "c409_already_purchased_product" -> R.string.c409_already_purchased_product
        "c400_cannot_view_party_from_blocked_user" -> R.string.c400_cannot_view_party_from_blocked_user
        "c401_invalid_email_or_password" -> R.string.c401_invalid_email_or_password
        "c400_zero_name_change_tickets" -> R.string.c400_zero_name_change_tickets
        "c400_party_content_not_found" -> R.string.c400_party_content_not_found
        "c500_party_content_delete_fail" -> R.string.c500_party_content_delete_fail
        "c400_party_content_duplication_join" -> R.string.c400_party_content_duplication_join
        "c400_party_content_duplication_like" -> R.string.c400_party_content_duplication_like
        "c400_product_buy_condition_target_user_only" -> R.string.c400_product_buy_condition_target_user_only
        "c400_invalid_ios_iap_original_transaction_id" -> R.string.c400_invalid_ios_iap_original_transaction_id
        "c404_user_not_found" -> R.string.c404_user_not_found
        else -> null
    }
}
