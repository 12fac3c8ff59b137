package com.brivitra.patientengagement.core.utilities.file

/**
 * Told how a file download the user asked for ended.
 */
interface IOnDownloadFileListener {
    fun onSuccess()

    fun onFailure()

    /** The user declined to save the file. */
    fun onNoClicked()
}
