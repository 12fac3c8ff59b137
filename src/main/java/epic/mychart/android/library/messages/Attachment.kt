package epic.mychart.android.library.messages

/**
 * A file attached to something the user sends, and what kind of file it is.
 */
open class Attachment {
    enum class AttachmentType {
        IMAGE
    }

    var attachmentType: AttachmentType? = null
}
