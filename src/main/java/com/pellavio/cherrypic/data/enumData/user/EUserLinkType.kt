package com.pellavio.cherrypic.data.enumData.user

/**
 * The links a user can put on the profile.
 */
enum class EUserLinkType {
    InstagramLink,
    TwitterLink,
    YoutubeLink,
    EtcLink
}
