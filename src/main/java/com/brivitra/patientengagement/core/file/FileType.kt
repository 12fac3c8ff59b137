package com.brivitra.patientengagement.core.file

/**
 * Known file types. [UNKNOWN] represents any other file type and needs to be handled separately.
 */
internal enum class FileType {
    PDF,
    DOCX,
    XLSX,
    PPTX,
    UNKNOWN;

    /**
     * The empty companion lets extension functions be declared on FileType itself.
     */
    companion object
}
