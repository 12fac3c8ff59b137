package com.brivitra.patientengagement.core.ui.stickyheader;

import android.content.Context;
import android.view.View;

/**
 * Supplies the sections and header views a StickyHeaderItemDecoration draws, and hears whether a
 * sticky header was drawn.
 */
public interface IStickyHeaderDelegate {

    /** Whether the given section shows a sticky header. */
    boolean sectionIncludesStickyHeader(int sectionId);

    /** The section of the item at the given adapter position, or -1 if unknown. */
    int getSectionForItem(int position);

    /** The view to draw as the sticky header of the given section. */
    View getStickyHeaderView(Context context, int sectionId);

    /** Binds the data of the given section into the sticky header view. */
    void bindStickyHeaderData(View stickyHeaderView, int sectionId);

    /** Called after the sticky header of a section has been drawn with the given height. */
    void stickyHeaderDrawnOverSection(int sectionId, int stickyHeaderHeight, View stickyHeaderView);

    /** Called when no sticky header is drawn. */
    void stickyHeaderNotDrawn();
}
