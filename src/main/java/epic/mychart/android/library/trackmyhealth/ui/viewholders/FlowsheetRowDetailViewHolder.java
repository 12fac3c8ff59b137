/*
 * Fills one reading cell in a flowsheet row's detail list: date, time, one or two values, optional
 * metadata, an abnormal marker, and a background that shows whether the reading can be edited.
 * bind stores the flowsheet, row, reading and listener so that onClick can hand them back when the
 * cell is tapped. bind also sets the spoken description first and then adds an abnormal notice to
 * it. A two-value reading (FlowsheetTwoReadings) counts as abnormal, or as editable, when either
 * of its values is.
 */
package epic.mychart.android.library.trackmyhealth.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.trackmyhealth.listeners.FlowsheetRowClickListener;
import epic.mychart.android.library.trackmyhealth.models.Flowsheet;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetReading;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowWithReadings;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetTwoReadings;
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper;
import epic.mychart.android.library.utilities.DateUtil;

public class FlowsheetRowDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View rootView;
    private final TextView dateView;
    private final TextView timeView;
    private final TextView readingView;
    private final TextView slashView;
    private final TextView secondReadingView;
    private final TextView metadataView;
    private final View abnormalIcon;

    /**
     * Set by bind and read by onClick. Before the first bind they are null, and a tap does nothing
     * because clickListener is still null.
     */
    private Flowsheet flowsheet;
    private FlowsheetRowWithReadings rowWithReadings;
    private FlowsheetReading reading;
    private FlowsheetRowClickListener clickListener;

    public FlowsheetRowDetailViewHolder(View view) {
        super(view);
        rootView = view.findViewById(R.id.wp_flowsheet_row_detail_root);
        dateView = view.findViewById(R.id.wp_flowsheet_row_date);
        timeView = view.findViewById(R.id.wp_flowsheet_row_time);
        readingView = view.findViewById(R.id.wp_flowsheet_row_detail_reading);
        slashView = view.findViewById(R.id.wp_flowsheet_row_detail_slash);
        secondReadingView = view.findViewById(R.id.wp_flowsheet_row_detail_reading2);
        metadataView = view.findViewById(R.id.wp_flowsheet_row_detail_metadata);
        abnormalIcon = view.findViewById(R.id.wp_flowsheet_row_detail_reading_abnormal_icon);

        // One listener on the root view takes taps anywhere in the cell.
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onReadingClick(flowsheet, rowWithReadings, reading);
        }
    }

    public void bind(Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, FlowsheetReading reading, FlowsheetRowClickListener clickListener) {
        this.flowsheet = flowsheet;
        this.rowWithReadings = rowWithReadings;
        this.reading = reading;
        this.clickListener = clickListener;

        // The template with metadata is used only when the metadata has visible text; null or
        // whitespace-only metadata gets the shorter template.
        if (!StringUtils.isNullOrWhiteSpace(reading.getMetadata(getContext()))) {
            rootView.setContentDescription(getContext().getString(
                    R.string.wp_trackmyhealth_flowsheet_cell_reading_metadata_new,
                    rowWithReadings.getRowName(),
                    reading.getAccessibleValue(getContext(), rowWithReadings.getUnits()),
                    reading.getMetadata(getContext()),
                    DateUtil.formatDate(getContext(), reading.getInstant(), DateUtil.DateFormatType.FULL_WITHOUT_TIME_OR_YEAR),
                    DateUtil.formatDate(getContext(), reading.getInstant(), DateUtil.DateFormatType.TIME)
            ));
        } else {
            rootView.setContentDescription(getContext().getString(
                    R.string.wp_trackmyhealth_flowsheet_cell_reading_new,
                    rowWithReadings.getRowName(),
                    reading.getAccessibleValue(getContext(), rowWithReadings.getUnits()),
                    DateUtil.formatDate(getContext(), reading.getInstant(), DateUtil.DateFormatType.FULL_WITHOUT_TIME_OR_YEAR),
                    DateUtil.formatDate(getContext(), reading.getInstant(), DateUtil.DateFormatType.TIME)
            ));
        }

        // A two-value reading is marked abnormal when either value is. For example, a normal first
        // value with an abnormal second value still shows the icon.
        boolean isAbnormal = reading.isAbnormal();
        if (reading instanceof FlowsheetTwoReadings) {
            if (((FlowsheetTwoReadings) reading).isSecondAbnormal()) {
                isAbnormal = true;
            }
        }
        if (isAbnormal) {
            // Appends to the description set above, so this step has to come after it; run first,
            // its text would be replaced by that setContentDescription call.
            rootView.setContentDescription(rootView.getContentDescription() + getContext().getString(R.string.wp_trackmyhealth_flowsheet_cell_contains_abnormal_data));
            abnormalIcon.setVisibility(View.VISIBLE);
        } else {
            abnormalIcon.setVisibility(View.GONE);
        }

        dateView.setText(DateUtil.formatDate(getContext(), reading.getInstant(), DateUtil.DateFormatType.DAY_IN_WEEK_AND_MONTH));
        timeView.setText(DateUtil.formatDate(getContext(), reading.getInstant(), DateUtil.DateFormatType.TIME));

        // Each value's colour follows only its own abnormal flag, unlike the icon, which covers
        // both values.
        readingView.setTextColor(ExternalSourceHelper.getReadingColor(getContext(), reading.isAbnormal()));
        readingView.setText(reading.getDisplayValue(true, rowWithReadings.getUnits()));

        // Holders are reused, so both branches set visibility explicitly; otherwise a cell last
        // bound to a two-value reading would keep its slash and second value.
        if (reading instanceof FlowsheetTwoReadings) {
            slashView.setVisibility(View.VISIBLE);
            secondReadingView.setVisibility(View.VISIBLE);
            secondReadingView.setTextColor(ExternalSourceHelper.getReadingColor(getContext(), ((FlowsheetTwoReadings) reading).isSecondAbnormal()));
            secondReadingView.setText(((FlowsheetTwoReadings) reading).getSecondDisplayValue(true, rowWithReadings.getUnits()));
        } else {
            slashView.setVisibility(View.GONE);
            secondReadingView.setVisibility(View.GONE);
        }

        String metadata = reading.getMetadata(getContext());
        // Only null hides the metadata view. An empty or whitespace string is still shown here,
        // even though the description test above treats it as absent.
        if (metadata != null) {
            metadataView.setText(metadata);
            metadataView.setVisibility(View.VISIBLE);
        } else {
            metadataView.setVisibility(View.GONE);
        }

        // Set background color
        boolean editable = reading.isEditable();
        // Same either-value rule the adapter uses to decide whether the editor opens read-only, so
        // the background matches what a tap will allow.
        if (!editable && (reading instanceof FlowsheetTwoReadings)) {
            editable = ((FlowsheetTwoReadings) reading).isSecondEditable();
        }
        rootView.setBackgroundResource(editable ? R.color.wp_tmh_row_editable : R.color.wp_tmh_row_noneditable);
    }

    /**
     * Any view in the cell shares the same context; the date view is used here.
     */
    private Context getContext() {
        return dateView.getContext();
    }
}
