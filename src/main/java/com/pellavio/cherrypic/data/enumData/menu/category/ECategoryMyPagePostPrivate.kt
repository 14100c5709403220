/*
 * Private view choices, holding only STATISTIC, within the sealed post view set.
 */
package com.pellavio.cherrypic.data.enumData.menu.category

enum class ECategoryMyPagePostPrivate: ECategoryMyPagePost {
    STATISTIC
}
