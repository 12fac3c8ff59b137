package com.brivitra.patientengagement.core.utilities

import android.text.Html
import android.text.Spanned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class StringUtilsKt {
    companion object {
        /**
         * Returns a Compose [AnnotatedString] with styled [parameter] built from the string template returned by
         * [getStringResourceWithPlaceholder] with the placeholder "@StringUtilsPlaceholder@". The style of the [parameter] portion of
         * the string can be specified with the [spanStyle] parameter.
         */
        @JvmStatic
        fun getStringWithStyledParameter(getStringResourceWithPlaceholder: (String) -> Any, parameter: String, spanStyle: SpanStyle): AnnotatedString {
            val annotatedStringBuilder = AnnotatedString.Builder()
            val (replacedParameterString, parameterStartIndex, parameterEndIndex) = replacePlaceholderParam(getStringResourceWithPlaceholder, parameter)
            annotatedStringBuilder.append(replacedParameterString)
            // The end index is exclusive, so exactly the parameter's characters are styled.
            annotatedStringBuilder.addStyle(spanStyle, parameterStartIndex, parameterEndIndex)
            return annotatedStringBuilder.toAnnotatedString()
        }

        /**
         * Returns a [Spanned] built from the [String] provided by [getStringResourceWithPlaceholder], with the [parameter]
         * wrapped in [htmlStartTag] and [htmlCloseTag], where the placeholder in the string resource is "@StringUtilsPlaceholder@".
         */
        @JvmStatic
        fun getStringWithStyledParameterHtml(getStringResourceWithPlaceholder: (String) -> Any, parameter: String, htmlStartTag: String, htmlCloseTag: String) : Spanned{
            val (replacedParameterString, parameterStartIndex, parameterEndIndex) = replacePlaceholderParam(getStringResourceWithPlaceholder, parameter)
            val builder = StringBuilder(replacedParameterString)
            builder.insert(parameterStartIndex, htmlStartTag)
            // The first insert moved the parameter right by the start tag's length. With "<b>" and
            // end 6, the close tag goes at 9: "Hi <b>Ann</b>!".
            builder.insert(parameterEndIndex + htmlStartTag.length, htmlCloseTag)
            return Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY)
        }

        /**
         * @return a [Triple] containing a string that includes a [parameter] which has replaced a placeholder
         * that originally exists in this string returned by [getStringResourceWithPlaceholder] at index0, the start index of the replaced parameter at index1,
         * and the end index of the replaced parameter portion of the string at index2
         */
        private fun replacePlaceholderParam(getStringResourceWithPlaceholder: (String) -> Any, parameter: String): Triple<String, Int, Int>{
            // The lambda gets the placeholder text and must return a String; any other type makes
            // this cast throw.
            val originalStringWithStylePlaceholder = getStringResourceWithPlaceholder("@StringUtilsPlaceholder@") as String
            // This is the first occurrence only, while replace swaps all of them. The indices are
            // valid only for the first placeholder. Text before it is unchanged, so the start
            // index survives the replacement.
            val parameterStartIndexRelativeToPlaceholder: Int = originalStringWithStylePlaceholder.indexOf("@StringUtilsPlaceholder@")
            // For "Hi @StringUtilsPlaceholder@!" and "Ann": start 3, end 6, result "Hi Ann!".
            val parameterEndIndex: Int = parameterStartIndexRelativeToPlaceholder + parameter.length
            // replace the placeholder with the string to style
            val stringWithActualTemplateParam : String = originalStringWithStylePlaceholder.replace("@StringUtilsPlaceholder@", parameter)
            return Triple(stringWithActualTemplateParam, parameterStartIndexRelativeToPlaceholder, parameterEndIndex)
        }

        fun base64ToBase64Url(base64String: String?): String? {
            // Turns standard Base64 into URL-safe Base64, and null stays null.
            var base64UrlString = base64String?.replace('+', '-')?.replace('/', '_')
            // Removing the URL safe padding character
            base64UrlString = base64UrlString?.replace("=", "")
            return base64UrlString
        }

        fun base64UrlToBase64(base64UrlString: String?): String? {
            var base64String = base64UrlString?.replace('-', '+')?.replace('_', '/')

            base64String?.let {
                // Adding padding removed for a URL safe implementation
                val paddingLength = (4 - base64UrlString!!.length % 4) % 4
                base64String = it.padEnd(base64UrlString!!.length + paddingLength, '=')
            }

            return base64String
        }
    }
}
