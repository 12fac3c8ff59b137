/*
 * Shows the permission disclosure for the library. requestPermissions registers a listener on the
 * library application and does not ask for anything itself. When the library later calls that
 * listener with a context, the permission names it wants and a completion listener, a dialog is
 * built from the matching PermissionRequest entries. Agree reports true, while Not Now or
 * cancelling reports false.
 */
package com.welmevel.myfairviewchart.permission

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.welmevel.mhealthfairview.model.PermissionRequest
import com.welmevel.mhealthfairview.permission.PermissionRequester
import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.api.interfaces.listeners.IWPProminentDisclosureCompleteListener

class ProminentDisclosureDialog() : PermissionRequester {

    companion object {
        fun showProminentDisclosure(
            list: List<PermissionRequest>,
            context: Context, permissions: Array<out String>?,
            listener: IWPProminentDisclosureCompleteListener
        ): Boolean {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            // Requests are collected in the order of the asked permissions
            val permissionList = permissions!!.toList().flatMap { permission -> list.filter { p -> p.permission == permission } }
            // One match uses its own title, no matches leave the dialog untitled, and two or more
            // get the shared heading.
            var title = when (permissionList.size) {
                1 -> permissionList.first().title
                in Int.MIN_VALUE..0 -> null
                else -> "\"Lakeshore Clinic\" needs the following permissions"
            }
            val descr = StringBuilder()
            // Descriptions are joined with a blank line between them and no leading separator.
            permissionList.forEachIndexed { idx, it ->
                if (idx == 0)
                    descr.append(it.description)
                else {
                    descr.append("\n\n")
                    descr.append(it.description)
                }
            }

            title?.let(builder::setTitle)
            builder.setOnCancelListener { di ->
                notifyCancelled(listener, di)
            }
                .setMessage(descr.toString())
                .setPositiveButton("Agree") { di, which ->
                    notifyAgreed(listener, di, which)
                }
                .setNegativeButton("Not Now") { di, which ->
                    notifyDeclined(listener, di, which)
                }

            builder.create()
                .show()

            // Always returns true once the dialog is shown; the user's actual choice arrives only
            // through listener.onComplete.
            return true
        }

        private fun notifyCancelled(listener: IWPProminentDisclosureCompleteListener, dialog: DialogInterface?) {
            listener.onComplete(false)
        }

        private fun notifyAgreed(listener: IWPProminentDisclosureCompleteListener, dialog: DialogInterface?, which: Int) {
            listener.onComplete(true)
        }

        private fun notifyDeclined(listener: IWPProminentDisclosureCompleteListener, dialog: DialogInterface?, which: Int) {
            listener.onComplete(false)
        }
    }

    override fun requestPermissions(context: Context, permissionList: List<PermissionRequest>) {
        // If the library application is null, no listener is registered and no disclosure will be
        // shown.
        WPAPIApplication.getApplication()?.setProminentDisclosureListener { c, p, l ->
            showProminentDisclosure(permissionList, c, p, l)
        }
    }
}
