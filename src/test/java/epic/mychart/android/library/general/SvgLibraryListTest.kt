package epic.mychart.android.library.general

import android.graphics.Color
import android.widget.FrameLayout
import com.brivitra.patientengagement.core.session.theme.ThemeImageLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SVG library viewer lists the library's keys as their images load, filtered by what the user
 * types; a key whose image failed shows its errors in red.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SvgLibraryListTest {

    @Test
    fun listsKeysFilteredCaseInsensitivelyAndShowsLoadErrors() {
        // A loader that does not use SVGs answers every key with an error.
        val adapter = SvgImageAdapter(ThemeImageLoader("https://example.org/img/", false), arrayListOf(), arrayListOf(), "")
        adapter.addKey("left-arrow")
        adapter.addKey("home")
        adapter.addKey("Arrow-up", 0)
        assertEquals(3, adapter.itemCount)

        adapter.setFilter("ARROW")
        assertEquals(2, adapter.itemCount)

        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Arrow-up: SVGS not loaded", holder.textView.text.toString())
        assertEquals(Color.RED, holder.textView.currentTextColor)

        adapter.setFilter(" ")
        assertEquals(3, adapter.itemCount)
    }
}
