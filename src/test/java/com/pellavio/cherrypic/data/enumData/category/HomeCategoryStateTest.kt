/*
 * Checks how the home feed's tab state moves between categories, sort orders and a followed tag,
 * reading each state back through parse as a triple of tag, category and sort.
 */
package com.pellavio.cherrypic.data.enumData.category

import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the home feed's tab state moves between categories, sorts and followed tags. */
class HomeCategoryStateTest {
    private val tag = FollowingCommunityTagValue(1, 42, "cats")

    @Test
    fun aCategoryOpensOnBestAndKeepsItWhenTheSortChanges() {
        val start = StatusHomeCategory.default()
        // The default state has no tag, the recommendation category and no sort.
        assertEquals(Triple(null, ECategoryHomePost.recommendation, null), parse(start))
        val paint = start.set(ECategoryHomePost.paint)
        // Choosing paint lands on its BEST sort.
        assertEquals(ECategoryStatusHome.PAINT_BEST, paint)
        assertEquals(ECategoryStatusHome.PAINT_RECENT, paint.set(ESubcategoryHome.RECENT))
        // recommendation has no sort, so a sort change leaves it alone
        assertEquals(start, start.set(ESubcategoryHome.RECENT))
    }

    @Test
    fun aFollowedTagCarriesItsOwnSort() {
        // Focusing a tag turns a category state into a tag state that carries the given sort.
        val focused = ECategoryStatusHome.STORY_RECENT.set(focusedTag = tag, subCategory = ESubcategoryHome.default())
        assertEquals(Triple(tag, null, ESubcategoryHome.BEST), focused.parse())
        assertEquals(HomeStatusTag(tag, ESubcategoryHome.RECENT), focused.set(ESubcategoryHome.RECENT))
        // The server spelling of a sort is lower case.
        assertEquals("recent", ESubcategoryHome.RECENT.toServerString())
    }
}
