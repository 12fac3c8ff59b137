/*
 * Data binding adapters for the active referral and order detail screens turn an order, its
 * diagnoses, its coverages or the detail view model into text, icons and visibility. Several
 * adapters read selectedOrdersLiveData's value once at bind time instead of observing it. The
 * RecyclerView adapters cast the attached adapter to a concrete type and hand it the list, and
 * they skip that step when no adapter is attached.
 */
package com.health.ddmfv.ui.activereferrals

import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.extension.highlightSubstring
import com.health.ddmfv.model.ordersreferrals.AssociatedDiagnose
import com.health.ddmfv.model.ordersreferrals.AssociatedGuarantorCoverage
import com.health.ddmfv.model.ordersreferrals.Order
import com.health.portal.ui.home.HomeBindingAdapters
import org.welmevel.mychart.R

object ActiveReferralBindings {

    @BindingAdapter("bindInsuranceMessage")
    @JvmStatic
    fun bindInsuranceMessage(textView: MaterialTextView, insurances: List<Any>?) {
        // The no-insurance string is fetched up front and used for both a null list and an empty
        // list.
        val noActiveInsuranceMsg = textView.context.resources.getString(R.string.referral_no_active_insurance)
        val msg = if (insurances != null && insurances.isNotEmpty()) {
            textView.context.resources.getString(R.string.referral_active_insurance)
        } else {
            noActiveInsuranceMsg
        }
        // The highlight is requested on whichever message was chosen, with the same fixed phrase
        // and navy colour for both.
        val spannable = SpannableStringBuilder(msg)
        spannable.highlightSubstring(
            "you can do so here.",
            ContextCompat.getColor(textView.context, R.color.navy_blue_1)
        )
        textView.text = spannable
    }

    @BindingAdapter(value = ["associatedDiagnoses"])
    @JvmStatic
    fun bindAssociatedDiagnoses(recyclerView: RecyclerView, associatedDiagnoses: List<AssociatedDiagnose>?) {
        // Shown only when at least one diagnosis has a code or a description
        val hasData = associatedDiagnoses?.any { !it.diagnosisCode.isNullOrEmpty() || !it.diagnosisDescription.isNullOrEmpty() } ?: false
        recyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
        // This assumes the attached adapter is a DiagnosisAdapter; any
        // other adapter type throws ClassCastException. Visibility is still set when no adapter is
        // attached.
        recyclerView.adapter?.let { adapter ->
            associatedDiagnoses?.let { (adapter as DiagnosisAdapter).setDiagnoses(it) }
        }
    }

    @BindingAdapter(value = ["checkAssociatedDiagnoses"])
    @JvmStatic
    fun setDiagnosesVisibility(view: View, associatedDiagnoses: List<AssociatedDiagnose>?) {
        // This uses the same predicate as bindAssociatedDiagnoses, for plain views such as
        // headers, so the two must change together or a header could show over a hidden list.
        val hasData = associatedDiagnoses?.any { !it.diagnosisCode.isNullOrEmpty() || !it.diagnosisDescription.isNullOrEmpty() } ?: false
        view.visibility = if (hasData) View.VISIBLE else View.GONE
    }

    @BindingAdapter(value = ["bindDescription", "activeReferralsViewModel"])
    @JvmStatic
    fun bindDescription(
        textView: MaterialTextView,
        description: String?,
        viewModel: ActiveReferralsDetailViewModel
    ) {
        // The text comes from the view model's formatter, but visibility comes from the raw
        // description, so a null or empty description hides the view whatever formatDate returns.
        val formatterDate = viewModel.formatDate(description)
        textView.text = formatterDate
        val descVisibility = if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE
        textView.visibility = descVisibility
    }

    @BindingAdapter(value = ["bindDetailList"])
    @JvmStatic
    fun bindDetailList(
        recyclerView: RecyclerView,
        viewModel: ActiveReferralsDetailViewModel,
    ) {
        // The live data value is read once. A null value leaves the current list untouched, and an
        // adapter that is not an OrdersAdapter throws ClassCastException.
        recyclerView.adapter?.let { adapter ->
            val data = viewModel.selectedOrdersLiveData.value
            if (data != null) {
                (adapter as OrdersAdapter).submitOrders(data, viewModel)
            }
        }
    }

    @BindingAdapter(value = ["setVisibilityForText"])
    @JvmStatic
    fun setVisibilityForText(textView: MaterialTextView, text: String?) {
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @BindingAdapter(value = ["bindReferralId"])
    @JvmStatic
    fun bindReferralId(textView: MaterialTextView, order: Order?) {
        // The fallback order is referral ID, then order ID, then the not-applicable string. For
        // example, an order with no associated referral but with orderID set shows its order ID.
        textView.text = order?.associatedReferralID?.referralID ?: order?.orderID ?: textView.context.resources.getString(R.string.not_applicable)
    }

    @BindingAdapter(value = ["bindIdLabel"])
    @JvmStatic
    fun bindIdLabel(textView: MaterialTextView, referralId: String?) {
        // An empty or null referral ID selects the order ID label, which matches the fallback in
        // bindReferralId.
        textView.text = if (referralId.isNullOrEmpty()) {
            textView.context.resources.getString(R.string.order_id)
        } else {
            textView.context.resources.getString(R.string.referral_id)
        }
    }

    @BindingAdapter(value = ["bindGuarantorCoverages"])
    @JvmStatic
    fun bindGuarantorCoverages(recyclerView: RecyclerView, guarantorCoverages: List<AssociatedGuarantorCoverage>?) {
        // A null list changes neither the adapter nor the visibility. An empty list is still
        // submitted, and then the view is hidden.
        guarantorCoverages?.let {
            recyclerView.adapter?.let { adapter ->
                (adapter as CoverageAdapter).submitCoverages(it)
            }
            recyclerView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    @BindingAdapter(value = ["bindImagingType"])
    @JvmStatic
    fun bindImagingType(textView: MaterialTextView, type: String?) {
        textView.text = type?.let { with(HomeBindingAdapters) { it.replaceIgnoreCase("Diagnostic Imaging", "Imaging") } }
        textView.visibility = if (type.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @BindingAdapter(value = ["bindOrderingComment"])
    @JvmStatic
    fun bindOrderingComment(textView: MaterialTextView, order: Order?) {
        // The view is visible only when the comment is non-empty and displayOrderComment is
        // exactly true, so a null order or a null flag hides it.
        textView.visibility = if (order?.orderingComment.isNullOrEmpty() || order?.displayOrderComment != true) View.GONE else View.VISIBLE
    }

    @BindingAdapter("isHiddenIfPresent")
    @JvmStatic
    fun setHiddenIfPresent(textView: MaterialTextView, value: String?) {
        // This is the inverse of setVisibilityForText: the view shows only while the value is null
        // or empty.
        textView.visibility = if (value.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    @BindingAdapter("bindExternalLinkButton")
    @JvmStatic
    fun bindExternalLinkButton(button: MaterialButton, viewModel: ActiveReferralsDetailViewModel) {
        viewModel.selectedOrdersLiveData.value?.let { orders ->
            val isExternalLinked = orders[0]?.externalLink
            // A null externalLink leaves the button's current icon as it was; only true or false
            // replaces it.
            if (isExternalLinked != null) {
                if (isExternalLinked)
                    button.setIcon(AppCompatResources.getDrawable(button.context, R.drawable.ic_web_redirect_thick))
                else
                    button.setIcon(null)
            }
        }
        // Visibility depends only on the first selected order's onlineLink, not on the icon
        // choice, and a null live data value hides the button.
        val visibility = if ( viewModel.selectedOrdersLiveData.value?.get(0)?.onlineLink.isNullOrEmpty() ) View.GONE else View.VISIBLE
        button.visibility = visibility
    }
}
