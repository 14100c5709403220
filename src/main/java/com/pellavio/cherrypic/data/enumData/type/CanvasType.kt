/*
 * Sealed set of canvas kinds, each a Parcelable so it can be carried between screens; the
 * extensions in CanvasTypeKt map each kind to its folder, size and open behaviour.
 */
package com.pellavio.cherrypic.data.enumData.type

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

// 캔버스 종류. 종류마다 canvas 폴더 아래에 자기 폴더를 가진다.
sealed class CanvasType : Parcelable {
    @Parcelize
    data class PlainCanvas(val name: String, val width: Int = 1024, val height: Int = 1024) : CanvasType()

    @Parcelize
    object Dm : CanvasType()

    @Parcelize
    object Comment : CanvasType()

    /**
     * Guestbook is the only kind that is also Serializable.
     */
    @Parcelize
    data class Guestbook(val authorUserId: Long, val receiverUserId: Long) : CanvasType(), Serializable

    @Parcelize
    object ProfileImage : CanvasType()

    @Parcelize
    object CoverImage : CanvasType()
}
