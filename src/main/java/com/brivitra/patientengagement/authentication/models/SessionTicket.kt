/*
 * Wraps a session ticket, keeping both the raw string and the value to send. The value to send is
 * scrambled with EncryptionUtil for every method except NO_ENCRYPTION. Parcelling stores only the
 * raw ticket and the method code, so reading it back runs the constructor again, which rebuilds
 * the value to send through updateTicket.
 */
package com.brivitra.patientengagement.authentication.models

import android.os.Parcel
import android.os.Parcelable
import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.StringUtils

/**
 * Holds a session ticket together with the value to send, which is scrambled unless the
 * encryption method is NO_ENCRYPTION.
 */
class SessionTicket : Parcelable {
    var unencryptedValue: String? = null
        private set
    var value: String? = null
        private set
    var encryptionMethod: TicketEncryptionMethod = TicketEncryptionMethod.NO_ENCRYPTION
        private set

    constructor(ticket: String?, method: TicketEncryptionMethod?) {
        // A null method is treated as NO_ENCRYPTION, so value then equals the raw ticket.
        encryptionMethod = method ?: TicketEncryptionMethod.NO_ENCRYPTION
        // A ticket the whitespace check rejects leaves both unencryptedValue and value null, and
        // nothing is scrambled.
        if (!StringUtils.isNullOrWhiteSpace(ticket)) {
            updateTicket(ticket)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // There are certain scenarios where we want to update a previously initialized session ticket
    fun updateTicket(ticket: String?) {
        unencryptedValue = ticket
        // Recomputed on every call, so a later updateTicket replaces both fields using the method
        // fixed at construction.
        value = when (encryptionMethod) {
            TicketEncryptionMethod.NO_ENCRYPTION -> ticket
            else -> EncryptionUtil.scrambleAES(ticket)
        }
    }

    /**
     * Reads in the same order writeToParcel writes; an unknown method code falls back to
     * NO_ENCRYPTION through getEnum.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        TicketEncryptionMethod.getEnum(parcel.readInt())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the raw ticket is written, so the scrambled value is produced again when the parcel
        // is read.
        parcel.writeString(unencryptedValue)
        parcel.writeInt(encryptionMethod.value)
    }

    companion object CREATOR : Parcelable.Creator<SessionTicket> {
        override fun createFromParcel(parcel: Parcel): SessionTicket {
            return SessionTicket(parcel)
        }

        override fun newArray(size: Int): Array<SessionTicket?> {
            return arrayOfNulls(size)
        }
    }
}
