/*
 * User badge kinds; getETypeUserBadge decodes every kind except none.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeUserBadge: ETypeUserBadgeBase {
    admin,
    cherryHolicA,
    cherryPicker,
    cherryHolicB,
    newbie,
    none,
    collaborator
}
