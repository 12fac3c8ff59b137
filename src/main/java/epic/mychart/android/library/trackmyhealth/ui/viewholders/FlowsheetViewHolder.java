/*
 * Fills one flowsheet cell with the flowsheet's name, a subtitle listing its rows, and optional
 * start and end dates, and reports taps through the listener given to bind. The subtitle walks the
 * row groups in order, looks up each row id in the row map, and joins the names with the list
 * separator. In blood pressure and insulin delivery flowsheets, a matched pair of rows collapses
 * into one label. The separator is read once when the holder is created and reused for every bind.
 */
package epic.mychart.android.library.trackmyhealth.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.trackmyhealth.listeners.FlowsheetClickListener;
import epic.mychart.android.library.trackmyhealth.models.Flowsheet;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRow;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowGroup;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.Map;

public class FlowsheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final View rootView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View startDateRoot;
    private final TextView startDateView;
    private final View endDateRoot;
    private final TextView endDateView;

    /**
     * Fetched once in the constructor. appendPart puts it only between parts.
     */
    private final String separator;

    private Flowsheet flowsheet;
    private FlowsheetClickListener clickListener;

    public FlowsheetViewHolder(View view) {
        super(view);
        rootView = view.findViewById(R.id.wp_flowsheet_root);
        titleView = view.findViewById(R.id.wp_flowsheet_title);
        subtitleView = view.findViewById(R.id.wp_flowsheet_subtitle);
        startDateRoot = view.findViewById(R.id.wp_flowsheet_start_date_root);
        startDateView = view.findViewById(R.id.wp_flowsheet_start_date);
        endDateRoot = view.findViewById(R.id.wp_flowsheet_end_date_root);
        endDateView = view.findViewById(R.id.wp_flowsheet_end_date);

        rootView.setOnClickListener(this);
        separator = CustomStrings.getString(view.getContext(), CustomStrings.StringType.LIST_SEPARATOR_PRIMARY);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onFlowsheetClick(flowsheet);
        }
    }

    /**
     * Stores the flowsheet and listener for onClick, then sets the text. A null start or end date
     * hides that date's whole root view, so no empty date row is left behind.
     */
    public void bind(Flowsheet flowsheet, FlowsheetClickListener clickListener) {
        this.flowsheet = flowsheet;
        this.clickListener = clickListener;

        String name = this.flowsheet.getName();
        String rowsList = buildSubtitle(this.flowsheet);

        titleView.setText(name);
        // A blank subtitle, for example when none of the row ids are found in the row map, hides
        // the subtitle view.
        if (!StringUtils.isNullOrWhiteSpace(rowsList)) {
            subtitleView.setText(rowsList);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        if (flowsheet.getStartDate() != null) {
            String start = DateUtil.formatDate(getContext(), flowsheet.getStartDate(), DateUtil.DateFormatType.LONG);
            startDateView.setText(start);
            startDateRoot.setVisibility(View.VISIBLE);
        } else {
            startDateRoot.setVisibility(View.GONE);
        }

        if (flowsheet.getEndDate() != null) {
            String end = DateUtil.formatDate(getContext(), flowsheet.getEndDate(), DateUtil.DateFormatType.LONG);
            endDateView.setText(end);
            endDateRoot.setVisibility(View.VISIBLE);
        } else {
            endDateRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Public because FlowsheetAdapter uses it to start the detail screen.
     */
    public Context getContext() {
        return rootView.getContext();
    }

    /**
     * Builds the subtitle. For example, a blood pressure group holding systolic, diastolic and
     * pulse rows gives the blood pressure label, the separator, then the pulse row's name.
     */
    private String buildSubtitle(Flowsheet flowsheet) {
        StringBuilder rowsListBuilder = new StringBuilder();

        Map<String, FlowsheetRow> rowMap = flowsheet.getRowMap();
        boolean isBloodPressure = flowsheet.isBloodPressure();
        boolean isInsulinDelivery = flowsheet.isInsulinDelivery();
        for (FlowsheetRowGroup rowGroup : flowsheet.getRowGroups()) {
            // Paired rows are combined into one entry per group
            boolean addedSystolic = false;
            // The flags are reset for each group, so a systolic row in one group never pairs with
            // a diastolic row in another.
            boolean addedDiastolic = false;
            boolean addedBasal = false;
            boolean addedBolus = false;
            for (String rowKey : rowGroup.getRowIds()) {
                FlowsheetRow row = rowMap.get(rowKey);
                // Row ids not found in the map are skipped instead of failing.
                if (row == null) {
                    continue;
                }
                // A lone systolic or diastolic row adds nothing until its partner turns up in the
                // same group. Once a pair is added the flags are cleared, so a second pair in the
                // group adds the label again.
                if (isBloodPressure && (row.isSystolic() || row.isDiastolic())) {
                    if (row.isSystolic()) {
                        addedSystolic = true;
                    } else if (row.isDiastolic()) {
                        addedDiastolic = true;
                    }
                    if (addedSystolic && addedDiastolic) {
                        appendPart(rowsListBuilder, getContext().getString(R.string.wp_flowsheet_blood_pressure));
                        addedSystolic = false;
                        addedDiastolic = false;
                    }
                } else if (isInsulinDelivery && (row.isBasal() || row.isBolus())) {
                    // Insulin rows are paired the same way: a basal and a bolus row in one group
                    // give one insulin delivery label.
                    if (row.isBasal()) {
                        addedBasal = true;
                    } else if (row.isBolus()) {
                        addedBolus = true;
                    }
                    if (addedBasal && addedBolus) {
                        appendPart(rowsListBuilder, getContext().getString(R.string.wp_trackmyhealth_insulin_delivery));
                        addedBasal = false;
                        addedBolus = false;
                    }
                } else {
                    // Any other row adds its own name, including a systolic or diastolic row in a
                    // flowsheet that is not blood pressure.
                    appendPart(rowsListBuilder, row.getName());
                }
            }
        }

        return rowsListBuilder.toString();
    }

    private void appendPart(StringBuilder builder, String part) {
        // The separator goes only between parts, so a single part has none and no parts give an
        // empty string.
        if (builder.length() != 0) {
            builder.append(separator);
        }
        builder.append(part);
    }
}
