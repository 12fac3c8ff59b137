package com.brivitra.patientengagement.homepage

import java.util.concurrent.ConcurrentHashMap

/**
 * The home page's menus as the library reads them.
 */
object HomePageComponentAPI {

    /** One group of the home page's menu. */
    class MenuGroup(val menuItems: List<MenuItem>)

    /** One entry of the home page's menu and the deep link it opens. */
    class MenuItem(val launchUri: String)

    private val staticMenus = ConcurrentHashMap<String, List<MenuGroup>>()

    /**
     * The static menus loaded for the home page, by the account ID of the person they belong to;
     * empty until the home page has loaded them (no home page menu loader is in this project).
     */
    @JvmStatic
    fun getStaticMenus(): Map<String, List<MenuGroup>> = staticMenus
}
