package com.health.app.ui.login

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.health.ddmfv.ui.main.MainActivity
import com.health.patientportal.mock.MockData
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The login tab that [MainActivity] shows a signed-out user. */
internal fun MainActivity.loginTab(): LoginFragment = supportFragmentManager.allFragments().filterIsInstance<LoginFragment>().single()

/** Types [user] and [password] (by default the mock user's own) into the login screen and taps its sign-in button. */
internal fun LoginFragment.submit(user: String, password: String = MockData.credentials.getValue(user.lowercase()).toString()) {
    binding.usernameInput.setText(user)
    binding.passwordInput.setText(password)
    // The button ignores taps within 500 ms of the clock's start (Robolectric's starts at 100 ms).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    binding.submitButton.performClick()
}

/** The fragments of this manager and, below each, those of its child managers. */
internal fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }
