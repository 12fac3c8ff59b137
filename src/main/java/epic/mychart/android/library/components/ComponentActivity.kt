package epic.mychart.android.library.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.IActivityComponentHost

/**
 * A plain screen that hosts one of the library's fragments. The intent names the fragment's class
 * and carries its arguments, so the fragment is rebuilt the same way when the screen is recreated.
 * It is the fragments' component host: their titles show in its action bar, and they open further
 * screens in it and close themselves through it.
 */
class ComponentActivity : AppCompatActivity(), IActivityComponentHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the hosted fragment itself.
        if (savedInstanceState != null) {
            return
        }
        val fragmentClass = intent.getStringExtra(KEY_FRAGMENT_CLASS) ?: run {
            finish()
            return
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClass)
        fragment.arguments = intent.getBundleExtra(KEY_FRAGMENT_ARGS)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }

    override val componentContainerId: Int
        get() = android.R.id.content

    companion object {
        private const val KEY_FRAGMENT_CLASS = "ComponentActivity#FragmentClass"
        private const val KEY_FRAGMENT_ARGS = "ComponentActivity#FragmentArgs"

        /** Makes an intent that opens [fragment] (its class and its arguments) in this screen. */
        @JvmStatic
        fun makeIntent(context: Context, fragment: Fragment): Intent =
            Intent(context, ComponentActivity::class.java)
                .putExtra(KEY_FRAGMENT_CLASS, fragment.javaClass.name)
                .putExtra(KEY_FRAGMENT_ARGS, fragment.arguments ?: Bundle())

        /**
         * Adds a string to the arguments the hosted fragment receives. An intent that hosts no
         * fragment gets it as a plain extra.
         */
        @JvmStatic
        fun addExtra(intent: Intent, key: String, value: String?): Intent {
            val args = intent.getBundleExtra(KEY_FRAGMENT_ARGS) ?: return intent.putExtra(key, value)
            args.putString(key, value)
            return intent.putExtra(KEY_FRAGMENT_ARGS, args)
        }
    }
}
