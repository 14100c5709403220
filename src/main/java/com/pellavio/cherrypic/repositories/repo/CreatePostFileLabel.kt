/*
 * Maps any File to the label "sticker" and ignores the file itself.
 */
package com.pellavio.cherrypic.repositories.repo

import java.io.File

object CreatePostFileLabel : Function1<File, CharSequence> {
    override fun invoke(file: File): CharSequence {
        return "sticker"
    }
}
