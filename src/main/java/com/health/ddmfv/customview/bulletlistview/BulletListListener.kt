package com.health.ddmfv.customview.bulletlistview

/**
 * Told when a bullet list is expanded (onItemRemoved) or collapsed (onItemSelected), with the
 * list's header text.
 */
interface BulletListListener {
    fun onItemRemoved(value: String?)
    fun onItemSelected(value: String?)
}
