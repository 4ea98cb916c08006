/*
 * Test fixture that puts an AutoScrollableRecyclerView, driven by a SpreadSheetLayoutManager and
 * of fixed pixel size, into a Robolectric Activity. Several grids can be stacked in one vertical
 * LinearLayout. Cells is both the adapter and the manager's grid helper: it builds row-major
 * strings whose lengths vary by row and column. While pre-measuring, it binds the current row of
 * the chosen column. settle runs pending main-looper work. measure and widest give the pixel
 * widths the tests expect, taken from an unconstrained TextView.
 */
package com.telrinex.nativeviews;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolderString;

import static org.robolectric.Shadows.shadowOf;

/** A grid as an app joins it: an AutoScrollableRecyclerView in an Activity, at a fixed size. */
final class Grid {
    /** The app's adapter: plain TextView cells, row-major, every row of a column pre-measured. */
    static final class Cells extends RecyclerView.Adapter<SpreadSheetHolderString>
            implements SpreadSheetLayoutManager.GridAdapterHelper {
        /**
         * Tests edit items directly and then call the matching notify method.
         */
        final List<String> items = new ArrayList<>();
        final int columns;
        private int preMeasureColumn = -1;
        private int preMeasureRow;

        Cells(int rows, int columns) {
            this.columns = columns;
            for (int i = 0; i < rows * columns; i++) {
                int row = i / columns, column = i % columns;
                // For row 2, column 1: (14 + 3) % 3 = 2, times 10 gives 20 equals signs after
                // "r2c1". A cell in column c gets at most (c + 1) * 10, so column widths differ.
                // The "r<row>c<column>" prefix keeps every text unique.
                items.add("r" + row + "c" + column + "=".repeat((row * 7 + column * 3) % (column + 2) * 10));
            }
        }

        @Override public void setPreMeasureModeForColumn(int column) {
            preMeasureColumn = column;
            // Starting at -1 lets the first hasNextCellForPreMeasuring pre-increment to row 0.
            preMeasureRow = -1;
        }

        @Override public boolean hasNextCellForPreMeasuring() {
            // Integer division means a trailing partial row is never pre-measured.
            return ++preMeasureRow < items.size() / columns;
        }

        @Override public int getColumnCount() {
            return columns;
        }

        @Override public SpreadSheetHolderString onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpreadSheetHolderString(new TextView(parent.getContext()));
        }

        @Override public void onBindViewHolder(SpreadSheetHolderString holder, int position) {
            // With 4 columns, pre-measuring column 3 at row 2 binds item 2 * 4 + 3, which is item
            // 11.
            int item = preMeasureColumn < 0 ? position : preMeasureRow * columns + preMeasureColumn;
            ((TextView) holder.itemView).setText(items.get(item));
        }

        @Override public int getItemCount() {
            return items.size();
        }
    }

    final AutoScrollableRecyclerView view;
    final SpreadSheetLayoutManager manager = new SpreadSheetLayoutManager();
    final Cells adapter;

    Grid(int width, int height, Cells adapter) {
        this(null, width, height, adapter);
    }

    /** Joins a grid below the others in parent, or in a new content view when parent is null. */
    Grid(LinearLayout parent, int width, int height, Cells adapter) {
        this.adapter = adapter;
        // With no parent, a fresh Activity gets a vertical LinearLayout as its content view, and
        // later grids can join it.
        if (parent == null) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            parent = new LinearLayout(activity);
            parent.setOrientation(LinearLayout.VERTICAL);
            activity.setContentView(parent);
        }
        view = new AutoScrollableRecyclerView(parent.getContext());
        // The pool, not the view cache, takes a measured cell back, so each pre-measure binds anew.
        view.setItemViewCacheSize(0);
        // The helper is set before the view receives the manager and the adapter.
        manager.setGridHelper(adapter);
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
        // Width and height are exact pixels, so the tests can compute scroll ranges and visible
        // rows from them.
        parent.addView(view, new LinearLayout.LayoutParams(width, height));
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    TextView cell(int position) {
        // Returns null for a position that is not laid out, which the tests use to check what
        // scrolled away.
        return (TextView) manager.findViewByPosition(position);
    }

    String text(int position) {
        // Assumes the position is laid out; otherwise cell returns null and this throws.
        return cell(position).getText().toString();
    }

    /** A TextView's measured size for text, unconstrained: {width, height}. */
    int[] measure(String text) {
        TextView probe = new TextView(view.getContext());
        probe.setText(text);
        // A spec of 0 is UNSPECIFIED with size 0, so the probe takes the natural size of its text.
        probe.measure(0, 0);
        return new int[] {probe.getMeasuredWidth(), probe.getMeasuredHeight()};
    }

    /** The widest measured cell of a column. */
    int widest(int column) {
        return widest(adapter, column);
    }

    int widest(Cells cells, int column) {
        int widest = 0;
        // Stepping by the column count visits one column. For column 2 of 4, that is items 2, 6,
        // 10 and so on. A column with no items gives 0.
        for (int i = column; i < cells.items.size(); i += cells.columns) {
            widest = Math.max(widest, measure(cells.items.get(i))[0]);
        }
        return widest;
    }
}
