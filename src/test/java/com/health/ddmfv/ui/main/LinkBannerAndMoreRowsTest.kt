/*
 * Drives the login screen and the More tab through the FindCareTab helper, which opens the
 * screens, signs in and waits; each test reaches screens only through it, and close() releases it
 * after every test. The banner test picks the banner kind with a system property before the login
 * screen opens, then reads back the intent its tapped label fires. The More test checks every
 * laid-out row, the Log out line and how a nickname is bound.
 */
package com.health.ddmfv.ui.main

import android.content.Intent
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.findcare.FindCareTab
import com.health.ddmfv.ui.more.MoreFragment
import com.health.ddmfv.ui.more.MoreNicknameBinder
import com.welmevel.mhealthfairview.enums.ContextType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/** The login screen's link banner, and More's rows and Log out line, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp")
class LinkBannerAndMoreRowsTest {
    private val tab = FindCareTab()

    @After
    fun close() {
        // System properties are process-wide, so this is cleared here or the banner kind set by
        // one test would carry into the next.
        System.clearProperty("login_banner")
        tab.close()
    }

    @Test
    fun aLinkBannersLabelOpensItsLink() {
        System.setProperty("login_banner", "external")
        val login = tab.openLogin()
        tab.installBrowser()
        // waitFor keeps retrying until the lambda yields the tap target under the banner that
        // shows this text, then returns it.
        val label = tab.waitFor("the banner's link") { tab.tapTarget(login.binding.banner, "Learn more") }
        tab.idle(1000)
        assertTrue(label.height > 0)
        label.performClick()
        val link = tab.opened()
        assertEquals(Intent.ACTION_VIEW, link?.action)
        assertEquals("https://example.org/flu-shots", link?.dataString)
    }

    @Test
    fun moreShowsNoBlankRowAndEndsWithLogOut() {
        val main = tab.signIn()
        main.binding.bottomNav.selectedItemId = R.id.more_navigation_graph
        val more = tab.screen<MoreFragment>()
        val list = more.binding.recyclerView
        // The last adapter position is read as a child index, so this only yields a row once every
        // row is laid out at the same time; the tall screen qualifier on the class gives room for
        // that.
        tab.waitFor("More's rows") { list.getChildAt(list.adapter!!.itemCount - 1) }
        // A row passes if any of its texts is non-blank, so a row holding only empty or blank
        // texts fails.
        assertTrue((0 until list.childCount).all { row -> tab.texts(list.getChildAt(row)).any { it.isNotBlank() } })
        assertEquals(main.getString(R.string.action_logout), more.binding.tvLogout.text.toString())
        // A nickname with a percent sign shows as it is.
        val user = more.sharedMainViewModel.activeUserContext.value!!.copy(nickName = "Sam 100%", contextType = ContextType.USER)
        // The context type is set to USER because the expected " (you)" suffix belongs to that
        // case.
        MoreNicknameBinder.bindNickname(more.binding.textView4, user)
        assertEquals("Sam 100% (you)", more.binding.textView4.text.toString())
    }
}
