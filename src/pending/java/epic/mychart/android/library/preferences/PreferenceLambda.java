/*
 * Wraps a list preference, a context, a value of type r, and two values of type r1 as a
 * zero-argument Function0. Invoking it passes these captured values unchanged to
 * MyChartPreferencesListViewContent.selectItem and returns that call's result.
 */
package epic.mychart.android.library.preferences;

import android.content.Context;

import androidx.compose.runtime.r1;

import kotlin.r;
import kotlin.jvm.functions.Function0;

public final class PreferenceLambda implements Function0 {

    public final ListPreferenceItem preference;

    public final Context context;

    public final r value;

    public final r1 firstState;

    public final r1 secondState;

    /**
     * All five values are stored as final fields, so every invocation reuses the same captured
     * arguments.
     */
    public PreferenceLambda(ListPreferenceItem preference, Context context, r value, r1 firstState, r1 secondState) {
        this.preference = preference;
        this.context = context;
        this.value = value;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Each call performs the selection again with identical arguments. Whatever selectItem
        // returns comes back as a plain Object.
        return MyChartPreferencesListViewContent.selectItem(this.preference, this.context, this.value, this.firstState, this.secondState);
    }
}
