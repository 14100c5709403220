/*
 * Marker annotation MobileUi; kept in class files, invisible to reflection.
 */
package com.pellavio.cherrypic.utils.annotation

@Retention(AnnotationRetention.BINARY)
annotation class MobileUi
