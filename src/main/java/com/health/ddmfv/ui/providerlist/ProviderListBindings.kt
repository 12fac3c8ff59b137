/*
 * Binding adapters for the provider list layouts turn bound provider, location, scheduler and
 * count values into text, images, icons, tints and visibility on Material widgets and
 * RecyclerViews. The binding framework calls each adapter with its attribute values, and the
 * adapter writes straight to the view. Several adapters return early on null input and leave the
 * view as it was. Text comes from string resources filled with the bound values.
 */
@file:JvmName("ProviderListBindings")

package com.health.ddmfv.ui.providerlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.model.common.Address
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.provider.ProviderLocation
import com.health.ddmfv.ui.resultlist.ResultListAdapter
import com.health.app.util.DrawableHelper
import com.health.app.util.ProviderHelper
import org.welmevel.mychart.R

/**
 * Loads the photo from ServerConfig.sitecoreUrl plus the relative imageUrl, center-cropped, with
 * rounded corners and sized to 72x72. A null or empty URL loads the generated thumbnail for
 * fullName instead, and that thumbnail is the placeholder in both cases.
 */
@BindingAdapter("imageUrl", "fullName")
fun AppCompatImageView.loadProviderImage(imageUrl: String?, fullName: String?) {
    val context: Context = context
    val options =
        RequestOptions().transforms(CenterCrop(), RoundedCorners(16))
    if (imageUrl != null && imageUrl.isNotEmpty()) {
        Glide.with(context)
            .load(ServerConfig.sitecoreUrl + imageUrl)
            .apply(options).override(72,72)
            .placeholder(DrawableHelper.getPatientThumbnail(context, fullName))
            .into(this)
    } else {
        Glide.with(context)
            .load(DrawableHelper.getPatientThumbnail(context,  fullName))
            .apply(options).override(72,72)
            .placeholder(DrawableHelper.getPatientThumbnail(context, fullName))
            .into(this)
    }
}

/**
 * Two adapters share the "listData" attribute, and data binding picks one by the bound value's
 * type. A null list is ignored and the current items stay. Any adapter other than
 * ProviderListAdapter throws ClassCastException on the cast.
 */
@BindingAdapter("listData")
@JvmName("setProviders")
fun RecyclerView.submitProvider(list: List<Provider>?) {
    if (list == null || adapter == null)
        return
    (adapter as ProviderListAdapter).submitProviders(list)
}

/**
 * Unlike setProviders, a null list is still passed to ResultListAdapter.setItems. Only a missing
 * adapter skips the call.
 */
@BindingAdapter("listData")
@JvmName("setProviderItems")
fun RecyclerView.submitResults(list: List<Any>?) {
    if (adapter == null)
        return
    (adapter as ResultListAdapter).setItems(list)
}

/**
 * Shows the view only when the formatted distance parses to a non-negative number; null,
 * unparsable or negative values hide it. The number is turned back into text with toString, so a
 * formatted "2.50" becomes 2.5 and is shown as "2.5".
 */
@BindingAdapter("distance")
fun MaterialTextView.setDistanceText(distance: String?) {

    val mContext = context
    val providerHelper = ProviderHelper(mContext)
    val miles = distance?.let { providerHelper.formatDistance(it) }?.toDoubleOrNull()
    if (miles != null && miles >= 0) {
        val formatted = String.format(resources.getString(R.string.distance_in_miles, miles.toString()))
        text = formatted
        visibility = View.VISIBLE
        return
    }
    visibility = View.GONE
}

/**
 * Produces "<count> <label>". The hundred_plus_result text replaces the count only when totalCount
 * is exactly 100 and locCount exceeds 100. For example, 100 and 140 give the plus text, 100 and 80
 * give "100", and a null totalCount gives no_number_value.
 */
@BindingAdapter("query", "totalCount","locCount")
fun MaterialTextView.setResultCountText(query: String?, totalCount: Int?, locCount:Int?) {
    val context = context
    val tCount = if (totalCount != null &&
        totalCount == 100 &&
        (locCount?:0)>100){
        context.getString(R.string.hundred_plus_result)
    }else {
        totalCount?.toString() ?: context.getString(R.string.no_number_value)
    }
    // A non-empty query follows providers_for after two spaces; otherwise the label is
    // providers_found.
    val searchQuery = if (!query.isNullOrEmpty()){
       context.getString(R.string.providers_for)+"  "+query
    }else{
        context.getString(R.string.providers_found)
    }
    this.text = "$tCount $searchQuery"
}

/**
 * Matches "yes" or "no" ignoring case. Null, empty or any other value leaves the existing text
 * unchanged.
 */
@BindingAdapter("acceptingNewPatients")
fun setAcceptingNewPatientsText(listingItemProRv: MaterialTextView, acceptingText: String?) {

    val context = listingItemProRv.context
    if (!acceptingText.isNullOrEmpty()) {
        if (acceptingText.equals("yes", true))
            listingItemProRv.text =  context.resources.getString(R.string.accepting_new_patients)
        else
            if (acceptingText.equals("no", true))
                listingItemProRv.text =
                    context.resources.getString(R.string.not_accepting_new_patients)
    }
}

@BindingAdapter("pronouns")
fun setPronouns(listingItemProRv: MaterialTextView, pronounsText: String?) {

    val context = listingItemProRv.context
    var isVisible = false
    if (!pronounsText.isNullOrEmpty()) {
        isVisible = true
        val str = context.resources.getString(R.string.pronouns_formatter)
        listingItemProRv.text = String.format(str, pronounsText)
    }
    listingItemProRv.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Sorts in natural String order and keeps one entry. For example, ["Pediatrics", "Cardiology"]
 * shows "Cardiology" through speciality_list. An empty list hides the view, and null leaves it
 * untouched.
 */
@BindingAdapter("specialities")
fun setSpecialtiesText(listingItemProRv: MaterialTextView, specialities: List<String>?) {

    val context = listingItemProRv.context
    if (specialities != null) {
        if (specialities.isNotEmpty()) {
            listingItemProRv.visibility = View.VISIBLE
            val join = specialities.sorted().take(1)
                .joinToString(separator = ", ")
            val str = listingItemProRv.resources.getString(R.string.speciality_list, join)
            listingItemProRv.text = String.format(str)
        } else {
            listingItemProRv.visibility = View.GONE
        }
    }
}

@BindingAdapter("streetAddress")
@JvmName("setAddress")
fun setStreetAddress(textView: MaterialTextView, address: Address?) {
    var streetAddress = ""
    address?.apply {
        if (!streetAddress2.isNullOrEmpty()) {
            streetAddress += "$streetAddress2, "
        }
        if (!streetAddress1.isNullOrEmpty()) {
            streetAddress += streetAddress1
        }
    }
    textView.text = streetAddress
}

/**
 * An empty list hides the view, and null leaves it as it is.
 */
@BindingAdapter("city")
fun setCity(textView: MaterialTextView, locations: List<ProviderLocation>?) {
    locations?.let { list ->
        if (list.isNotEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = list.firstOrNull()?.city
        } else textView.visibility = View.GONE
    }
}

/**
 * Counts distinct city values and formats the number beyond the first. For example, cities A, B,
 * A, C give 3 distinct, so the text receives 2. Fewer than two distinct cities hide the view.
 */
@BindingAdapter("providerCity")
fun setMoreCitiesText(textView: MaterialTextView, providerLocations: List<ProviderLocation>?) {

    val mContext = textView.context
    var isVisible = false

    if (!providerLocations.isNullOrEmpty()) {
        val cities = providerLocations.map { it.city }
            .distinct()
        if (cities.size > 1) {
            val str = mContext.getString(R.string.provider_cities_more)
            isVisible = true
            textView.text = String.format(str, cities.size - 1)
        }
    }
    textView.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * The branches are checked in order and the first match wins. Missing specialties hide the view.
 * Any accepting-new-patients value shows it regardless of locations. Only after that do empty
 * locations hide it, and otherwise it stays visible.
 */
@BindingAdapter("locationsVisibility")
fun setLocationVisibility(view: View, provider: Provider) {
    var visibility = View.VISIBLE
    when {
        provider.specialties.isNullOrEmpty() -> visibility = View.GONE

        !provider.isAcceptingNewPatients.isNullOrEmpty() -> visibility = View.VISIBLE

        provider.allLocations.isNullOrEmpty() -> visibility = View.GONE
    }
    view.visibility = visibility
}

/**
 * Shown only for a "direct_scheduling" scheduler while logged out; the return skips the final
 * GONE. Other schedulers clear and hide the text, and null only hides it.
 */
@BindingAdapter("schedulerTitle", "isLogin")
fun setSchedulerTitle(schedTitleText: MaterialTextView, scheduler: Scheduler?, isLogin: Boolean) {
    scheduler?.apply {
        if (type == "direct_scheduling" && !isLogin) {
            schedTitleText.text = title
            schedTitleText.visibility = View.VISIBLE
            return
        }
        schedTitleText.text = ""
    }
    schedTitleText.visibility = View.GONE
}

/**
 * A null scheduler leaves the button text unchanged.
 */
@BindingAdapter("schedulerBtnText", "isLogin")
fun setSchedulerButtonText(button: MaterialTextView, scheduler: Scheduler?, isLogin: Boolean) {
    val mContext = button.context
    scheduler?.apply {
        button.text = if (type == "direct_scheduling" && !isLogin) mContext.getString(R.string.login_signup)
            else title
    }
}

/**
 * Null or values other than yes/no keep the current drawable.
 */
@BindingAdapter("accepting")
fun setYesNoIcon(image: AppCompatImageView, helpText: String?) {
    val context = image.context
    if (helpText == null)
        return

    when {
        (helpText.equals("yes", ignoreCase = true)) -> image.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_tick
            )
        )

        (helpText.equals("no", ignoreCase = true)) -> image.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_reject
            )
        )
    }

}

@BindingAdapter("setActiveFab")
fun setFabActive(bookButton: FloatingActionButton, isActive: Boolean) {
    val context = bookButton.context
    val iconTintColor = if (isActive)
        ContextCompat.getColor(context, R.color.maroon_primary)
    else
        ContextCompat.getColor(context, R.color.black_3)
    bookButton.setColorFilter(iconTintColor)
}

/**
 * When enabled, the icon tint is cleared to null and the text is black; when disabled, both use
 * grey_3.
 */
@BindingAdapter("isDefiniteEnabled")
fun applyEnabledStyle(button: MaterialButton, isEnabled: Boolean) {
    val context = button.context

    val iconColor = if (isEnabled) null
    else ContextCompat.getColorStateList(context, R.color.grey_3)

    val textColor = if (isEnabled) ContextCompat.getColorStateList(context, R.color.black)
    else ContextCompat.getColorStateList(context, R.color.grey_3)

    button.compoundDrawableTintList = iconColor
    button.setTextColor(textColor)
    button.isEnabled = isEnabled
}

/**
 * Only an explicit false shows ic_list_view; true and null both show ic_map_view on the left.
 */
@BindingAdapter("isListView")
fun setMapListIcon(button: MaterialButton, isListView: Boolean?) {
    val context = button.context
    val iconMap = ContextCompat.getDrawable(context, R.drawable.ic_map_view)

    val drawable: Drawable? = if (isListView == false) ContextCompat.getDrawable(context, R.drawable.ic_list_view) else iconMap

    button.setCompoundDrawablesWithIntrinsicBounds(
        drawable, null, null, null
    )
}
