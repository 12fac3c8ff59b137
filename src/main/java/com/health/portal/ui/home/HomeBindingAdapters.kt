/*
 * Data-binding adapters for the home screen layouts, each a static function that layout XML
 * reaches through a named attribute. They turn model values into text, visibility, icons, padding
 * and badge sizes, or pass lists to the RecyclerView adapter already attached to the view. The
 * list adapters cast that adapter to one specific type, so the layout must install the matching
 * adapter before data arrives; with a null list or no adapter they do nothing. Several text
 * adapters leave the view untouched on null, while bindOrderNumber, bindOrderStatus and
 * bindOrderTitle write the null through and clear the text. Order adapters share the "order"
 * attribute, so one view can be bound by more than one of them.
 */
package com.health.portal.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.BadgeStyle
import com.health.ddmfv.extension.isPositiveNumber
import com.health.ddmfv.model.appointments.Appointment
import com.health.ddmfv.model.findcare.FindCare
import com.health.ddmfv.model.ordersreferrals.Order
import com.health.ddmfv.ui.activereferrals.ActiveReferralsIntermediaryRecyclerViewAdapter
import com.health.app.util.DrawableHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.welmevel.mychart.R

@Suppress("UNUSED_PARAMETER")
object HomeBindingAdapters {

    /**
     * Caps the displayed count: 0 to 9 show as digits and 10 or more show the ninePlus string, so
     * 7 shows "7" and 12 shows ninePlus. A null count leaves the previous text in place.
     */
    @BindingAdapter("count")
    @JvmStatic
    fun bindCountText(textView: MaterialTextView, count: Int?) {
        count?.let {
            if (count > 9) {
                textView.text = textView.context.resources.getString(R.string.ninePlus)
            } else {
                textView.text = count.toString()
            }
        }
    }

    /**
     * Keeps only orders whose parentOrder is null or empty, or is not a key in groupedOrders, and
     * sends them to submitDiagnostics. For example, parentOrder "A" with "A" in the map is
     * dropped, while parentOrder "" is kept. The attached adapter must be an
     * ActiveReferralsIntermediaryRecyclerViewAdapter, or the cast throws ClassCastException.
     */
    @JvmStatic
    @BindingAdapter("intermediaryData", "groupedData")
    fun bindActiveReferralsIntermediary(
        recyclerView: RecyclerView,
        intermediaryData: List<Order>?,
        groupedOrders: HashMap<Any, Any>
    ) {
        intermediaryData?.let { list ->
            recyclerView.adapter?.let {
                val filteredList = list.filter { item ->
                    // Include items that either have no parent order, or there is no intermediary (from Order Group)
                    item.parentOrder.isNullOrEmpty() || !groupedOrders.containsKey(item.parentOrder)
                }

                (it as ActiveReferralsIntermediaryRecyclerViewAdapter).submitDiagnostics(filteredList)
            }
        }
    }

    /**
     * Same filter as bindActiveReferralsIntermediary, but the kept orders go to
     * ActiveReferralsAdapter.submitList as a new mutable list, so the adapter gets a list object
     * separate from the source.
     */
    @JvmStatic
    @BindingAdapter("data", "groupedData")
    fun bindActiveReferrals(
        recyclerView: RecyclerView,
        data: List<Order>?,
        groupedOrders: HashMap<Any, Any>
    ) {
        data?.let { list ->
            recyclerView.adapter?.let {
                val filteredList = list.filter { item ->
                    // Include items that either have no parent order, or there is no intermediary (from Order Group)
                    item.parentOrder.isNullOrEmpty() || !groupedOrders.containsKey(item.parentOrder)
                }
                (it as ActiveReferralsAdapter).submitList(filteredList.toMutableList())
            }
        }
    }

    /**
     * Passes a fresh mutable copy of the appointments to AppointmentsAdapter. A null list or a
     * missing adapter changes nothing.
     */
    @BindingAdapter("data")
    @JvmStatic
    fun bindAppointments(recyclerView: RecyclerView, data: List<Appointment>?) {
        data?.let { list ->
            recyclerView.adapter?.let {
                (it as AppointmentsAdapter).submitList(list.toMutableList())
            }
        }
    }

    /**
     * Uses arrivalTime when isPositiveNumber accepts it, otherwise time when it passes the same
     * check, otherwise no time. For example, a rejected arrivalTime and an accepted time produce
     * date_and_Time filled with the date and that time.
     */
    @SuppressLint("SetTextI18n")
    @BindingAdapter("appointment")
    @JvmStatic
    fun bindAppointmentTime(textView: MaterialTextView, appointment: Appointment?) {
        appointment?.let { data ->
            val appointmentTime = if (data.arrivalTime.isPositiveNumber()) {
                data.arrivalTime
            } else if (data.time.isPositiveNumber()) {
                data.time
            } else {
                null
            }

            // A null from the final fallback lands here, so the row shows only the date.
            if (appointmentTime.isNullOrEmpty()) {
                textView.text = data.date
            } else {
                textView.text =
                    textView.context.getString(R.string.date_and_Time, data.date, appointmentTime)
            }
        }
    }


    /**
     * The Boolean is non-null, so every call writes one of the two banner texts: the ED text when
     * true, the hospital text when false.
     */
    @BindingAdapter(value = ["isEd"])
    @JvmStatic
    fun bindBedsideBanner(textView: MaterialTextView, isEd: Boolean) {
        val resources = textView.context.resources
        if (isEd) {
            textView.text = resources.getString(R.string.bedside_banner_ed_text)
        } else {
            textView.text = resources.getString(R.string.bedside_banner_hospital_text)
        }
    }


    /**
     * Looks up the drawable by name through getVirtualVisitIcon and sets whatever the helper
     * returns. A null name leaves the current image.
     */
    @BindingAdapter(value = ["icon"])
    @JvmStatic
    fun setIconFromName(imageView: AppCompatImageView, iconName: String?) {
        iconName?.let {
            val result = DrawableHelper.getVirtualVisitIcon(imageView.context, it)
            imageView.setImageDrawable(result)
        }
    }

    //  Find Care Results
    @BindingAdapter(value = ["findCareData"])
    @JvmStatic
    fun bindFindCareResults(recyclerView: RecyclerView, findCareData: List<FindCare>?) {
        // Hands the list itself, not a copy, to FindCareAdapter.setItems.
        findCareData?.let {
            recyclerView.adapter?.let { adapter ->
                (adapter as com.health.app.ui.findcare.FindCareAdapter).setItems(it)
            }
        }
    }


    /**
     * Shows the preformatted date and picks the badge look from the raw
     * futureExpectedCompletionDate. The raw value must match MM/dd/yyyy, or LocalDate.parse
     * throws. A date before today gets the orange badge, a left calendar icon and white text.
     * Today or later, or no raw date, gets the yellow badge with no icon and black text. Because
     * isBefore is strict, yesterday turns orange while today stays yellow.
     */
    @BindingAdapter(value = ["orderDateText"])
    @JvmStatic
    fun bindOrderDueDate(textView: MaterialTextView, data: Order?) {
        val context = textView.context
        data?.let {
            textView.text = data.formattedFutureExpectedCompletionDate
            val futureExpectedCompletionDate = data.futureExpectedCompletionDate

            if (futureExpectedCompletionDate != null) {
                // LocalDate.now reads the device clock in the default time zone, so the overdue
                // cut-off follows the user's local day.
                val currentDate = LocalDate.now() // Get the current date

                // Parse the date string from the model
                val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
                val parsedDate = LocalDate.parse(futureExpectedCompletionDate, formatter)

                // Compare with the current date
                when {
                    parsedDate.isBefore(currentDate) -> {
                        textView.background = ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.rounded_orange_badge,
                            null
                        )
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_calendar_orange_24dp, 0, 0, 0
                        )
                        textView.setTextColor(context.resources.getColor(R.color.white))

                    }
                    else -> {
                        textView.background = ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.rounded_yellow_badge,
                            null
                        )
                        // Every branch with an order sets background, icon and text colour, so a
                        // reused view never keeps an earlier row's overdue look.
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        textView.setTextColor(context.resources.getColor(R.color.black))

                    }

                }
            } else {
                // Default when no futureExpectedCompletionDate is provided
                textView.background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.rounded_yellow_badge,
                    null
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                textView.setTextColor(context.resources.getColor(R.color.black))

            }

            // Invalidate or refresh the view to reflect the background change
            textView.invalidate()
        }
    }


    /**
     * Elements must be HealthHistoryData; the cast to that list type does not check each element
     * at runtime.
     */
    @JvmStatic
    @BindingAdapter("healthHistoryData")
    fun bindHealthHistory(recyclerView: RecyclerView, data: ArrayList<Any>?) {
        data?.let { list ->
            recyclerView.adapter?.let {
                (it as HealthHistoryAdapter).setItems(list as List<com.health.ddmfv.model.health.HealthHistoryData>)
            }
        }
    }

    /**
     * Notification details go to the same HealthHistoryAdapter that bindHealthHistory fills. A
     * null value leaves the adapter's current details.
     */
    @JvmStatic
    @BindingAdapter("healthHistoryNotification")
    fun bindHealthHistoryNotification(recyclerView: RecyclerView, notificationDetails: NotificationDetails?) {
        notificationDetails?.let { details ->
            recyclerView.adapter?.let {
                (it as HealthHistoryAdapter).setNotificationDetails(details)
            }
        }
    }

    /**
     * Resolves the icon by name through getHealthInfoIcon. A null name keeps the current image.
     */
    @BindingAdapter(value = ["health_info_menu_icon"])
    @JvmStatic
    fun setMenuIcon(imageView: AppCompatImageView, iconName: String?) {
        iconName?.let {
            val result = DrawableHelper.getHealthInfoIcon(imageView.context, it)
            imageView.setImageDrawable(result)
        }
    }

    /**
     * Requires a RowMyCareAdapter, and the list elements must be CareInfo, because the list cast
     * does not check elements.
     */
    @JvmStatic
    @BindingAdapter("myCareData")
    fun bindManageMyCareMenu(recyclerView: RecyclerView, data: List<*>?) {
        data?.let { list ->
            recyclerView.adapter?.let {
                (it as RowMyCareAdapter).setItems(list as List<com.health.ddmfv.model.care.CareInfo>)
            }
        }
    }

    /**
     * Resolves the icon by name through getManageCareItemIcon. A null name keeps the current
     * image.
     */
    @BindingAdapter(value = ["tab_icon"])
    @JvmStatic
    fun setTabIcon(imageView: AppCompatImageView, iconName: String?) {
        iconName?.let {
            val result = DrawableHelper.getManageCareItemIcon(imageView.context, it)
            imageView.setImageDrawable(result)
        }
    }

    /**
     * Requires a ManageMyCareTabAdapter, and the list elements must be ManageMyCare.
     */
    @JvmStatic
    @BindingAdapter("manageMyCare")
    fun bindManageMyCareTabs(recyclerView: RecyclerView, data: List<*>?) {
        data?.let { list ->
            recyclerView.adapter?.let {
                (it as ManageMyCareTabAdapter).setItems(list as List<com.health.ddmfv.model.care.ManageMyCare>)
            }
        }
    }

    /**
     * With requireAll false, either attribute may be absent and arrives as null. The referral type
     * is shown with "Diagnostic Imaging" shortened in any case, so "diagnostic imaging - MRI"
     * becomes "Imaging - MRI". An order with children overrides that text with the multiple-tests
     * description and forces the view visible. Otherwise the view is hidden only when keepVisible
     * is explicitly false; null or true leave visibility unchanged.
     */
    @BindingAdapter(value = ["orderDescription", "order"], requireAll = false)
    @JvmStatic
    fun bindOrderDescription(textView: MaterialTextView, keepVisible: Boolean?, data: Order?) {
        val context = textView.context
        data?.let { order ->
            order.referralType?.let {
                textView.text = it.replaceIgnoreCase("Diagnostic Imaging", "Imaging")
            }
        }

        val hasChildren = data?.hasChildren ?: false
        if( hasChildren) {
            textView.visibility = VISIBLE
            textView.maxLines = 2
            // setLineSpacing adds this value to each line's height at a multiplier of 1, pulling
            // the two lines one pixel closer.
            val lineSpacingInSp = -1F
            textView.setLineSpacing(lineSpacingInSp, 1f)
            textView.text = context.resources.getText(R.string.multiple_tests_description)
        } else {
            keepVisible?.let { visible ->
                if (!visible) {
                    textView.visibility = GONE
                }
            }
        }

    }


    /**
     * Shows orderDisplayName, or the multiple-tests title when hasChildren is true; a null order
     * clears the text.
     */
    @BindingAdapter(value = ["order"], requireAll = false)
    @JvmStatic
    fun bindOrderTitle(textView: MaterialTextView, data: Order?) {
        val context = textView.context
        textView.text = data?.orderDisplayName
        data?.let {
            val hasChildren = data.hasChildren
            if( hasChildren != null && hasChildren) {
                textView.text = context.resources.getText(R.string.multiple_tests_title)
            }
        }
    }

    @BindingAdapter(value = ["orderNumber"])
    @JvmStatic
    fun bindOrderNumber(textView: MaterialTextView, data: Order?) {
        textView.text = data?.orderID
    }

    @BindingAdapter(value = ["orderStatus"])
    @JvmStatic
    fun bindOrderStatus(textView: MaterialTextView, data: Order?) {
        // schedulableStatus wins whenever it is non-null, even when empty; appointmentStatus is
        // used only when it is null.
        textView.text = data?.schedulableStatus ?: data?.appointmentStatus
    }

    /**
     * Visible only when preferred is exactly true and an order is bound; the discount text is set
     * in every case.
     */
    @BindingAdapter(value = ["isPreferred", "order"], requireAll = false)
    @JvmStatic
    fun bindOrderDiscount(textView: MaterialTextView, preferred: Boolean?, data: Order?) {
        textView.visibility = if (preferred == true && data != null) VISIBLE else GONE
        textView.setText(R.string.preferred_order_discount)
    }

    @BindingAdapter(value = ["subtitleState"])
    @JvmStatic
    fun bindSubtitleState(textView: MaterialTextView, shown: Boolean) {
        textView.visibility = if (shown) VISIBLE else GONE
    }

    /**
     * Kotlin's replace swaps every occurrence, and the true flag makes the match case-insensitive.
     */
    @JvmStatic
    fun String.replaceIgnoreCase(oldText: String, newText: String): String {
        return this.replace(oldText, newText, true)
    }


    /**
     * Writes the greeting only for a non-null name, so null keeps the previous text.
     */
    @BindingAdapter(value = ["accountGreetingName"])
    @JvmStatic
    fun bindAccountGreeting(textView: MaterialTextView, name: String?, ) {
        name?.let {
            textView.text = textView.context.getString(R.string.hello_account_name, it)
        }
    }

    /**
     * Resolves the drawable from the given string through getHealthHistoryIcon. A null value keeps
     * the current image.
     */
    @BindingAdapter(value = ["status_icon"])
    @JvmStatic
    fun setStatusIcon(imageView: AppCompatImageView, url: String?) {
        url?.let { iconsUrl ->
            val result = DrawableHelper.getHealthHistoryIcon(imageView.context, iconsUrl)
            imageView.setImageDrawable(result)
        }
    }

    /**
     * A null or any other style gets the default width. The view must already have
     * MarginLayoutParams, or the cast throws.
     */
    @BindingAdapter(value = ["application:badgeStyle"])
    @JvmStatic
    fun applyBadgeStyle(view: View, badgeStyle: BadgeStyle?) {
        val defaultSize = view.context.resources.getDimension(R.dimen.badge_view_default_size).toInt()
        val mediumSize = view.context.resources.getDimension(R.dimen.badge_view_medium_size).toInt()
        val expandedSize = view.context.resources.getDimension(R.dimen.badge_view_expanded_size).toInt()
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val width = when (badgeStyle) {
            BadgeStyle.ROUNDED_RECTANGLE_EXPANDED -> expandedSize
            BadgeStyle.ROUNDED_RECTANGLE -> mediumSize
            else -> defaultSize
        }
        params.width = width
        // The params are assigned back because setting layoutParams requests a new layout, so the
        // width change takes effect.
        view.layoutParams = params
    }

    /**
     * A positive number keeps the xsmall horizontal padding but uses xxsmall top and bottom. Zero,
     * a negative number or null get xsmall on all four sides. Dimensions are truncated to whole
     * pixels by toInt.
     */
    @BindingAdapter("withNumber")
    @JvmStatic
    fun applyPadding(constraintLayout: ConstraintLayout, number: Int?) {
        val context: Context? = constraintLayout.context
        val defaultPadding = context?.resources?.getDimension(R.dimen.margin_padding_size_xsmall)?.toInt() ?: 0
        val alternativePadding = context?.resources?.getDimension(R.dimen.margin_padding_size_xxsmall)?.toInt() ?: 0
        if (number != null && number > 0) {
            constraintLayout.setPadding(defaultPadding, alternativePadding, defaultPadding, alternativePadding)
        } else {
            constraintLayout.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        }
    }

    /**
     * Unlike bindCountText, this shows the exact count with no nine-plus cap. Zero, a negative
     * count or null hide the view and leave its text unchanged.
     */
    @BindingAdapter("count_number")
    @JvmStatic
    fun bindCountVisibility(textView: MaterialTextView, count: Int?) {
        if (count != null && count > 0) {
            textView.text = count.toString()
            textView.visibility = VISIBLE
        } else {
            textView.visibility = GONE
        }
    }
}
