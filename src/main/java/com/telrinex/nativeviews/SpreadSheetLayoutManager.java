package com.telrinex.nativeviews;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SpreadSheetLayoutManager extends RecyclerView.LayoutManager implements ObservableMaxSizeArray.ListChangedListener {

	public interface GridAdapterHelper {
		void setPreMeasureModeForColumn(int column);
		boolean hasNextCellForPreMeasuring();
		int getColumnCount();
	}

	public class LayoutParams extends RecyclerView.LayoutParams {
		public int row = -1;
		public int column = -1;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	private final String LogTag = "SpreadSheetLayoutMgr";
	/**
	 * Only receives decoration insets that are then ignored. Being static, it is shared by all
	 * instances.
	 */
	private static Rect dummyRect = new Rect();

	private RecyclerView recyclerView;
	private GridAdapterHelper gridHelper;
	private int columnCount;
	private ObservableMaxSizeArray rowHeights;
	private ObservableMaxSizeArray columnWidths;
	// Cached width measure specs for each column; populated along with columnWidths during pre-measure
	private int[] columnWidthSpecs;
	// Aggregate cached row height measure spec treated to be the same across the board, for now
	private int rowHeightSpec;
	private int defaultRowHeight = -1;
	private boolean rowHeightFixed = true;
	// If true stretchColumn will only be given enough width to fit its content (too narrow or too wide)
	private boolean squashStretchedColumn;
	private int stretchColumn = -1;
	/**
	 * Lower bound for mScrollY when the bottom clamp in countVisibleRows pulls the scroll back.
	 */
	private int pixelsRemovedBefore; // the total pixel height removed before first visible row
	private int[] columnsToMeasure; // Columns measured to determine row heights
	private boolean _didPreLayout; // Are we in pre-layout stage?
	private SparseIntArray columnMaxWidths;
	/** The first column, offset from 0 0 of the grid, that currently intersects the bounds rect of the Layout */
	private int firstVisibleColumn;
	private int lastVisibleColumn;
	private int visibleColumnCount;
	private int firstVisibleRow;
	private int lastVisibleRow;
	private int visibleRowCount;
	private int lastAppearingRow;
	private SpreadSheetLayoutManager pairedLayoutManager;
	private boolean _scrollingHorizontally;
	private final SparseArray<View[]> rowLayoutCache = new SparseArray<>();
	private int columnWidthSum;
	private int positionToScrollTo = -1;
	private SparseIntArray lostIndices; // Holds startindex+count reflecting removed items
	private SparseIntArray appearingRowsBefore = new SparseIntArray();

	private int mScrollX;
	private int mScrollY;

	public int getStretchColumn() {
		return stretchColumn;
	}

	public void setStretchColumn(int stretchColumn) {
		this.stretchColumn = stretchColumn;
	}

	public boolean getSquashStretchedColumn() {
		return squashStretchedColumn;
	}

	public void setSquashStretchedColumn(boolean squashStretchedColumn) {
		this.squashStretchedColumn = squashStretchedColumn;
	}

	public int[] getColumnsToMeasure() {
		return columnsToMeasure;
	}

	public void setColumnsToMeasure(int[] columnsToMeasure) {
		this.columnsToMeasure = columnsToMeasure;
	}

	public boolean isRowHeightFixed() {
		return rowHeightFixed;
	}

	public void setRowHeightFixed(boolean rowHeightFixed) {
		this.rowHeightFixed = rowHeightFixed;
	}

	public int getDefaultRowHeight() {
		return defaultRowHeight;
	}

	public void setDefaultRowHeight(int defaultRowHeight) {
		this.defaultRowHeight = defaultRowHeight;
	}

	public SparseIntArray getColumnMaxWidths() {
		if (columnMaxWidths == null) {
			columnMaxWidths = new SparseIntArray();
		}
		return columnMaxWidths;
	}

	public void setColumnMaxWidths(SparseIntArray columnMaxWidths) {
		this.columnMaxWidths = columnMaxWidths;
	}

	/**
	 * Makes this SpreadSheetLayoutManager responsible for synchronizing scroll positions of a paired RecyclerView.
	 * @param peer another SpreadSheetLayoutManager
	 */
	public void pair(SpreadSheetLayoutManager peer) {
		// Unlinks the old peer first, so no manager keeps a one-sided link. Passing null or this
		// only unpairs.
		if (pairedLayoutManager != null) {
			pairedLayoutManager.pairedLayoutManager = null;
		}
		if (peer != this && peer != null) {
			this.pairedLayoutManager = peer;
			peer.pairedLayoutManager = this;
		} else {
			pairedLayoutManager = null;
		}
	}

	public SpreadSheetLayoutManager() {
		this.setAutoMeasureEnabled(true);
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		recyclerView = view;
		// -1 means unset, and a value set by the caller is kept. Example: at density 2.0, 40 dp is
		// 80 px; + 0.5 rounds to nearest before truncation.
		if (defaultRowHeight == -1) {
			// Default row height value is bound to DP dimension, this value is made to represent 40dp
			defaultRowHeight = (int) (TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 40, recyclerView.getContext().getResources().getDisplayMetrics()
			) + 0.5);
		}
		super.onAttachedToWindow(view);
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		recyclerView = null;
		super.onDetachedFromWindow(view, recycler);
	}

	@Override
	public boolean supportsPredictiveItemAnimations() {
		return true;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

		// gridHelper must be set before the first layout. columnCount is read again on every pass.
		columnCount = this.gridHelper.getColumnCount();
		_didPreLayout = state.isPreLayout();

		// Returns before rowHeights is touched, so an empty adapter never pre-measures.
		if (state.getItemCount() == 0) {
			detachAndScrapAttachedViews(recycler);
			// There is nothing to layout on adapter
			return;
		}
		// lostIndices lives only from onItemsRemoved through the following pre-layout pass.
		if (!state.isPreLayout()) {
			// If item count has changed, this will be cleared or invalidated
			// where appropriate
			lostIndices = null;
		}

		// preMeasureColumns rebuilds rowHeights and columnWidths, so it only runs on an empty view
		// and never in pre-layout.
		if (getChildCount() == 0) {
			if (state.isPreLayout()) {
				// Nothing laid out yet in pre-layout. Make no changes
				return;
			}

			// On an empty view, measure columns that will be mounted onto the View in this layout
			preMeasureColumns(recycler, state);
		}

		// A scroll deferred by scrollToPosition while the height was 0. It runs after
		// pre-measuring, so column widths exist.
		if (positionToScrollTo >= 0) {
			scrollToPosition(positionToScrollTo);
			positionToScrollTo = -1;
		}

		int removedHeight = 0;
		if (!state.isPreLayout()) {
			// Notify kept rowHeights array that rows have been removed from cache
			this.pixelsRemovedBefore = 0;
			// Iterates backwards so removing index i does not shift indices not yet visited. The
			// assertion then throws if the cache no longer equals itemCount / columnCount.
			for (int i = this.rowHeights.getLength() - 1; i >= 0; i--) {
				if (rowHeights.isInvalid(i)) {
					rowHeights.remove(i);
				}
			}
			assertRowHeightsLength();
		} else {
			// Predictive animations moment: we are likely to have scrap views to animate, as delete animations.
			// For row height calculations, row heights array needs to be adjusted according to scrap views (and their
			// expected animation durations).

			// Row height adjustment: sum of the heights of rows containing removed items
			HashSet<Integer> affectedRows = new HashSet<>();
			// Each affected row is counted once even if several of its cells were removed. The
			// total is passed as the appearing height, so extra rows are laid out in pre-layout to
			// fill the space.
			for (int i = 0; i < this.getChildCount(); i++) {
				LayoutParams layoutParams = (LayoutParams) this.getChildAt(i).getLayoutParams();
				if (layoutParams.isItemRemoved()) {
					affectedRows.add(layoutParams.row);
				}
			}

			for (int affectedRow : affectedRows) {
				removedHeight += this.getRowHeight(affectedRow);
			}
		}
		this.countVisibleRows(recycler, removedHeight);
		this.countVisibleColumns(true);

		// Clear all attached items
		detachAndScrapAttachedViews(recycler);
		fillGrid(recycler, state);

		// Scrap left after the real layout belongs to items that moved out of view.
		// Adapter-removed items are skipped; the rest are laid out as disappearing views so they
		// can animate.
		if (!state.isPreLayout() && recycler.getScrapList().size() != 0) {
			// It's time to do LayoutDisappearingViews for deleted items
			List<RecyclerView.ViewHolder> disappearing = recycler.getScrapList();
			HashSet<View> deletedViews = new HashSet<>(disappearing.size());
			for (RecyclerView.ViewHolder holder : disappearing) {
				View view = holder.itemView;
				LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
				if (layoutParams.isItemRemoved()) {
					// Represents an application delete, not an animation delete
				} else if (layoutParams.row >= 0 && layoutParams.column >= 0) {
					deletedViews.add(view);
				}
			}
			// TODO proper order (on screen top to bottom) for LayoutDisappearingViews?
			for (View view : deletedViews) {
				layoutDisappearingView(recycler, view);
			}
		}
	}

	/**
	 * Lays out rows firstVisibleRow to lastAppearingRow and visible columns at content coordinates
	 * shifted by scroll and padding. Example: padding 0, mScrollX 120, first visible column at X
	 * 100 gives left -20, a partly hidden column.
	 */
	private void fillGrid(RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Our reference point for laying out will be the top left of the View, using
		// absolute coords within the scrollable area
		int startLeftOffset = getPaddingLeft() - mScrollX + getColumnX(firstVisibleColumn);
		int startTopOffset = getPaddingTop() - mScrollY + getRowY(firstVisibleRow);

		rowLayoutCache.clear();
		SparseArray<View> existingCachedViews = new SparseArray<>(getChildCount());

		// Current children are keyed by adapter position and all detached. fillRow reattaches
		// matches; leftovers are recycled at the end.
		if (getChildCount() != 0) {
			// Loop through cached views, detaching them
			// If a view should be reused, it will be re-attached
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				int cachedPosition = getAdapterPositionFromRowColumn(lp.row, lp.column);
				existingCachedViews.put(cachedPosition, child);
			}
			for (int i = 0; i < existingCachedViews.size(); i++) {
				detachView(existingCachedViews.valueAt(i));
			}
		}

		int topOffset = startTopOffset;
		for (int i = firstVisibleRow; i <= lastAppearingRow; i++) {
			int rowHeight = getRowHeight(i);
			fillRow(
					recycler, state,
					existingCachedViews, i, rowHeight,
					startLeftOffset, topOffset
			);
			topOffset += rowHeight;
		}

		if (state.isPreLayout() && appearingRowsBefore.size() > 0) {
			// In pre layout we have to render re-appearing rows (which were org. above the viewport), but ONLY as
			// reference for animation, so they are stacked upwards from the first visible row.
			topOffset = startTopOffset;
			for (int i = 0; i < appearingRowsBefore.size(); i++) {
				int row = appearingRowsBefore.valueAt(i);
				int rowHeight = getRowHeightPremeasuring(row, recycler);
				topOffset -= rowHeight;
				fillRow(
						recycler, state,
						null, row, rowHeight,
						startLeftOffset, topOffset
				);
			}
		}

		// Recycle the cached views that were not reused
		for (int i = 0; i < existingCachedViews.size(); i++) {
			View removingView = existingCachedViews.valueAt(i);
			recycler.recycleView(removingView);
		}
	}

	/**
	 * Convert an actual adapter position to an original position of layout
	 * manager, where for any spans that have been lost in adapter, we pretend
	 * their presence.
	 *
	 * @param adapterPosition position in the adapter
	 * @return adapter position corresponding to the layout manager position
	 */
	private int convertPreLayoutPositionToPreUpdate(int adapterPosition) {
		if (lostIndices == null) {
			return adapterPosition; // adapterPosition transfers as equal to preUpdatePosition
		}
		int pointer = adapterPosition;
		for (int i = 0; i < this.lostIndices.size(); i++) {
			int reflectedPosition = this.lostIndices.keyAt(i);
			int deletables = this.lostIndices.valueAt(i);

			if (adapterPosition < reflectedPosition) {
				// The index is less than the surrounding span
				return pointer;
			} else if (adapterPosition < reflectedPosition + deletables) {
				// The index is within the spanning, not meaningful
				StringBuilder sb = new StringBuilder();
				if (lostIndices.size() > 0) {
					sb.append(lostIndices.keyAt(0)).append('x').append(lostIndices.valueAt(0));
				}
				for (int k = 1; k < lostIndices.size(); k++) {
					sb.append(',').append(lostIndices.keyAt(k)).append('x').append(lostIndices.valueAt(k));
				}

				throw new IllegalArgumentException(
						"Trying to request a deleted index: " + adapterPosition
						+ ", array: [" + sb.toString() + "], result " + pointer
				);
			} else {
				pointer -= deletables;
			}
		}
		return pointer;
	}

	/**
	 * Takes an updated position and converts it back to a preUpdatePosition (covering deleted items)
	 *
	 * @param layoutManagerPosition updated position
	 * @return position including the lost spans
	 */
	private int convertUpdatedPositionBack(int layoutManagerPosition) {
		if (lostIndices == null) {
			return layoutManagerPosition;
		}
		int i = 0;
		for (; i < this.lostIndices.size(); i++) {
			int reflectedPosition = this.lostIndices.keyAt(i);

			if (layoutManagerPosition >= reflectedPosition)
			{
				layoutManagerPosition += this.lostIndices.valueAt(i);
			} else {
				break;
			}
		}
		return layoutManagerPosition;
	}

	/**
	 * A cached view is reused only if its measured width still equals the column width. Otherwise
	 * it is reattached and measured again. For reappearing rows no cache is passed, so views
	 * always come from the recycler by pre-update position.
	 */
	private void fillRow(
			RecyclerView.Recycler recycler, RecyclerView.State state,
			SparseArray<View> existingCachedViews,
			int row, int rowHeight,
			int startLeftOffset, int topOffset
	) {
		int leftOffset = startLeftOffset;
		for (int i = firstVisibleColumn; i <= lastVisibleColumn; i++) {
			int adapterPosition = getAdapterPositionFromRowColumn(row, i);
			int columnWidth = getColumnWidth(i);
			int left = leftOffset;

			// Cached view: reusable cached view or new view from recycled or new view or row holder
			View viewForPosition;
			if (existingCachedViews == null) {
				// We are laying out re-appearing rows in pre-layout
				viewForPosition = null;
			} else {
				viewForPosition = existingCachedViews.get(adapterPosition);
			}
			if (viewForPosition != null && viewForPosition.getMeasuredWidth() == columnWidth) {
				// Re-attach the cached view at its new index!
				attachView(viewForPosition);
				existingCachedViews.remove(adapterPosition);
			} else {
				// This view is invalid, pull a new one from the recycler
				int preUpdatePosition = convertPreLayoutPositionToPreUpdate(adapterPosition);
				boolean viewIsRecycled = false;
				if (viewForPosition == null) {
					viewForPosition = recycler.getViewForPosition(preUpdatePosition);
				} else {
					// We got a cached view with a different width, present in existingCachedViews
					existingCachedViews.remove(adapterPosition);
					viewIsRecycled = true;
				}
				LayoutParams effectiveLayoutParams = (LayoutParams) viewForPosition.getLayoutParams();
				if (viewIsRecycled) {
					attachView(viewForPosition);
				} else {
					addView(viewForPosition);
				}
				if (!state.isPreLayout()) {
					// For predictive animations: we do NOT want to modify the
					// row and column numbers of the newly inflated view.
					effectiveLayoutParams.row = row;
					effectiveLayoutParams.column = i;
				}
				if (state.isPreLayout()
						&& (effectiveLayoutParams.isItemRemoved() || effectiveLayoutParams.isItemChanged())) {
					// We are in pre-layout and scrap item? Skip rendering!
				} else {
					// Measure at newly laid out position
					calculateItemDecorationsForChild(viewForPosition, dummyRect);
					// Measured only when needed, with EXACTLY in both dimensions so the cell fills
					// its slot.
					if (viewForPosition.isLayoutRequested() || viewForPosition.getMeasuredWidth() != columnWidth ||
							viewForPosition.getMeasuredHeight() != rowHeight) {
						viewForPosition.measure(View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY),
								View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
					}
					layoutDecorated(viewForPosition, left, topOffset, left + columnWidth, topOffset + rowHeight);
				}
			}

			// Only the edge cells of each row are cached; getRowVisibleRects spans between them.
			if (!state.isPreLayout() && (i == this.firstVisibleColumn || i == this.lastVisibleColumn)) {
				// Add the view to the last / first views cache
				// Pre-layout cache should not be used
				addChildToLayoutCache(viewForPosition);
			}
			leftOffset += columnWidth;
		}
	}

	/**
	 * Slot 0 keeps the cell with the smallest column, slot 1 the largest; a row's first cell fills
	 * both.
	 */
	private void addChildToLayoutCache(View viewForPosition) {
		int cachedRow = ((LayoutParams) viewForPosition.getLayoutParams()).row;
		int cachedColumn = ((LayoutParams) viewForPosition.getLayoutParams()).column;
		View[] rowCache = rowLayoutCache.get(cachedRow);
		if (rowCache != null) {
			if (rowCache[0] == null || ((LayoutParams) rowCache[0].getLayoutParams()).column > cachedColumn) {
				rowCache[0] = viewForPosition;
			}
			if (rowCache[1] == null || ((LayoutParams) rowCache[1].getLayoutParams()).column < cachedColumn) {
				rowCache[1] = viewForPosition;
			}
		} else {
			rowLayoutCache.put(cachedRow, new View[] {
					viewForPosition, viewForPosition
			});
		}

	}

	/**
	 * Layout a view for disappearing.
	 * @param recycler the recycler
	 * @param viewForPosition the disappearing view
	 */
	private void layoutDisappearingView(RecyclerView.Recycler recycler, View viewForPosition) {
		LayoutParams layoutParams = (LayoutParams) viewForPosition.getLayoutParams();
		int postUpdatePosition = recycler.convertPreLayoutPositionToPostLayout(layoutParams.getViewAdapterPosition());
		addDisappearingView(viewForPosition);

		final int childRow = getRowFromAdapterPosition(postUpdatePosition);
		final int childColumn = getColumnFromAdapterPosition(postUpdatePosition);

		int layoutTop = getPaddingTop() - mScrollY + getRowY(childRow);
		int layoutLeft = getPaddingLeft() - mScrollX + getColumnX(childColumn);

		// Update row & column to the post-layout position
		layoutParams.row = childRow;
		layoutParams.column = childColumn;

		// Add the disappearing view to the cache
		addChildToLayoutCache(viewForPosition);

		// Layout the added view with no bother to measure, hoping for the best
		layoutDecorated(
				viewForPosition,
				layoutLeft,
				layoutTop,
				layoutLeft + getColumnWidth(childColumn),
				layoutTop + getRowHeight(childRow)
		);
	}

	/**
	 * Each rect runs from the left cell's left edge to the right cell's right edge, shifted by the
	 * left cell's rounded translation. Rows whose cached views no longer have a View parent are
	 * dropped from the cache.
	 */
	public SparseArray<Rect> getRowVisibleRects() {
		SparseArray<Rect> rects = new SparseArray<>();
		ArrayList<Integer> remove = new ArrayList<>();
		for (int i = 0; i < rowLayoutCache.size(); i++) {
			int key = rowLayoutCache.keyAt(i);
			View[] views = rowLayoutCache.get(key);
			if (views[0].getParent() instanceof View && views[1].getParent() instanceof View) {
				int translationX = (int) (0.5D + views[0].getTranslationX());
				int translationY = (int) (0.5D + views[0].getTranslationY());

				rects.put(key, new Rect(
						views[0].getLeft() + translationX,
						views[0].getTop() + translationY,
						views[1].getRight() + translationX,
						views[1].getBottom() + translationY
				));
			} else {
				remove.add(key);
			}
		}
		for (int i : remove) {
			rowLayoutCache.remove(i);
		}
		return rects;
	}

	/**
	 * Finds the visible row at a local Y coordinate
	 * @return the row index
	 */
	public int findRowAtY(float y, boolean onlyWhenPassedHalfway) {
		int iY = (int) (0.5f + y);
		// Convert to scrollable units system
		int adjustedY = iY - getPaddingTop() + mScrollY;
		int start = getRowY(firstVisibleRow);
		// Sum up the row heights from top
		for (int row = firstVisibleRow; row <= lastVisibleRow; row++) {
			int rowHeight = getRowHeight(row);
			if (adjustedY < start + (rowHeight >> (onlyWhenPassedHalfway ? 1 : 0))) {
				// We found the row
				return row;
			}
			start += rowHeight;
		}
		return lastVisibleRow + 1;
	}

	/**
	 * rowCount is itemCount / columnCount, so a partial last row is not counted (10 items, 3
	 * columns gives 3 rows). An existing peer array is reused, so paired grids share column
	 * widths. Each measured cell uses the row 0 position of its column; which cells are visited is
	 * left to the helper.
	 */
	private void preMeasureColumns(RecyclerView.Recycler recycler, RecyclerView.State state) {
		int itemCount = state.getItemCount();
		int rowCount = this.getRowFromAdapterPosition(itemCount);

		rowHeights = new ObservableMaxSizeArray(rowCount);
		// Aggregate row height modes
		rowHeightSpec = View.MeasureSpec.makeMeasureSpec(
				this.rowHeightFixed ? defaultRowHeight : 0, this.rowHeightFixed ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED
		);

		if (columnWidths != null) {
			columnWidths.removeListener(this);
		}

		if (pairedLayoutManager != null && pairedLayoutManager.columnWidths != null) {
			columnWidths = pairedLayoutManager.columnWidths;
		} else {
			columnWidths = new ObservableMaxSizeArray(columnCount);
		}

		columnWidthSpecs = new int[columnCount];

		for (int i = 0; i < columnCount; i++) {

			// A configured max width caps measurement with AT_MOST; otherwise the width is
			// UNSPECIFIED.
			boolean hasSetMax = this.getColumnMaxWidths().indexOfKey(i) >= 0;
			boolean isStretched = this.squashStretchedColumn && i == stretchColumn;
			if (!isStretched) {
				// Automatic cell width calculation is not allowed by the stretch squash option
				columnWidthSpecs[i] = hasSetMax ?
						View.MeasureSpec.makeMeasureSpec(this.getColumnMaxWidths().get(i), View.MeasureSpec.AT_MOST) :
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

				this.gridHelper.setPreMeasureModeForColumn(i);

				while (this.gridHelper.hasNextCellForPreMeasuring()) {
					this.obtainAndMeasureCell(recycler, 0, i, false);
				}
			}
		}
		this.gridHelper.setPreMeasureModeForColumn(-1);
		// Enable the recalculation pipeline
		columnWidths.addListener(this);
		// Must precede the stretch-column spec below, because getColumnWidth reads the
		// columnWidthSum recomputed here.
		this.listChanged(); // Cause the requestLayout
		if (squashStretchedColumn && stretchColumn != -1) {
			// Force cache the selected width
			columnWidthSpecs[stretchColumn] = View.MeasureSpec.makeMeasureSpec(getColumnWidth(stretchColumn), View.MeasureSpec.EXACTLY);
		}
	}

	@Override
	public void listChanged() {
		columnWidthSum = 0;
		for (int i : columnWidths) {
			columnWidthSum += i;
		}

		recyclerView.post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	private void preMeasureRow(RecyclerView.Recycler recycler, int row) {
		if (this.rowHeightFixed) {
			this.rowHeights.setAt(row, this.defaultRowHeight);
		} else if (this.columnsToMeasure != null && this.columnsToMeasure.length > 0) {
			for (int column : this.columnsToMeasure) {
				obtainAndMeasureCell(recycler, row, column, true);
			}
		} else {
			// No columns specified, measure the cells of all columns
			for (int i = 0; i < this.columnCount; i++) {
				obtainAndMeasureCell(recycler, row, i, true);
			}
		}
	}

	/**
	 * The view is added, measured, then removed and recycled at once; it only supplies sizes. The
	 * squashed stretch column never records a width.
	 */
	private void obtainAndMeasureCell(RecyclerView.Recycler recycler, int row, int column, boolean addHeight) {
		// Make sure we take into account if previous items were deleted
		int pos = convertPreLayoutPositionToPreUpdate(getAdapterPositionFromRowColumn(row, column));
		View scrap = recycler.getViewForPosition(pos);
		addView(scrap);
		measureCellChild(scrap, column);
		if (addHeight) {
			rowHeights.setAt(row, getDecoratedMeasuredHeight(scrap));
		}
		if (column != stretchColumn || !squashStretchedColumn) {
			columnWidths.setAt(column, getDecoratedMeasuredWidth(scrap));
		}
		removeAndRecycleView(scrap, recycler);
	}

	private void measureCellChild(View child, int columnIndex) {
		calculateItemDecorationsForChild(child, dummyRect);
		child.measure(columnWidthSpecs[columnIndex], rowHeightSpec);
	}

	/**
	 * Unmeasured rows (0) count as the default. Example: heights [0, 60, 0] with default 40 gives
	 * 140.
	 */
	private int getRowHeightSum() {
		int heightSum;
		if (rowHeights == null) {
			heightSum = 0;
		} else if (this.rowHeightFixed) {
			heightSum = defaultRowHeight * rowHeights.getLength();
		} else {
			heightSum = 0;
			for (int height : rowHeights) {
				heightSum += (height == 0) ? defaultRowHeight : height;
			}
		}
		return heightSum;
	}

	private int getRowHeight(int row) {
		return this.rowHeightFixed ? this.defaultRowHeight : rowHeights.getAt(row);
	}

	private int getRowHeightOrDefault(int row) {
		int rowHeight = getRowHeight(row);
		return (rowHeight == 0) ? this.defaultRowHeight : rowHeight;
	}

	private int getRowHeightPremeasuring(int row, RecyclerView.Recycler recycler) {
		int rowHeight = getRowHeight(row);
		if (rowHeight == 0) {
			this.preMeasureRow(recycler, row);
			rowHeight = getRowHeight(row);
		}
		return rowHeight;
	}

	/**
	 * Linear in row for variable heights. Example: heights [40, 0, 60] with default 40 give row 3
	 * at Y 140.
	 */
	private int getRowY(int row) {
		int rowY;
		if (this.rowHeightFixed) {
			rowY = defaultRowHeight * row;
		} else {
			rowY = 0;
			for (int i = 0; i < row; i++) {
				rowY += getRowHeightOrDefault(i);
			}
		}
		return rowY;
	}

	private int getColumnWidthSum() {
		return Math.max(columnWidthSum, getWidthMinusPadding());
	}

	/**
	 * The stretch column absorbs spare width. Example: 500 px available, sum 420, stretch column
	 * measured at 100 gives 180. When the sum fills the width, measured widths are used.
	 */
	private int getColumnWidth(int column) {
		return (column == stretchColumn && columnWidthSum < getWidthMinusPadding()) ?
				(columnWidths.getAt(column) + getWidthMinusPadding() - columnWidthSum) : columnWidths.getAt(column);
	}

	private int getColumnX(int column) {
		int columnX = 0;
		for (int i = 0; i < column; i++) {
			columnX += getColumnWidth(i);
		}
		return columnX;
	}

	@Override
	public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
		this.removeAllViews();
	}

	@Override
	public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
		// Additions must cover whole rows or this throws. Only the first inserted row is examined
		// because of the unconditional break; if it is above the viewport, mScrollY grows by its
		// height plus the first child's top.
		Rect cellCoords = calculateAffectedRowsAssertWholeRow(positionStart, itemCount);

		rowHeights.insert(cellCoords.top, cellCoords.bottom - cellCoords.top + 1);

		// Scroll down if inserting takes place above user's view
		for (int i = cellCoords.top; i <= cellCoords.bottom; i++) {
			if (i < firstVisibleRow && getChildCount() > 0) {
				int topY = getChildAt(0).getTop();
				mScrollY += getRowHeightOrDefault(i) + topY;
			}
			break;
		}
		super.onItemsAdded(recyclerView, positionStart, itemCount);
	}

	@Override
	public void onItemsChanged(RecyclerView recyclerView) {
		this.removeAllViews();
		super.onItemsChanged(recyclerView);
	}

	@Override
	public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
		super.onItemsMoved(recyclerView, from, to, itemCount);
	}

	@Override
	public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
		// After a pre-layout pass the start position is translated back, so it is expressed in the
		// coordinates that include earlier lost spans.
		if (this._didPreLayout) {
			positionStart = convertUpdatedPositionBack(positionStart);
		}

		Rect cellCoords = calculateAffectedRowsColumns(positionStart, itemCount);

		// Only removals confined to a single row are supported; anything spanning rows throws.
		if (cellCoords.top != cellCoords.bottom) {
			throw new UnsupportedOperationException("OnItemsRemoved spans several rows! " + cellCoords.toString());
		}

		// In pre-layout the row is dropped at once. A row above the viewport adds its height to
		// pixelsRemovedBefore and is only marked invalid; the next real layout removes it. A row
		// below the viewport is dropped. A visible row keeps its height until layout.
		for (int i = cellCoords.top; i <= cellCoords.bottom; i++) {
			if (this._didPreLayout) {
				// Row heights will auto-adjust when layout initiates from a recyclerView on Scroll or DataSet update
				rowHeights.remove(i);
			} else if (i < firstVisibleRow) {
				// Watch out for scroll jumps!
				pixelsRemovedBefore += getRowHeightOrDefault(i);
				rowHeights.invalidateAt(i);
			} else if (i > lastVisibleRow) {
				// This row height can safely removed from cache
				rowHeights.remove(i);
			}
		}
		if (!this._didPreLayout) {
			// Removals entirely below the last visible row are not recorded, because no laid-out
			// view needs its old position translated.
			if (cellCoords.top <= lastVisibleRow) {
				// Initialize lostIndices array if not initialized
				if (lostIndices == null) {
					lostIndices = new SparseIntArray();
				}
				// Update lostIndices such that itemViews will be able to reflect on their change event on the data set
				int ii = 0;
				// Spans stay sorted and non-touching. With {10x2}, removing 2 items at 3 inserts
				// {3x2} before it, since 3 + 2 < 10. Removing 2 items at 8 merges instead: 8 + 2
				// >= 10, so the count becomes 4, {10x2} is dropped, and {8x4} is put after the
				// loop.
				for (; ii < lostIndices.size(); ii++) {
					int nextStart = lostIndices.keyAt(ii);
					if (positionStart > nextStart) {
						// The index is shifted by a previously removed span
						positionStart += lostIndices.valueAt(ii);
					} else if (positionStart + itemCount < nextStart) {
						// The deleted block is before the next block
						lostIndices.put(positionStart, itemCount);
						break;
					} else {
						// position + itemCount >= nextStart
						// The current deleted block touches the next span: merge it into the current one
						itemCount += lostIndices.valueAt(ii);
						lostIndices.removeAt(ii);
						ii--;
					}
				}
				if (ii == lostIndices.size()) {
					// We reached until the last item, so we have to add it!
					lostIndices.put(positionStart, itemCount);
				}
			}
		}

		super.onItemsRemoved(recyclerView, positionStart, itemCount);
	}

	@Override
	public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
		Rect cellCoords = calculateAffectedRowsColumns(positionStart, itemCount);
		// Reset the row's heights
		for (int i = cellCoords.top; i <= cellCoords.bottom; i++) {
			// Rows inside the viewport keep their heights outside pre-layout; only off-screen rows
			// are reset.
			if (i < firstVisibleRow || i > lastVisibleRow || _didPreLayout) {
				// Correctly rendered rows cannot be reset. This should be done in onLayoutChildren and onScroll only
				// Unless we are in pre-layout and want to render the rows just before and after the viewport as
				// potential stand-ins for disappearing / reappearing rows
				rowHeights.resetAt(i);
			}
		}
		super.onItemsUpdated(recyclerView, positionStart, itemCount);
	}

	private Rect calculateAffectedRowsAssertWholeRow(int positionStart, int itemCount) {
		Rect coords = calculateAffectedRowsColumns(positionStart, itemCount);
		// Whole rows mean the span starts at column 0 and ends at the last column. A multi-row
		// span passes this check.
		if (coords.left != 0 || coords.right != columnCount - 1) {
			throw new UnsupportedOperationException(
					"SpreadSheetLayoutManager expects items to be added and removed in whole rows."
			);
		}
		return coords;
	}

	/**
	 * The Rect holds first column, first row, last column, last row, all inclusive. Example:
	 * columnCount 4, start 5, count 6 gives (1, 1, 2, 2).
	 */
	private Rect calculateAffectedRowsColumns(int positionStart, int itemCount) {
		return new Rect(
				getColumnFromAdapterPosition(positionStart),
				getRowFromAdapterPosition(positionStart),
				getColumnFromAdapterPosition(positionStart + itemCount - 1),
				getRowFromAdapterPosition(positionStart + itemCount - 1)
		);
	}

	private void assertRowHeightsLength() {
		if (rowHeights.getLength() != getRowFromAdapterPosition(getItemCount())) {
			throw new IndexOutOfBoundsException(
					"Row heights cache size (" + rowHeights.getLength() + ") " +
							"mismatches adapter row count (" + getRowFromAdapterPosition(getItemCount()) + ")."
			);
		}
	}

	/**
	 * Determines the first and last visible columns, pulling the horizontal scroll position back when it
	 * exceeds the content.
	 * @param autoScroll if true, a paired layout manager scrolled less far is moved to this scroll position
	 */
	private void countVisibleColumns(boolean autoScroll) {

		while (true) {
			int minX = mScrollX - getPaddingLeft();
			int maxX = minX + getWidth();
			int sumWidths = 0;
			int i = -1;
			do {
				sumWidths += getColumnWidth(++i);
			} while (sumWidths < minX);
			this.firstVisibleColumn = i;

			for (; i < columnWidths.getLength() - 1; i++) {
				if (sumWidths >= maxX) {
					break;
				}
				sumWidths += getColumnWidth(i + 1);
			}
			this.lastVisibleColumn = Math.min(i, this.columnCount - 1);

			// Right-side max enforcement
			int myAdjustedScroll = mScrollX + getWidthMinusPadding();
			if (sumWidths < myAdjustedScroll && mScrollX > 0) {
				// Align right on the adjusted scroll point
				mScrollX = Math.max(mScrollX - myAdjustedScroll + sumWidths, 0);
				continue; // Recount again!
			} else {
				break;
			}
		}

		// The peer is only pushed forward, to this scroll position, never pulled back.
		if (autoScroll && pairedLayoutManager != null) {
			if (pairedLayoutManager.mScrollX < this.mScrollX) {
				pairedLayoutManager.mScrollX = this.mScrollX;
				pairedLayoutManager.requestLayout();
			}
		}
		this.visibleColumnCount = (lastVisibleColumn - firstVisibleColumn) + 1;
	}

	private void countVisibleRows(RecyclerView.Recycler recycler) {
		this.countVisibleRows(recycler,0, true);
	}

	private void countVisibleRows(RecyclerView.Recycler recycler, int appearing) {
		this.countVisibleRows(recycler, appearing, false);
	}

	/**
	 * Counts the visible rows when recycling views layout stage
	 * @param appearing the total size of height measure of adapter items in the process of disappearing,
	 *                  to be disposed of, if 0 no row is taken particularly into assumption/count
	 * @param autocorrect true to shift the scroll position by the difference between the default and the measured
	 *                    height of rows that are measured for the first time
	 */
	private void countVisibleRows(RecyclerView.Recycler recycler, int appearing, boolean autocorrect) {
		int minY;
		int maxY;
		int lastRow = this.rowHeights.getLength() - 1;
		int startedAtY;
		while (true) {
			minY = mScrollY - getPaddingTop();
			maxY = minY + getHeight();
			if (!this.rowHeightFixed) {
				int rowY = 0;
				int row = -1;
				do {
					rowY += getRowHeightOrDefault(++row);
				} while (rowY < minY && row < lastRow);

				int rowHeight = getRowHeight(row);
				if (rowHeight == 0) {
					// This row has not been measured yet. Measure this row and recalculate
					// measure only this row's past count to never be more than one row's inaccuracy!
					int rowDiff = getRowHeightPremeasuring(row, recycler) - defaultRowHeight;
					rowY += rowDiff;
					if (autocorrect) {
						// Keep container from jumping and go and fix them
						mScrollY += rowDiff;
						minY += rowDiff;
						maxY += rowDiff;
					}
					if (rowY < minY) {
						// Oops we calculated a false row height, try again!
						Log.d(LogTag, "    Recounting! Missed firstVisibleRow. R " + row + " RBY " + rowY + " MVY " + minY + " def " + defaultRowHeight);
						continue;
					}
				}
				this.firstVisibleRow = row;

				while (row < lastRow && rowY < maxY) {
					row++;
					if (getRowHeight(row) != 0) {
						// Autocorrect stops at the first row that was already measured. Only newly
						// measured rows directly below the first one shift the scroll.
						autocorrect = false; // Never again!
					}
					rowY += getRowHeightPremeasuring(row, recycler);
					if (autocorrect) {
						int rowDiff = getRowHeight(row) - defaultRowHeight;
						mScrollY += rowDiff;
						minY += rowDiff;
						maxY += rowDiff;
					}
				}
				this.lastVisibleRow = row;
				startedAtY = rowY;
			} else {
				// Simple division calculations for fixed height rows
				this.firstVisibleRow = Math.min(minY / this.defaultRowHeight, lastRow);
				this.lastVisibleRow = Math.min(maxY / this.defaultRowHeight, lastRow);
				startedAtY = defaultRowHeight * (lastVisibleRow + 1);
			}

			int myAdjustedScroll = mScrollY + getHeightMinusPadding();
			// Pulls the scroll back so the last row's bottom meets the viewport bottom, but never
			// below pixelsRemovedBefore. Then the loop recounts.
			if (startedAtY < myAdjustedScroll && mScrollY > pixelsRemovedBefore) {
				this.visibleRowCount = (this.lastVisibleRow - this.firstVisibleRow) + 1;
				// Align bottom on the adjusted scroll point
				mScrollY = Math.max(mScrollY - myAdjustedScroll + startedAtY, pixelsRemovedBefore);
				continue;
			} else {
				break;
			}
		}

		if (appearing > 0 && (lastVisibleRow < lastRow || firstVisibleRow > 0)) {
			// Find the number of items needed to fill up the available area
			int row = lastVisibleRow;
			// The appearing height minus what already overflows below. Example: appearing 80,
			// startedAtY 620, maxY 600 gives 60 px still to fill with extra rows.
			int heightToFill = appearing - (startedAtY - maxY);
			for (; row < lastRow && heightToFill > 0;) {
				row++;
				heightToFill -= getRowHeightPremeasuring(row, recycler);
			}
			lastAppearingRow = row;

			// Possibly fill up appearingRowsBefore list with previous rows
			for (row = firstVisibleRow; row > 0 && heightToFill > 0;) {
				row--;
				// Invalidated preceding rows are not drawn.
				if (!this.rowHeights.isInvalid(row)) {
					// The key equals the current size, so valueAt order is insertion order,
					// nearest row first. fillGrid stacks them upward in that order.
					this.appearingRowsBefore.append(appearingRowsBefore.size(), row);
					heightToFill -= getRowHeightOrDefault(row);
				}
			}
		} else {
			this.appearingRowsBefore.clear();
			this.lastAppearingRow = this.lastVisibleRow;
		}
		this.visibleRowCount = (this.lastVisibleRow - this.firstVisibleRow) + 1;
	}

	@Override
	public void scrollToPosition(int position) {
		if (position >= getItemCount()) {
			Log.e(LogTag, "scrollToPosition  " + position + ": item count is " + getItemCount() + "!");
		} else {
			// Measure column count in order to not scroll until all transformations are available
			columnCount = this.gridHelper.getColumnCount();
			if (columnCount == 0) {
				Log.e(LogTag, "scrollToPosition " + position + ": columnCount is zero!");
			} else if (getHeight() == 0) {
				// Not laid out yet, scroll to position is deferred to layout stage
				Log.e(LogTag, "scrollToPosition: deferring scroll to " + position);
				positionToScrollTo = position;
			} else {
				int row = this.getRowFromAdapterPosition(position);
				// Absolute Y position
				int topY = getRowY(row);
				int rowHeight = getRowHeightOrDefault(row);
				int bottomY = topY + rowHeight;
				if (topY < mScrollY) {
					// Scroll up until row is visible
					mScrollY = Math.max(topY - rowHeight / 2, 0);
				} else if (bottomY > mScrollY + getHeight()) {
					// Scroll down until row is visible
					mScrollY = rowHeight / 2 + bottomY - getHeight();
				} // else: Current scroll already shows the row => no scrolling

				mScrollX = getColumnX(getColumnFromAdapterPosition(position));

				requestLayout();

				if (pairedLayoutManager != null) {
					pairedLayoutManager.mScrollX = mScrollX;
					pairedLayoutManager.requestLayout();
				}
			}
		}
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		if (position >= state.getItemCount()) {
			Log.e(LogTag, "smoothScrollToPosition " + position + ": item count is " + state.getItemCount() + "!");
		} else {
			columnCount = this.gridHelper.getColumnCount();
			if (columnCount == 0) {
				Log.e(LogTag, "smoothScrollToPosition " + position + ": columnCount is zero!");
			} else {
				LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
					@Override
					public PointF computeScrollVectorForPosition(int targetPosition) {
						// The vector is the pixel distance from the current scroll to the target
						// cell's top-left corner.
						return new PointF(
								getColumnX(getColumnFromAdapterPosition(targetPosition)) - mScrollX,
								getRowY(getRowFromAdapterPosition(targetPosition)) - mScrollY
						);
					}
				};
				linearSmoothScroller.setTargetPosition(position);
				startSmoothScroll(linearSmoothScroller);
			}
		}
	}

	@Override
	public boolean canScrollHorizontally() {
		return (columnWidthSum > getWidthMinusPadding());
	}

	/**
	 * Clears widths on both peers so the next pre-measure builds a fresh array instead of reusing
	 * the peer's.
	 */
	public void setGridHelper(GridAdapterHelper gridHelper) {
		this.gridHelper = gridHelper;
		// Nullify columnWidths
		columnWidths = null;
		if (pairedLayoutManager != null) {
			pairedLayoutManager.columnWidths = null;
		}
	}

	public GridAdapterHelper getGridHelper() {
		return gridHelper;
	}

	/**
	 * columnCount must be non-zero, or these divide by zero.
	 */
	private int getColumnFromAdapterPosition(int position) {
		return position % this.columnCount;
	}

	private int getRowFromAdapterPosition(int position) {
		return position / this.columnCount;
	}
	private int getAdapterPositionFromRowColumn(int row, int column) {
		return this.columnCount * row + column;
	}

	/**
	 * Called when a touch event or scroll coerces the View to scroll horizontally
	 * @param dx the direction and amount of scroll
	 * @param recycler of views in the recyclerview
	 * @param state of the recyclerview
	 * @return the dx value scrolled successfully
	 */
	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		int by = 0;
		if (getChildCount() != 0) {
			_scrollingHorizontally = true;
			View leftView = getChildAt(0);
			// Assumes child 0 and child visibleColumnCount - 1 are the left and right cells of the
			// first row. This holds because fillGrid attaches and adds views row by row, left to
			// right.
			View rightView = getChildAt(visibleColumnCount - 1);
			int expanse = getDecoratedRight(rightView) - getDecoratedLeft(leftView);
			if (expanse <= getWidthMinusPadding() && visibleColumnCount == this.columnCount) {
				// The entire span of columns are currently shown
				// Do nothing as there is no need to scroll
			} else {
				if (dx > 0) {
					// User is swiping ->
					// Do not allow to go beyond the scrollable area
					by = Math.min(dx,
							getColumnWidthSum() - mScrollX - getWidthMinusPadding());
				} else {
					// User is swiping <-
					// Do not allow to go beyond scrollX = 0
					by = Math.max(dx, -mScrollX);
				}
				mScrollX += by;
				offsetChildrenHorizontal(-by);

				boolean leftOnView = this.firstVisibleColumn == 0;
				boolean rightOnView = this.lastVisibleColumn == this.columnCount - 1;
				if (dx > 0) {
					if ((getDecoratedRight(rightView) < getWidth() && !rightOnView) || getDecoratedRight(leftView) < 0) {
						countVisibleColumns(false);
						fillGrid(recycler, state);
					}
				} else {
					if ((getDecoratedLeft(leftView) > 0 && !leftOnView) || getDecoratedLeft(rightView) > getWidth()) {
						countVisibleColumns(false);
						fillGrid(recycler, state);
					}
				}

				// Scroll the peer along, unless it initiated this scroll
				if (pairedLayoutManager != null && !pairedLayoutManager._scrollingHorizontally) {
					pairedLayoutManager.recyclerView.scrollBy(by, 0);
				}
			}
			_scrollingHorizontally = false;
		}
		return by;
	}

	@Override
	public boolean canScrollVertically() {
		return (getRowHeightSum() > getHeightMinusPadding());
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		int by = 0;
		if (getChildCount() != 0) {
			View topView = getChildAt(0);
			View bottomView = getChildAt(getChildCount() - 1);
			int lastRow = getRowFromAdapterPosition(state.getItemCount() - 1);
			int expanse = getDecoratedBottom(bottomView) - getDecoratedTop(topView);
			if (expanse <= getHeightMinusPadding() && visibleRowCount == lastRow) {
				// The entire span of rows are currently shown
				// Do nothing as there is no need to scroll
			} else {
				if (dy > 0) {
					// Do not allow to go beyond the scrollable area
					by = Math.min(dy,
							getRowHeightSum() - mScrollY - getHeightMinusPadding());
				} else {
					// Do not allow to go beyond scrollY = 0
					by = Math.max(dy, -mScrollY);
				}
				mScrollY += by;
				offsetChildrenVertical(-by);

				boolean topOnView = this.firstVisibleRow == 0;
				boolean bottomOnView = this.lastVisibleRow >= lastRow;
				if (dy > 0) {
					if ((getDecoratedBottom(bottomView) < getHeight() && !bottomOnView) || getDecoratedBottom(topView) < 0) {
						countVisibleRows(recycler);
						fillGrid(recycler, state);
					}
				} else {
					if ((getDecoratedTop(topView) > 0 && !topOnView) || getDecoratedTop(bottomView) > getHeight()) {
						countVisibleRows(recycler);
						fillGrid(recycler, state);
					}
				}
			}
		}
		return by;
	}

	@Override
	public View findViewByPosition(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Derives the position from the child index, assuming a full row-major block of
			// visible cells. Example: visibleColumnCount 3, firstVisibleRow 10, firstVisibleColumn
			// 2, columnCount 6; child 4 is row 1, column 1, giving 11*6 + 1 + 2 = 69.
			int row = i / visibleColumnCount;
			int column = i % visibleColumnCount;
			int adapterPosition = ((firstVisibleRow + row) * columnCount) + column + firstVisibleColumn;
			if (adapterPosition == position) {
				return child;
			}
		}
		return null;
	}

	@Override
	public int computeHorizontalScrollExtent(RecyclerView.State state) {
		return getWidthMinusPadding();
	}

	@Override
	public int computeHorizontalScrollOffset(RecyclerView.State state) {
		return mScrollX;
	}

	@Override
	public int computeHorizontalScrollRange(RecyclerView.State state) {
		return getColumnWidthSum();
	}

	@Override
	public int computeVerticalScrollExtent(RecyclerView.State state) {
		return getHeightMinusPadding();
	}

	@Override
	public int computeVerticalScrollOffset(RecyclerView.State state) {
		return mScrollY;
	}

	@Override
	public int computeVerticalScrollRange(RecyclerView.State state) {
		return getRowHeightSum();
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(
				/*width*/ RecyclerView.LayoutParams.WRAP_CONTENT,
				/*height*/
				this.rowHeightFixed ? this.defaultRowHeight : RecyclerView.LayoutParams.WRAP_CONTENT
		);
	}

	@Override
	public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
		return new LayoutParams(c, attrs);
	}

	@Override
	public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
		} else {
			return new LayoutParams(lp);
		}
	}

	@Override
	public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
		// Only this class's LayoutParams pass, so RecyclerView converts others through
		// generateLayoutParams. The casts to LayoutParams rely on this.
		return lp instanceof LayoutParams;
	}

	private int getWidthMinusPadding() {
		return getWidth() - getPaddingRight() - getPaddingLeft();
	}

	private int getHeightMinusPadding() {
		return getHeight() - getPaddingBottom() - getPaddingTop();
	}
}
