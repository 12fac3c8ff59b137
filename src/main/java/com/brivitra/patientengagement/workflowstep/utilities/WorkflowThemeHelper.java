/*
 * Chooses a header background color resource from the current part of the day, read from the clock
 * in the default time zone: hours 5 to 9 are Morning, 10 to 17 are Afternoon, and all others are
 * Evening. The class has one shared instance and a private constructor, but both of its methods
 * are static.
 */
package com.brivitra.patientengagement.workflowstep.utilities;

import com.brivitra.patientengagement.workflowstep.R;

import java.util.Calendar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class WorkflowThemeHelper {
    public static final WorkflowThemeHelper instance = new WorkflowThemeHelper();

    private WorkflowThemeHelper() {
    }

    public static enum DayPart {
        Morning,
        Afternoon,
        Evening;

        private static final EnumEntries<DayPart> entries = EnumEntriesKt.enumEntries(DayPart.values());

        public static EnumEntries<DayPart> getEntries() {
            return entries;
        }
    }

    public static final DayPart getCurrentDayPart() {
        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        return 5 <= timeOfDay && timeOfDay < 10
                ? DayPart.Morning
                : 10 <= timeOfDay && timeOfDay < 18
                ? DayPart.Afternoon
                : DayPart.Evening;
    }

    /**
     * Returns a color resource id, not a resolved color, so a caller still needs a Context to get
     * the ARGB value; the day part is read from the clock on every call.
     */
    public static final int getHeaderBackgroundColor() {
        int colorRes;
        switch (getCurrentDayPart()) {
            case Morning:
                colorRes = R.color.header_background_morning;
                break;
            case Afternoon:
                colorRes = R.color.header_background_afternoon;
                break;
            case Evening:
                colorRes = R.color.header_background_evening;
                break;
            default:
                // Only reached by a DayPart constant that has no case above.
                throw new NoWhenBranchMatchedException();
        }

        return colorRes;
    }
}
