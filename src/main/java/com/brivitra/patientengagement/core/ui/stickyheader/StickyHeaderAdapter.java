/*
 * Flattens an ordered list of sections, each optionally led by a header item, into the single
 * position space a RecyclerView adapter needs, and serves the sticky header decoration through its
 * delegate methods. ItemCacheManager rebuilds a table with one entry per adapter position (section
 * index, row within section, header flag, view type), and item count, view types, binding and
 * section lookup all read that table. Attaching installs a StickyHeaderItemDecoration that calls
 * back into this adapter; each header draw re-registers the shared touch listener with the
 * header's visible height so taps on it reach stickyHeaderTapped. Section-level change requests
 * are posted to the RecyclerView, and each one rebuilds the table before notifying.
 */
package com.brivitra.patientengagement.core.ui.stickyheader;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The delegate to a StickyHeaderItemDecoration or, alternatively, a RecyclerView.Adapter which implements the IStickyHeaderDelegate interface.
 * Also defines an interface for sectioned data which can be associated with this sticky header adapter.
 * A user of this adapter should define a set of sections, which each return the number of rows associated with them.  This adapter in-turn guarantees
 * the delegate methods shown below.
 */
public abstract class StickyHeaderAdapter extends RecyclerView.Adapter implements IStickyHeaderDelegate {
    /**
     * Ordered sections; a section's index in this list is the section id exchanged with the
     * decoration.
     */
    private List<Section> _sections;
    /**
     * Flattened position table; it must be rebuilt after any change to the sections or their row
     * counts, before positions are read or notifications are sent.
     */
    private final ItemCacheManager _cacheManager;
    /**
     * One header view, created once by the subclass and rebound for whichever section is on top;
     * null when the no-argument constructor is used.
     */
    private final View _stickyHeaderView;
    /**
     * Held weakly so the adapter does not keep a RecyclerView alive; empty until attach, and while
     * empty, posted section updates and touch registration are skipped.
     */
    private WeakReference<RecyclerView> _recyclerViewBox;

    /**
     * One listener instance, removed before each re-add so it is registered at most once.
     */
    private final OnItemTouchListener _itemTouchListener;
    private StickyHeaderItemDecoration _itemDecoration;

    /**
     * Represents a section in the data displayed by this sticky header adapter
     */
    public static abstract class Section {

        /*package*/ StickyHeaderAdapter _parentAdapter;

        /**
         * Adapter positions this section occupies: rows plus one when it includes a header.
         * Example: 3 rows with a header gives 4; 0 rows gives 0 unless includeEmptySectionHeader
         * is true, in which case it gives 1 with a header; a negative row count is treated as
         * empty.
         */
        public final int getItemCount() {
            int rowCount = getRowCount();
            if (rowCount < 0) {
                return 0;
            }

            if (rowCount == 0 && !includeEmptySectionHeader()) {
                return 0;
            }
            return includeSectionHeader() ? rowCount + 1 : rowCount;
        }

        /**
         * Override to keep the header item of a section that currently has no rows.
         */
        public boolean includeEmptySectionHeader() {
            return false;
        }

        public abstract boolean includeSectionHeader();
        public abstract int getRowCount();

        public abstract void onBindRowViewHolder(RecyclerView.ViewHolder holder, int rowInSection);
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {}

        public abstract int getRowViewType(int rowInSection);
        public int getHeaderViewType() { return -1; }

        public void bindStickyHeaderData(View view) {}

        /**
         * Refreshes position 0 of this section, which is the header item when one is included;
         * does nothing until the section has been added to an adapter.
         */
        public final void reloadSectionHeader() {
            if (_parentAdapter == null) {
                return;
            }

            if (includeSectionHeader() && getItemCount() > 0) {
                _parentAdapter.reloadedItemsInSection(this, 0, 1);
            }
        }

        public final void setParentAdapter(StickyHeaderAdapter parentAdapter) {
            _parentAdapter = parentAdapter;
        }
    }

    /**
     *  Create a StickyHeaderAdapter with a view for the sticky header drawn over the RecyclerView.
     *  @param context The context for this sticky header adapter.
     */
    public StickyHeaderAdapter(Context context) {
        _cacheManager = new ItemCacheManager();
        _sections = new ArrayList<>();
        _recyclerViewBox = new WeakReference<>(null);
        _itemTouchListener = new OnItemTouchListener();
        // getStickyHeaderView is the subclass's abstract method, so it runs during construction
        // before the subclass's own field initialisers.
        _stickyHeaderView = getStickyHeaderView(context);
    }

    /**
     * Construct an empty StickyHeaderAdapter
     *
     * @deprecated Use {@link #StickyHeaderAdapter(Context)} instead.
     */
    @Deprecated
    public StickyHeaderAdapter() {
        this._cacheManager = new ItemCacheManager();
        this._sections = new ArrayList<>();
        this._recyclerViewBox = new WeakReference<>(null);
        _itemTouchListener = new OnItemTouchListener();
        _stickyHeaderView = null;
    }

    /**
     * Retrieve the current list of sections associated with this adapter
     */
    @Deprecated
    public final List<Section> getSections() {
        // Returns the internal list itself; edits made through it are neither cached nor announced
        // to the RecyclerView.
        return _sections;
    }

    /**
     * Add a new section to the adapter at a particular index
     *
     * @param index index into the section array at which the section should be added
     * @param section the section to add to the adapter
     */
    public final void addSection(int index, Section section) {
        // An out-of-range index is ignored; an index equal to the size appends.
        if (index < 0 || index > _sections.size()) {
            return;
        }

        section.setParentAdapter(this);
        _sections.add(index, section);
        // The cache is rebuilt first so the start position includes the new section. Example:
        // sections of 4 and 2 items, inserting a 3-item section at index 1 gives start 4 and
        // notifies positions 4 to 6.
        _cacheManager.updateCache();
        notifyItemRangeInserted(getStartPositionOfSection(index), section.getItemCount());
    }

    /**
     * Remove a section from the adapter
     *
     * @param section the section to remove from the adapter
     */
    public final void removeSection(Section section) {
        int index = _sections.indexOf(section);
        if (index == -1) {
            return;
        }
        // Count and start position are read while the section and its cache entries still exist;
        // after removal neither can be computed.
        final int sectionItemCount = section.getItemCount();

        int startRow = getStartPositionOfSection(index);
        _sections.remove(index);
        _cacheManager.updateCache();
        notifyItemRangeRemoved(startRow, sectionItemCount);
    }

    /**
     * Set the sections that will be displayed in this sticky header adapter.
     *
     * @param sections the list of sections to be used
     */
    public void setSections(List<Section> sections) {
        // The caller's list is copied, so later changes to it do not reach the adapter.
        _sections = new ArrayList<>(sections);
        for (Section section : sections) {
            section.setParentAdapter(this);
        }
        _cacheManager.updateCache();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Comes from the cache, so it changes only after updateCache runs.
        return _cacheManager.cachedItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Value comes from getHeaderViewType or getRowViewType, captured at the last cache
        // rebuild.
        ItemCacheManager.ItemCache cache = _cacheManager.getCacheForItem(position);
        return cache._viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        _recyclerViewBox = new WeakReference<>(recyclerView);
        // A new decoration is created and added on every attach; detaching removes it.
        _itemDecoration = new StickyHeaderItemDecoration(this);
        recyclerView.addItemDecoration(_itemDecoration);
        // Rebuilds the table and forces a full rebind for the newly attached list.
        _cacheManager.updateCache();
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (_itemDecoration != null) {
            recyclerView.removeItemDecoration(_itemDecoration);
            _itemDecoration = null;
        }
        // The listener is cleared and unregistered; it is added back only when the decoration next
        // draws a header.
        _itemTouchListener.reset();
        recyclerView.removeOnItemTouchListener(_itemTouchListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemCacheManager.ItemCache cache = _cacheManager.getCacheForItem(position);

        // Don't do anything with the position if it goes out of bounds of the sections array.
        if (cache._section >= _sections.size()) {
            return;
        }

        Section section = _sections.get(cache._section);
        // Header items go to onBindHeaderViewHolder; rows receive their index within the section,
        // which does not count the header, so row 0 is the first item after it.
        if (cache._isHeader) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindRowViewHolder(holder, cache._itemRowInSection);
        }
    }

    /**
     * Inner class, so it reads the adapter's current _sections directly.
     */
    public class ItemCacheManager {
        private List<ItemCache> _itemCache = new ArrayList<>();

        private ItemCacheManager() {}

        /**
         * Emits one entry per adapter position, section by section. Example: section 0 with a
         * header and 2 rows, then section 1 without a header and 1 row, gives entries (0, header),
         * (0, row 0), (0, row 1), (1, row 0).
         */
        private void updateCache() {
            _itemCache.clear();
            for (int sectionPosition = 0; sectionPosition < _sections.size(); sectionPosition++) {
                Section section = _sections.get(sectionPosition);
                boolean includeTitleItemForSection = section.includeSectionHeader();

                for (int positionWithinSection = 0; positionWithinSection < section.getItemCount(); positionWithinSection++) {
                    ItemCache cache = new ItemCache();
                    cache._section = sectionPosition;
                    boolean isHeader = includeTitleItemForSection && positionWithinSection == 0;
                    cache._isHeader = isHeader;
                    if (isHeader) {
                        cache._viewType = section.getHeaderViewType();
                        cache._itemRowInSection = -1;
                    } else {
                        // One is subtracted for the header so rows are numbered from 0.
                        int rowInSection = includeTitleItemForSection? positionWithinSection - 1 : positionWithinSection;
                        cache._itemRowInSection = rowInSection;
                        cache._viewType = section.getRowViewType(rowInSection);
                    }

                    _itemCache.add(cache);
                }
            }
        }

        public int cachedItemCount() {
            return _itemCache.size();
        }

        /**
         * A position past the end triggers a rebuild first; if it is still past the end,
         * ArrayList.get throws IndexOutOfBoundsException.
         */
        public ItemCache getCacheForItem(int position) {
            if (position >= _itemCache.size()) {
                updateCache();
            }

            return _itemCache.get(position);
        }

        /**
         * Defaults are -1 and false; _itemRowInSection stays -1 for header entries.
         */
        public class ItemCache {
            int _section;
            int _itemRowInSection;
            boolean _isHeader;
            int _viewType;

            private ItemCache() {
                _section = -1;
                _itemRowInSection = -1;
                _isHeader = false;
                _viewType = -1;
            }
        }
    }

    //IStickyHeaderDelegate interface

    @Override
    public final boolean sectionIncludesStickyHeader(int sectionId) {
        // Ids outside the list report no header, so the decoration draws none.
        if (sectionId < 0 || sectionId >= _sections.size()) {
            return false;
        }

        return _sections.get(sectionId).includeSectionHeader();

    }

    @Override
    public final int getSectionForItem(int position) {
        return _cacheManager.getCacheForItem(position)._section;
    }

    /**
     * Override this method in a Sticky Header adapter to provide a view for use in the sticky header.
     *
     * @param context the context for this view
     *
     * @return a new view for use in a sticky header
     */
    public abstract View getStickyHeaderView(Context context);

    @Override
    public final View getStickyHeaderView(Context context, int sectionId) {
        // Both arguments are ignored; every section shares the view built in the constructor.
        return _stickyHeaderView;
    }

    @Override
    public final void bindStickyHeaderData(View stickyHeaderView, int sectionId) {
        // Ids outside the list leave the view with whatever it showed before.
        if (sectionId >= 0 && sectionId < _sections.size()) {
            Section section = _sections.get(sectionId);
            section.bindStickyHeaderData(stickyHeaderView);
        }
    }

    /**
     * Called by the touch listener when a press both starts and ends within the drawn header's
     * visible height.
     */
    public abstract void stickyHeaderTapped(int sectionId, View stickyHeaderView);

    @Override
    public final void stickyHeaderDrawnOverSection(int sectionId, int stickyHeaderHeight, View stickyHeaderView) {
        // Runs on each header draw: clear, remove, reconfigure with the current visible height,
        // then re-add, so the tap area tracks a header being pushed up.
        _itemTouchListener.reset();

        RecyclerView rv = _recyclerViewBox.get();
        if (rv == null) {
            return;
        }

        rv.removeOnItemTouchListener(_itemTouchListener);
        _itemTouchListener.configureListener(sectionId, stickyHeaderHeight, stickyHeaderView);
        rv.addOnItemTouchListener(_itemTouchListener);
    }

    @Override
    public final void stickyHeaderNotDrawn() {
        // With no header drawn, the listener is cleared and removed so touches reach the rows.
        _itemTouchListener.reset();

        RecyclerView rv = _recyclerViewBox.get();
        if (rv != null) {
            rv.removeOnItemTouchListener(_itemTouchListener);
        }
    }

    //Private Methods

    private int getStartPositionOfSection(int section) {
        /* Find the first item of the first section index (including the current section) */
        Integer startPosition = null;
        // Linear scan for the first position whose section index is at least the requested one; if
        // none qualifies, the total item count is returned. Example: positions in sections 0, 0, 2
        // and a request for 1 give 2.
        for (int i = 0; i < _cacheManager.cachedItemCount(); i++) {
            if (_cacheManager.getCacheForItem(i)._section >= section) {
                startPosition = i;
                break;
            }
        }

        return (startPosition == null) ? _cacheManager.cachedItemCount() : startPosition;
    }

    /**
     * Inner class so it can call the adapter's stickyHeaderTapped.
     */
    public class OnItemTouchListener implements RecyclerView.OnItemTouchListener {
        private View _stickyHeaderView;
        private boolean _trackingButtonRelease;
        /**
         * Distance in pixels from the list's top that counts as the header; 0 after reset, so no
         * touch falls inside.
         */
        private int _stickyHeaderOnScreenHeight;
        private int _section;

        private OnItemTouchListener() {
            _trackingButtonRelease = false;
            _stickyHeaderOnScreenHeight = 0;
            _section = -1;
        }

        public void configureListener(int section, int yLimit, View stickyHeader) {
            _stickyHeaderOnScreenHeight = yLimit;
            _section = section;
            _stickyHeaderView = stickyHeader;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            boolean consumeTouchEvent = false;
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only if it starts inside the header area.
                _trackingButtonRelease = event.getY() < this._stickyHeaderOnScreenHeight;
                break;
            case MotionEvent.ACTION_UP:
                // A release inside the header is consumed even without a matching press, so rows
                // under the header never receive it; the tap callback also needs a tracked press,
                // a header view and a section.
                if (event.getY() < _stickyHeaderOnScreenHeight) {
                    if (_trackingButtonRelease && _stickyHeaderView != null && _section >= 0) {
                        stickyHeaderTapped(_section, _stickyHeaderView);
                    }
                    consumeTouchEvent = true;
                }
                // Tracking is cleared after every release, inside the header or not.
                _trackingButtonRelease = false;
                break;
            }

            return consumeTouchEvent;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public void reset() {
            _stickyHeaderView = null;
            _section = -1;
            _stickyHeaderOnScreenHeight = 0;
        }
    }

    /**
     * Looks the section up with indexOf, which uses equals; null means it is no longer in the
     * adapter, and the callers then do a full refresh.
     */
    private Integer getStartPositionOfSection(Section section) {
        int sectionIndex = _sections.indexOf(section);
        if (sectionIndex == -1) {
            return null;
        }
        return getStartPositionOfSection(sectionIndex);
    }

    // Methods called by sections when they need the adapter to refresh their content without removing the whole section

    private void deletedItemsInSection(final Section section, final int itemSectionPosition, final int deleteCount) {
        // Without an attached RecyclerView, no cache rebuild or notification happens here.
        final RecyclerView rv = _recyclerViewBox.get();
        if (rv == null) {
            return;
        }

        // The rebuild and the notification run together in one posted task on the RecyclerView's
        // queue, so the table and the announced change always match.
        rv.post(new Runnable() {
            @Override
            public void run() {
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    notifyDataSetChanged();
                    return;
                }

                // itemSectionPosition counts the header item. Example: a section starting at 5
                // with 3 items removed from section position 2 notifies positions 7 to 9.
                notifyItemRangeRemoved(sectionStartPosition + itemSectionPosition, deleteCount);
            }
        });
    }

    private void insertedItemsInSection(final Section section, final int itemSectionPosition, final int insertCount) {
        final RecyclerView rv = _recyclerViewBox.get();
        if (rv == null) {
            return;
        }

        rv.post(new Runnable() {
            @Override
            public void run() {
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    notifyDataSetChanged();
                    return;
                }

                // The cache already holds the inserted items, so the new positions map to them
                // when the RecyclerView binds.
                notifyItemRangeInserted(sectionStartPosition + itemSectionPosition, insertCount);
            }
        });
    }

    private void reloadedItemsInSection(final Section section, final int itemSectionPosition, final int reloadCount) {
        final RecyclerView rv = _recyclerViewBox.get();
        if (rv == null) {
            return;
        }

        rv.post(new Runnable() {
            @Override
            public void run() {
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    notifyDataSetChanged();
                    return;
                }

                // Used by reloadSectionHeader with position 0 and count 1 to rebind only the
                // header item.
                notifyItemRangeChanged(sectionStartPosition + itemSectionPosition, reloadCount);
            }
        });
    }

    private void replacedItemsInSection(final Section section, final int itemSectionPosition, final int deleteCount, final int insertCount) {
        final RecyclerView rv = _recyclerViewBox.get();
        if (rv == null) {
            return;
        }

        rv.post(new Runnable() {
            @Override
            public void run() {
                _cacheManager.updateCache();
                Integer sectionStartPosition = getStartPositionOfSection(section);
                if (sectionStartPosition == null) {
                    notifyDataSetChanged();
                    return;
                }

                // Offset is captured before notifying, since the removal and insertion can change
                // it.
                final int initialVerticalOffset = rv.computeVerticalScrollOffset();
                if (deleteCount > 0) {
                    notifyItemRangeRemoved(sectionStartPosition + itemSectionPosition, deleteCount);
                }
                if (insertCount > 0) {
                    notifyItemRangeInserted(sectionStartPosition + itemSectionPosition, insertCount);
                }

                // Keep the list at the top if it was scrolled to the top before the change.
                if (initialVerticalOffset == 0) {
                    rv.scrollToPosition(0);
                }
            }
        });
    }
}
