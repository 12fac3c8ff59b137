package com.welmevel.myfairviewchart.navigation

/**
 * Registered in NavigationModule beside DeepLinkExecutor; nothing in the app resolves it or calls
 * a member of it.
 */
class NavigationRouter
