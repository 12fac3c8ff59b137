/*
 * Lists the readings of one flowsheet row, mixed with section header items, in a RecyclerView.
 * FlowsheetReadingSectionHeader items become header rows with view type 2, and every other reading
 * becomes a cell with type 1. Tapping a reading opens the add-readings screen from the hosting
 * fragment. It opens read-only when neither value of the reading can be edited, and it receives
 * the external readings recorded at that instant, as collected by ExternalSourceHelper.
 */
package epic.mychart.android.library.trackmyhealth.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.SectionHeaderViewHolder;
import epic.mychart.android.library.trackmyhealth.activities.AddFlowsheetReadingsActivity;
import epic.mychart.android.library.trackmyhealth.models.Flowsheet;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetReading;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetRowWithReadings;
import epic.mychart.android.library.trackmyhealth.models.FlowsheetTwoReadings;
import epic.mychart.android.library.trackmyhealth.supportclasses.ExternalSourceHelper;
import epic.mychart.android.library.trackmyhealth.ui.sectionheaders.FlowsheetReadingSectionHeader;
import epic.mychart.android.library.trackmyhealth.ui.viewholders.FlowsheetRowDetailViewHolder;

import java.util.HashMap;
import java.util.List;

public class FlowsheetRowDetailAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the context at bind time and receives the editor's result, because the activity is
     * started from it.
     */
    private final Fragment fragment;
    private final Flowsheet flowsheet;
    private final FlowsheetRowWithReadings rowWithReadings;
    private final List<FlowsheetReading> readings;

    public FlowsheetRowDetailAdapter(Fragment fragment, Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, List<FlowsheetReading> readings) {
        this.fragment = fragment;
        this.flowsheet = flowsheet;
        this.rowWithReadings = rowWithReadings;
        this.readings = readings;
    }

    @Override
    public int getItemCount() {
        return readings.size();
    }

    @Override
    public int getItemViewType(int i) {
        FlowsheetReading reading = readings.get(i);
        if (reading instanceof FlowsheetReadingSectionHeader) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // requireContext throws if the fragment is not attached, so binding relies on an attached
        // fragment.
        Context context = fragment.requireContext();
        FlowsheetReading reading = readings.get(i);
        // Header titles are localized with the context. Reading cells get a listener that opens
        // the editor for the tapped reading.
        if (reading instanceof FlowsheetReadingSectionHeader) {
            ((SectionHeaderViewHolder)holder).bindLocalizedTitle(((FlowsheetReadingSectionHeader) reading).getSectionTitle(context), context);
        } else {
            ((FlowsheetRowDetailViewHolder)holder).bind(flowsheet, rowWithReadings, reading, (flowsheet, flowsheetRow, readingView) -> {
                // The holder passes back the flowsheet, row and reading it was bound with.
                openReadingEditor(context, flowsheet, flowsheetRow, readingView);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                View flowsheetCell = inflater.inflate(R.layout.wp_tmh_flowsheet_row_detail_cell, parent, false);
                return new FlowsheetRowDetailViewHolder(flowsheetCell);
            // Type 2 and unknown types both build a section header holder, matching
            // FlowsheetAdapter.
            case 2:
                // fall through
            default:
                if (viewType != 2) {
                    new StringBuilder().append("Invalid view type sent to FlowsheetRowDetailAdapter: ").append(viewType);
                }

                View sectionHeaderCell = inflater.inflate(R.layout.wp_section_header_view_holder, parent, false);
                return new SectionHeaderViewHolder(sectionHeaderCell);
        }
    }

    /**
     * A reading counts as editable if either of its values can be edited. For example, isEditable
     * false with isSecondEditable true gives isReadOnly false, so the editor opens for editing.
     */
    private void openReadingEditor(Context context, Flowsheet flowsheet, FlowsheetRowWithReadings flowsheetRow, FlowsheetReading reading) {
        boolean isEditable = reading.isEditable();
        if (!isEditable && reading instanceof FlowsheetTwoReadings) {
            isEditable = ((FlowsheetTwoReadings) reading).isSecondEditable();
        }
        final boolean isReadOnly = !isEditable;

        // Collects external readings for the flowsheet at the reading's instant, so the editor
        // receives them with the intent.
        HashMap<String, String> externalReadingsMap = ExternalSourceHelper.buildReadingMap(flowsheet, reading.getInstant());

        // The editor opens for the adapter's flowsheet, at the tapped reading's instant.
        Intent intent = AddFlowsheetReadingsActivity.makeIntent(context, this.flowsheet, reading.getInstant(), externalReadingsMap, isReadOnly);
        // Starting the activity from the fragment sends its result to the fragment's
        // onActivityResult under this request code.
        fragment.startActivityForResult(intent, 12345);
    }
}
