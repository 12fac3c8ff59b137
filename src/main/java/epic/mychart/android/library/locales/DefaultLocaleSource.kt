/*
 * Supplies a fixed default locale and list of allowed locales, both given at construction, to
 * readers of ServerLocaleSourceReader; the Context argument is ignored.
 */
package epic.mychart.android.library.locales

import android.content.Context
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.locales.ServerLocaleSourceReader

class DefaultLocaleSource(
    private val defaultLocale: PELocale,
    private val allowedLocales: List<PELocale>
) : ServerLocaleSourceReader {
    override fun readDefaultLocale(context: Context): PELocale {
        return defaultLocale
    }

    override fun readLocales(context: Context): List<PELocale> {
        return allowedLocales
    }
}
