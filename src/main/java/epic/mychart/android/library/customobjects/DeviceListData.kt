package epic.mychart.android.library.customobjects

/**
 * A list of objects read from a web service or storage, with the list's metadata.
 */
class DeviceListData<T>(initialCapacity: Int = 10) {
    /** The objects of the list, in the order they were read. */
    val objectList: MutableList<T> = ArrayList(initialCapacity)

    /** Name/value pairs that describe the list, such as the attributes of its root element. */
    val metadata: MutableMap<String, String> = HashMap()

    fun hasEntries(): Boolean = objectList.isNotEmpty()
}
