/*
 * Draws a section header pinned to the top of a RecyclerView and reports each outcome to its
 * delegate. On each pass it finds the child crossing the top edge, maps its adapter position to a
 * section, and, when that section has a sticky header, fetches and binds the header view, measures
 * it to the list width, then draws it at the top. If a visible item of a later section reaches
 * into the header, the header is drawn shifted up so that section pushes it off screen. With a
 * non-null delegate, each pass that draws nothing calls stickyHeaderNotDrawn, and each draw calls
 * stickyHeaderDrawnOverSection with the header's visible height, which the adapter uses as the tap
 * area.
 */
package com.brivitra.patientengagement.core.ui.stickyheader;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.R;

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final IStickyHeaderDelegate _delegate;

    public StickyHeaderItemDecoration(IStickyHeaderDelegate delegate) {
        _delegate = delegate;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (_delegate == null) {
            return;
        }

        // No child crosses the top when the list is empty or a gap sits at the top.
        View localTopMostView = getViewStraddlingTop(parent);
        if (localTopMostView == null) {
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        // NO_POSITION means the view has no current adapter position, so its section cannot be
        // looked up.
        int firstVisibleItemPosition = parent.getChildAdapterPosition(localTopMostView);
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        int sectionForLocalTopMostView = _delegate.getSectionForItem(firstVisibleItemPosition);
        if (sectionForLocalTopMostView == -1) {
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        if (!_delegate.sectionIncludesStickyHeader(sectionForLocalTopMostView)) {
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        View stickyHeader = getStickyHeaderView(sectionForLocalTopMostView, parent);
        if (stickyHeader == null) {
            _delegate.stickyHeaderNotDrawn();
            return;
        }

        // Layout must precede the overlap test, because getBottom is only the header's height once
        // it is laid out at y 0.
        layoutStickyHeader(parent, stickyHeader);
        View nextSectionView = getTopMostViewInFollowingSection(parent, sectionForLocalTopMostView);
        if (nextSectionView == null) {
            drawStickyHeader(c, stickyHeader, sectionForLocalTopMostView);
        } else {
            // The header drawn at 0 ends at its own height; the push-up starts as soon as the next
            // section's top rises above that line.
            if (stickyHeader.getBottom() > nextSectionView.getTop()) {
                moveStickyHeader(c, stickyHeader, nextSectionView, sectionForLocalTopMostView);
            } else {
                drawStickyHeader(c, stickyHeader, sectionForLocalTopMostView);
            }
        }
    }

    private View getViewStraddlingTop(RecyclerView recyclerView) {
        for (int position = 0; position < recyclerView.getChildCount(); position++) {
            View child = recyclerView.getChildAt(position);
            // The first qualifying child in child order is returned.
            if (child.getTop() <= 0 && child.getBottom() > 0) {
                return child;
            }
        }
        return null;
    }

    private void layoutStickyHeader(RecyclerView recyclerView, View stickyHeader) {
        // Width is fixed to the list width; height is left unspecified so the header takes its own
        // height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);

        if (stickyHeader.getLayoutParams() == null) {
            stickyHeader.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The list's padding is subtracted from the available space. Example: with MATCH_PARENT
        // width, a 1080 px list with 16 px left and right padding measures the header at 1048 px.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), stickyHeader.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), stickyHeader.getLayoutParams().height);
        // Direction is set from a boolean resource on every layout, not inherited from the list.
        stickyHeader.setLayoutDirection(stickyHeader.getContext().getResources().getBoolean(R.bool.wp_is_right_to_left) ?
                View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        stickyHeader.measure(childWidthSpec, childHeightSpec);

        // Placed at the origin; the drawing position comes from translating the canvas.
        stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(), stickyHeader.getMeasuredHeight());
    }

    /**
     * Among children in a greater section index, the one with the smallest top wins; children
     * without a position or a section are skipped, and null means no later section is visible.
     */
    private View getTopMostViewInFollowingSection(RecyclerView recyclerView, int currentSection) {
        if (_delegate == null) {
            return  null;
        }

        View firstViewInNextSection /* Can be null */ = null;

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childView = recyclerView.getChildAt(i);

            int childViewPosition = recyclerView.getChildAdapterPosition(childView);
            if (childViewPosition == RecyclerView.NO_POSITION) {
                continue;
            }

            int sectionIndexForRow = _delegate.getSectionForItem(childViewPosition);
            if (sectionIndexForRow == -1) {
                continue;
            }

            if (sectionIndexForRow <= currentSection) {
                continue;
            }

            // If firstViewInNextSection is non-null, check that the child is the top-most view, if so then designate it as
            //  the top-most view in the following section.
            if (firstViewInNextSection == null || childView.getTop() < firstViewInNextSection.getTop()) {
                firstViewInNextSection = childView;
            }
        }

        return firstViewInNextSection;
    }

    private void moveStickyHeader(Canvas canvas, View stickyHeader, View nextSectionView, int positionInAdapter) {
        // Example: a 60 px header with the next section's top at 40 starts at -20, so 20 px sit
        // above the edge and the reported visible height is 40.
        int stickyHeaderStartYInParent = nextSectionView.getTop() - stickyHeader.getHeight();
        // save canvas
        canvas.save();
        // change drawing position
        canvas.translate(0F, stickyHeaderStartYInParent);
        // draw on canvas
        stickyHeader.draw(canvas);
        // return sticky header back to it's original location
        canvas.restore();
        if (_delegate != null) {
            int clippedHeight = stickyHeader.getHeight() + stickyHeaderStartYInParent;
            _delegate.stickyHeaderDrawnOverSection(positionInAdapter, clippedHeight, stickyHeader);
        }
    }

    private void drawStickyHeader(Canvas canvas, View stickyHeader, int sectionIndex) {
        // save canvas
        canvas.save();
        // change drawing position
        canvas.translate(0F, 0F);
        // draw on canvas
        stickyHeader.draw(canvas);
        // return sticky header back to it's original location
        canvas.restore();
        if (_delegate != null) {
            // When not pushed, the full header height is the tap area.
            _delegate.stickyHeaderDrawnOverSection(sectionIndex, stickyHeader.getHeight(), stickyHeader);
        }
    }

    private View getStickyHeaderView(int sectionIndex, RecyclerView parent) {
        if (_delegate == null) {
            return null;
        }

        // The delegate can return the same view for every section, so it is bound each time to
        // show the section currently on top.
        View stickyHeader = _delegate.getStickyHeaderView(parent.getContext(), sectionIndex);
        if (stickyHeader == null) {
            return null;
        }

        _delegate.bindStickyHeaderData(stickyHeader, sectionIndex);
        return stickyHeader;
    }
}
