/*
 * A messaging web-view manager fixed to DETAILS mode that also records whether the item is a
 * conversation or a legacy message. The type is put into args at construction and read back in
 * setArgs. Only CONVERSATION launches the H2G context locally; a legacy message or a missing type
 * does not.
 */
package com.brivitra.patientengagement.messaging

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.brivitra.patientengagement.core.compat.getParcelableCompat

class OutpatientConversationDetailsWebFragmentManager(
    private var messageType: MessageType? = null
) :
    OutpatientConversationWebViewFragmentManager(MessagingMode.DETAILS) {

    companion object {
        private const val MESSAGE_TYPE_KEY = "KEY_MESSAGE_TYPE"
    }

    /**
     * Parceled as its integer code. Unparceling throws NoSuchElementException for any code other
     * than 0 or 1.
     */
    enum class MessageType(val code: Int) : Parcelable {
        CONVERSATION(0),
        LEGACY_MESSAGE(1);

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(code)
        }

        companion object CREATOR : Parcelable.Creator<MessageType> {
            override fun createFromParcel(parcel: Parcel): MessageType {
                val code = parcel.readInt()
                return entries.first { it.code == code }
            }

            override fun newArray(size: Int): Array<MessageType?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // Runs after the parent's init has stored the mode, so both values are in args for a later
        // restore. Null is stored when no type was given.
        args.putParcelable(MESSAGE_TYPE_KEY, messageType)
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        // A missing or null entry leaves the current value in place rather than clearing it.
        args?.getParcelableCompat(MESSAGE_TYPE_KEY, MessageType::class.java)?.let { messageType = it }
    }

    override fun launchesH2GContextLocally(): Boolean {
        return messageType == MessageType.CONVERSATION
    }
}
