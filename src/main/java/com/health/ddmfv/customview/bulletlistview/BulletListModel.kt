/*
 * Carries a bullet list's strings, its collapsed item count, and whether see-more applies; it
 * shows only when items exist.
 */
package com.health.ddmfv.customview.bulletlistview

data class BulletListModel(val items: List<String>?,
                           val defaultVisibleItem: Int = 6,
                           val wantSeeMoreFeature: Boolean = true,
                           val shouldViewVisible:Boolean=items?.isNotEmpty() == true
)
