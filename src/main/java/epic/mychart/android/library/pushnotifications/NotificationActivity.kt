package epic.mychart.android.library.pushnotifications

/**
 * Reads the organization a push notification was sent for.
 */
object NotificationActivity {

    /**
     * @param customerIdParts The parts of a push payload's customer ID, as
     * NotificationHelper.parseCustomerId splits it ("1-1-123" gives 1, 1 and 123).
     * @return The organization ID, the third part.
     * @throws IndexOutOfBoundsException When the customer ID has no third part.
     */
    @JvmStatic
    fun getOrgId(customerIdParts: List<String>): String = customerIdParts[2]
}
