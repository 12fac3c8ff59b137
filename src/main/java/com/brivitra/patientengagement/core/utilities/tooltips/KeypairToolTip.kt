/*
 * Shows the public key stored under a fixed Android Keystore alias in a debug tooltip, and offers
 * a button that deletes that entry. KeypairToolTip builds one KeypairToolTipView the first time a
 * view is requested and then keeps returning it. The view sets its layout when it is constructed.
 * Layout setup binds the text, shows the status once and then starts a main-thread runnable that
 * reposts itself every PING_RATE milliseconds until onDestroy removes it. The status reads "Not
 * available" when the application component is found and reports a non-internal build.
 */
package com.brivitra.patientengagement.core.utilities.tooltips

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.utilities.tooltips.ToolTipManager.ToolTip
import com.brivitra.patientengagement.core.utilities.tooltips.ToolTipManager.ToolTipView
import java.security.KeyFactory
import java.security.KeyStore
import java.security.spec.X509EncodedKeySpec

class KeypairToolTip : ToolTip {
    companion object {
        private const val KEYSTORE_TYPE = "AndroidKeyStore"
        const val KEYSTORE_SERVER_ENCRYPTED_KEY_ALIAS = "MyChart_ServerEncryptedKey"
    }

    /**
     * Cached view. Because later calls return it unchanged, the context passed on the first call
     * to getToolView is the one the view keeps.
     */
    private var toolTipView: ToolTipView? = null

    override fun getToolView(context: Context): ToolTipView {
        if (toolTipView == null) {
            toolTipView = KeypairToolTipView(context)
        }

        return toolTipView!!
    }

    class KeypairToolTipView(context: Context) : ToolTipView(context) {
        companion object {
            /**
             * Delay in milliseconds for postDelayed. At 15 ms the keystore is reloaded and the
             * text rewritten about 66 times a second while the tooltip is shown.
             */
            private const val PING_RATE = 15
        }

        private var _debugText : TextView? = null
        private var _clearKeystoreButton: TextView? = null

        private var _handler: Handler? = null

        /**
         * Each run refreshes the status and then schedules itself again on the same handler. The
         * loop stops only when onDestroy removes this exact runnable instance.
         */
        private val _runnable = object : Runnable {
            override fun run() {
                updateStatus()
                _handler?.postDelayed(this, PING_RATE.toLong())
            }
        }

        @Suppress("unused")
        @SuppressLint("SetTextI18n")
        private fun updateStatus() {
            // If no application component is registered, the result is null, the build check is
            // skipped and the key is still shown.
            val appComponentAPI: IApplicationComponentAPI? =
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

            if (appComponentAPI != null && !appComponentAPI.isInternalBuild) {
                _debugText?.text = "Not available"
                return
            }

            try {
                val keystore = KeyStore.getInstance(KEYSTORE_TYPE)
                // load(null) initialises the platform-backed store; entries cannot be read until
                // it has been loaded.
                keystore.load(null)
                // Retrieves public key
                val x509Cert = keystore.getCertificate(KEYSTORE_SERVER_ENCRYPTED_KEY_ALIAS)
                // The certificate's encoded public key is re-parsed as an X.509 key spec into an
                // RSA key. A missing alias yields a null certificate, and the dereference throws.
                // A non-RSA key makes generatePublic throw. Both cases end in the catch below and
                // show "Error: ..." text.
                val keyFactory = KeyFactory.getInstance("RSA")
                val x509KeySpec = X509EncodedKeySpec(x509Cert.publicKey.encoded)
                val key = keyFactory.generatePublic(x509KeySpec)
                _debugText?.text = key.toString()
            } catch (e: Exception) {
                _debugText?.text = "Error: ${e.message}"
            }
        }

        override fun onDestroy() {
            super.onDestroy()

            // If the view is destroyed before layout setup, _handler is still null and there is
            // nothing to remove.
            if (_handler != null) {
                _handler?.removeCallbacks(_runnable)
            }
        }

        init {
            setLayout(R.layout.wp_tool_tip_keypair)
        }

        /**
         * Order matters here. _debugText must be bound before the first updateStatus, otherwise
         * the safe calls drop that status silently. The handler uses the main looper so that every
         * refresh touches the view on the UI thread.
         */
        override fun onSetUpLayout() {
            _debugText = findViewById(R.id.wp_debug_string)
            updateStatus()

            _handler = Handler(Looper.getMainLooper())
            _handler?.postDelayed(_runnable, PING_RATE.toLong())

            _clearKeystoreButton = findViewById<TextView>(R.id.wp_debug_clear_button)

            // The toast appears only if deleteEntry returned without throwing. Once the entry is
            // gone, the next refresh finds no certificate and shows an error text.
            _clearKeystoreButton?.setOnClickListener {
                try {
                    val keyStore = KeyStore.getInstance(KEYSTORE_TYPE)
                    keyStore.load(null)
                    keyStore.deleteEntry(KEYSTORE_SERVER_ENCRYPTED_KEY_ALIAS)
                    Toast.makeText(context, "Keypair cleared", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
