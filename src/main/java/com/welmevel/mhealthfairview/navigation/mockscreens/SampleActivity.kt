package com.welmevel.mhealthfairview.navigation.mockscreens

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welmevel.mhealthfairview.R
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.listeners.HomeNotificationHolder
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.google.android.material.button.MaterialButton

/**
 * SampleActivity is a demo/test activity that mimics navigation to different features in the app.
 * It displays a feature title and a test notification trigger button.
 */
class SampleActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar

    lateinit var button: MaterialButton

    /**
     * Sets up the activity layout and initializes UI components.
     * Reads feature information passed via intent.
     *
     * @param savedInstanceState Previously saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample)

        // Setup toolbar
        toolbar = findViewById<Toolbar>(R.id.my_toolbar)!!
        // Setup notification button
        button = findViewById<MaterialButton>(R.id.btn_notify)!!
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A missing title extra shows the text "null", not an empty title.
            title = intent.getStringExtra("featureNameTitle").toString()
        }

        // Show button if feature is INBOX
        try {
            // With no "featureName" extra the cast throws NullPointerException. Another type
            // throws ClassCastException, which is not caught here.
            val featureName = intent.getSerializableExtra("featureName") as NavigationFeature
            if (featureName == NavigationFeature.INBOX) {
                button.visibility = View.VISIBLE
            }
        } catch (ex: NullPointerException) {
            // Returning early skips both click listeners below, so the button and toolbar up arrow
            // do nothing.
            return
        }

        button.setOnClickListener {
            // simulate receiving a push notification
            val homeNotificationDataHolder = HomeNotificationHolder.homeNotificationListener
            // The fixed counts stand in for a push notification so that whatever observes
            // HomeNotificationHolder can be tested from the INBOX screen.
            homeNotificationDataHolder.onNotificationReceived(
                NotificationDetails(
                    messagesCount = 9,
                    notificationsCount = 2,
                    testResultsCount = 3,
                    unpaidBillsCount = 3,
                    visitsCount = 3,
                    autoPay = 1
                )
            )
        }
        toolbar.setNavigationOnClickListener {
            // Navigate back to the previous activity
            onBackPressed()
        }
    }
}
