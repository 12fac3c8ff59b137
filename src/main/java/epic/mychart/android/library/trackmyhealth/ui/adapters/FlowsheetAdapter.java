/*
 * Shows a list of flowsheets mixed with section headers in a RecyclerView. Items that are
 * FlowsheetSectionHeader become header rows with view type 2, and every other flowsheet becomes a
 * cell with type 1. getItemViewType and onCreateViewHolder have to agree on these numbers, and
 * onBindViewHolder casts the holder using the same instanceof test. Tapping a flowsheet cell opens
 * its detail screen with the cell's context.
 */
package epic.mychart.android.library.trackmyhealth.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.SectionHeaderViewHolder;
import epic.mychart.android.library.trackmyhealth.activities.FlowsheetDetailActivity;
import epic.mychart.android.library.trackmyhealth.models.Flowsheet;
import epic.mychart.android.library.trackmyhealth.ui.sectionheaders.FlowsheetSectionHeader;
import epic.mychart.android.library.trackmyhealth.ui.viewholders.FlowsheetViewHolder;

import java.util.List;

public class FlowsheetAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, not copied, so the caller's list is exactly what is displayed.
     */
    private final List<Flowsheet> items;

    public FlowsheetAdapter(List<Flowsheet> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        Flowsheet item = items.get(i);
        if (item instanceof FlowsheetSectionHeader) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Flowsheet flowsheet = items.get(i);
        // This cast holds because, for header items, getItemViewType returned 2 and
        // onCreateViewHolder made a SectionHeaderViewHolder.
        if (flowsheet instanceof FlowsheetSectionHeader) {
            ((SectionHeaderViewHolder)holder).bindTitle(((FlowsheetSectionHeader) flowsheet).getHeaderTitle());
        } else {
            ((FlowsheetViewHolder)holder).bind(flowsheet, item -> onFlowsheetClicked(holder, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                View flowsheetCell = inflater.inflate(R.layout.wp_tmh_flowsheet_cell, parent, false);
                return new FlowsheetViewHolder(flowsheetCell);
            // Type 2 and any unexpected type both end in a section header holder, so every view
            // type still gets a view.
            case 2:
                // fall through
            default:
                if (viewType != 2) {
                    new StringBuilder().append("Invalid view type sent to FlowsheetAdapter: ").append(viewType);
                }

                View sectionHeaderCell = inflater.inflate(R.layout.wp_section_header_view_holder, parent, false);
                return new SectionHeaderViewHolder(sectionHeaderCell);
        }
    }

    /**
     * Reached only from flowsheet cells, which are FlowsheetViewHolder instances, so the cast
     * holds. The holder supplies the context for starting the activity.
     */
    private void onFlowsheetClicked(RecyclerView.ViewHolder holder, Flowsheet flowsheet) {
        openFlowsheetDetail(((FlowsheetViewHolder) holder).getContext(), flowsheet);
    }

    private void openFlowsheetDetail(Context context, Flowsheet flowsheet) {
        context.startActivity(FlowsheetDetailActivity.makeIntent(context, flowsheet));
    }
}
