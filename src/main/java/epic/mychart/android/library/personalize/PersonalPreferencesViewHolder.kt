/*
 * Binds one person's PersonalPreferences to a card and passes what the user does to the listener.
 * The text watcher writes each typed nickname back into the bound preferences, and it tells the
 * listener only when the text differs from the stored nickname. The photo and shortcut clicks hand
 * over whatever preferences are bound at that moment, which is null before the first bind. Calling
 * setListener with null silences every callback.
 */
package epic.mychart.android.library.personalize

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.R

/**
 * One person's card on the personalize screen: the photo (tap to change it), the nickname field
 * and the shortcuts button.
 */
class PersonalPreferencesViewHolder(context: Context?, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val photoView: ImageView = itemView.requireViewById(R.id.wp_personalize_photo)
    private val nicknameField: EditText = itemView.requireViewById(R.id.wp_personalize_nickname)
    /**
     * Null before the first bind and for the moment bind spends filling the field, so the watcher
     * ignores text set by code.
     */
    private var preferences: PersonalPreferences? = null
    private var listener: PersonalPreferencesListener? = null

    init {
        photoView.setOnClickListener { listener?.onEditPhoto(preferences) }
        itemView.requireViewById<View>(R.id.wp_personalize_shortcuts).setOnClickListener { listener?.onChangeShortcuts(preferences) }
        nicknameField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val edited = preferences ?: return
                // Comparing first means text equal to the stored nickname, such as a re-bound
                // card's own value, fires no change.
                if (edited.nickname != s?.toString()) {
                    edited.nickname = s?.toString()
                    listener?.onPreferencesChanged()
                }
            }
        })
    }

    fun bind(context: Context, preferences: PersonalPreferences, userContext: UserContext?) {
        // Filling the field is not an edit, so the card's preferences are set afterwards.
        this.preferences = null
        nicknameField.setText(preferences.nickname)
        this.preferences = preferences
        // A null photo clears the image.
        photoView.setImageBitmap(preferences.photo)
    }

    fun setListener(listener: PersonalPreferencesListener?) {
        this.listener = listener
    }
}
