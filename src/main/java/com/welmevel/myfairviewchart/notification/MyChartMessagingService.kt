package com.welmevel.myfairviewchart.notification

import epic.mychart.android.library.api.classes.WPAPIFirebaseMessagingService

/**
 * The app's messaging service: push messages reach the library, which shows each one as a
 * notification that runs the message's deep link when tapped.
 */
class MyChartMessagingService : WPAPIFirebaseMessagingService()
