/*
 * Builds provider-search query parameters and the search URL from them, formats dates, distances
 * and phone lists for display, maps lettered phone numbers to keypad digits, and starts dialer,
 * maps, browser, settings, email and document intents. Phone text goes through convertToDigits
 * before isPhoneNumber in formatPhoneList and before the tel: URI in dialNumber. dialNumber,
 * openMapsUrl, openSettings and openBrowser check resolveActivity and show a short toast when no
 * app can take the intent. The constructor's context is used only by openAppSettings and
 * readAsset; the other launchers take a Context argument.
 */
package com.health.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.maps.model.LatLng
import com.health.ddmfv.constants.AppConstants
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.ddmfv.model.parameter.ParamModel
import com.health.ddmfv.model.places.GPSLocation
import timber.log.Timber
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.regex.Pattern

class ProviderHelper(val context: Context) {

    // Returns the SDK version code of this device.
    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * Adds a "search" path segment to the configured base URL, then each parameter as a query pair
     * in list order; Uri.Builder encodes keys and values, and repeated keys stay as repeated
     * pairs.
     */
    fun buildSearchUrl(params: ArrayList<ParamModel>): String {
        // The search page lives on the content host of the chosen environment.
        val uri = Uri.parse(ServerConfig.getSitecoreUrl()).buildUpon()
        uri.appendPath("search")
        params.forEach { param -> uri.appendQueryParameter(param.key, param.value) }
        Timber.d("PMC Url ${uri.build()}")
        return uri.build().toString()
    }

    /**
     * Parses MM/dd/yyyy input and rewrites it with the full weekday and month names of the default
     * locale and an unpadded day; any parse failure is swallowed and yields null.
     */
    fun formatDateLong(date: String): String? {
        val inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val outputFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM d yyyy")
        var outputDate: String? = null
        try {
            val inputDate = inputFormatter.parse(date)
            outputDate = outputFormatter.format(inputDate)
        } catch (e: Exception) { }
        return outputDate
    }

    /**
     * Takes the text before the first space and rounds it to at most one decimal, dropping a
     * trailing zero: "3.14 mi" gives "3.1" and "5.0 mi" gives "5". Null input or a non-numeric
     * first token gives null.
     */
    fun formatDistance(formatDistance: String?): String? {
        val distance = formatDistance?.split(" ")?.let { it[0] }
        if (distance?.toDoubleOrNull() != null) {
            val dec = DecimalFormat("0.#")
            return dec.format(distance.toDouble())
        }
        return null
    }

    /**
     * Blank entries are skipped; an entry whose keypad-converted form passes isPhoneNumber is
     * wrapped in an anchor whose href is the unconverted text.
     */
    fun formatPhoneList(numbers: String): String {
        var result = ""
        val list = numbers.split(",")
        for (no in list) {
            val number = no.trim()
            if (number.isNotEmpty()) {
                val digits = convertToDigits(number)
                val formattedNo = if (isPhoneNumber(digits)) {
                    "<a href=\"$number\">$number</a>, "
                } else {
                    "$number, "
                }
                result += formattedNo
            }
        }
        // Every entry ends in ", ", so trim removes the last space and dropLast the last comma;
        // empty input stays "".
        result = result.trim()
        return result.dropLast(1)
    }

    /**
     * Returns the open or close string based on a boolean input.
     * @param open - boolean that represents open or close locations
     * @return - either "open" or "close"
     */
    fun getOpenCloseText(open: Boolean): String {
        return if (open) "open" else "close"
    }

    /**
     * Returns a bitmap from a base64 image string, or null if it cannot be decoded
     * @param base64Bitmap - the base64 representation of the bitmap image
     */
    fun decodeBitmap(base64Bitmap: String?): Bitmap? {
        var bitmap: Bitmap? = null
        // Base64 errors are swallowed, and BitmapFactory returns null for bytes that are not an
        // image, so callers get null either way.
        try {
            val decodedString = android.util.Base64.decode(base64Bitmap, android.util.Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (e: Exception) {}
        return bitmap
    }

    /**
     * 1609.34 meters per mile, so 5 miles give 8046.7 meters.
     */
    fun milesToMeters(miles: Double): Double {
        return miles * 1609.34
    }
    /**
     * Constructs parameters for provider search based on user location
     */
    fun buildSearchParams(location: GPSLocation, searchRadius: String): ArrayList<ParamModel> {
        // Latitude and longitude go into one "lat,lng" value; list order sets the order of pairs
        // in the query built by buildSearchUrl.
        val coordinates = "${location.latLng?.latitude},${location.latLng?.longitude}"
        return arrayListOf(
                ParamModel("display_location", "${location.formattedAddress}"),
                ParamModel("location", coordinates),
                ParamModel("distance", searchRadius)
        )
    }
    /**
     * Returns the part of the hours string starting at "Scheduling"
     */
    fun trimToScheduling(hours: String?): String? {
        if (hours != null) {
            // indexOf gives -1 when "Scheduling" is absent, and coercing it to 0 returns the whole
            // string; the search is case-sensitive.
            return hours.substring(hours.indexOf("Scheduling").coerceAtLeast(0))
        }
        return null
    }
    /**
     * Accepts a string input and converts any alphabetical characters to their phone keypad
     * equivalents. Returns the new string if the input contains letters.
     * @param input - string to be converted to a phone number
     * @return - phone number if conversion was performed or original input string
     */
    fun convertToDigits(input: String): String {

        // matches() needs the whole input to match, so the surrounding .* make this true when any
        // ASCII letter appears; input with no letters is returned unchanged.
        val letterPattern = Pattern.compile(".*[a-zA-Z]+.*")
        val matcher = letterPattern.matcher(input)

        if (matcher.matches()) {
            var phoneNumber = ""
            for (char in input) {
                // Uppercasing lets both cases map alike; digits, punctuation and non-ASCII letters
                // are copied through.
                val letter = char.uppercaseChar()
                if (isAsciiLetter(letter)) {
                    // Every keypad entry whose value holds the letter adds its key, in map
                    // iteration order; a letter in no entry is dropped.
                    for ((key, value) in AppConstants.phoneKeypad) {
                        if (value.contains(letter)) {
                            phoneNumber += key
                        }
                    }
                } else {
                    phoneNumber += letter
                }
            }
            return phoneNumber
        }
        return input
    }

    /**
     * The number is keypad-converted before building the tel: URI; ACTION_DIAL only fills in the
     * dialer and does not place the call.
     */
    fun dialNumber(context: Context, numberToDial: String){

        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:" + convertToDigits(numberToDial))
        }

        if(intent.resolveActivity(context.packageManager) != null){
            context.startActivity(intent)
        } else {
            val errorMessage = "Unable to open dialler"
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /** The accordion action word logged with a tap: "open" when the tap opens it, else "close". */
    fun getAccordionStateText(opening: Boolean): String = if (opening) "open" else "close"

    fun isPhoneNumber(input: String): Boolean {
        var number = input
        // Dash variants are stripped before the length check, so the 12-character limit applies to
        // the number without them, and the remainder must fully match Android's PHONE pattern.
        AppConstants.dashVariants.forEach {
            number = number.replace(it, "")
        }
        val phoneNumberMatcher = Patterns.PHONE.matcher(number)
        val isPhoneNumber = number.length <= 12 && phoneNumberMatcher.matches()
        return isPhoneNumber
    }

    fun sendTo(context: Context, url: String) {
        val mailToUri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_SENDTO, mailToUri)
        context.startActivity(intent)
    }

    fun openDirections(context: Context, latLng: LatLng) {
        // Locale.ENGLISH keeps a dot as the decimal separator on any device locale; %f writes six
        // decimals, so 40.5 becomes 40.500000.
        val mapsUrl = String.format(Locale.ENGLISH,"http://maps.google.com/maps?daddr=%f,%f", latLng.latitude, latLng.longitude)
        openMapsUrl(context, mapsUrl)
    }

    fun openMapsUrl(context: Context, mapUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
        // Restricting the intent to the Maps package makes resolveActivity return null when that
        // app is missing, so the toast shows instead of another app opening.
        intent.setPackage("com.google.android.apps.maps")
        if(intent.resolveActivity(context.packageManager) != null){
            context.startActivity(intent)
        } else {
            val errorMessage = "Unable to load maps"
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        if(intent.resolveActivity(context.packageManager) != null){
            context.startActivity(intent)
        } else {
            val errorMessage = "Unable to load settings"
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun openPlayStore(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.patientportal")
        }
        context.startActivity(intent);
    }

    fun openAppSettings() {
        // The constructor's context need not be an Activity, hence NEW_TASK; the package: URI
        // opens this app's own details screen.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    fun openBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url) );
        if(intent.resolveActivity(context.packageManager) != null){
            context.startActivity(intent)
        } else {
            val errorMessage = "Unable to load browser"
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun openDocument(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Any url containing ".pdf", even in its query, is typed as PDF; other urls get no
            // MIME type. Assigning flags replaces existing ones, and a missing handler is only
            // logged.
            val type = if (url.contains(".pdf")) {
                "application/pdf"
            } else {
                null
            }
            intent.setDataAndType(Uri.parse(url), type)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e.localizedMessage)
        }
    }

    /**
     * Only the first case-sensitive occurrence is styled; ignoreCase is handed to
     * ActionClickableSpan, not used in the search. Both spans share one range, and the touch
     * listener receives the same spannable that becomes the text.
     */
    fun highlightSubstring(
            textView: TextView,
            subString: String,
            colorId: Int,
            handler: () -> Unit,
            ignoreCase: Boolean = false) {
        val text = textView.text
        val context = textView.context
        val start = text.indexOf(subString)
        val end = start + subString.length
        val foregroundSpan = ForegroundColorSpan(context.getColor(colorId))
        val spannable = SpannableString(text)
        // Highlights only when the substring is found and not empty. An absent substring (start
        // -1) is skipped, while a match at offset 0 is highlighted.
        if(start >= 0 && end > 0) {
            spannable.setSpan(foregroundSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickableSpan = ActionClickableSpan(handler, ignoreCase)
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val handler = SpanClickTouchListener(spannable)
            with(textView) {
                linksClickable = true
                isClickable = true
                setOnTouchListener(handler)
                setText(spannable)
            }
        }
    }

    /**
     * 65..90 are A–Z and 97..122 are a–z, so accented and other non-ASCII letters give false.
     */
    fun isAsciiLetter(char: Char) = char.code in 97..122 || char.code in 65..90

    /**
     * Reads in an html, css or asset file as a string, or null if it cannot be read
     * @param filename - string representing the asset file to open
     */
    fun readAsset(filename: String): String? {
        try {
            // Reads from this app's assets via the constructor's context; use closes the reader,
            // and any failure, such as a missing file, returns null.
            val inputStream = context.assets.open(filename)
            inputStream.bufferedReader().use {
                return it.readText()
            }
        } catch (ex: Exception){}
        return null
    }

}
