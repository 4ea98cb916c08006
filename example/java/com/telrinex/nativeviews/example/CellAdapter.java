/*
 * Serves a flat, row-major string array as TextView cells and answers the layout manager's
 * pre-measure calls. The layout manager calls setPreMeasureModeForColumn with a column, then calls
 * hasNextCellForPreMeasuring repeatedly, binding a holder after each true. Binds use the adapter
 * position only while preMeasureColumn is negative, as it is from construction. Once a column is
 * set, a bind reads the current pre-measure row of that column instead.
 */
package com.telrinex.nativeviews.example;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrinex.nativeviews.SpreadSheetLayoutManager;

import md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolder;
import md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolderHeader;
import md5309d8785a5aee4544baebe18ec3b143d.SpreadSheetHolderString;

/**
 * The app's adapter: plain TextView cells, row-major. While the layout manager pre-measures a
 * column, each bind shows the next row's text of that column.
 */
public class CellAdapter extends RecyclerView.Adapter<SpreadSheetHolder> implements SpreadSheetLayoutManager.GridAdapterHelper {
    private final String[] cells;
    private final int columns;
    private final boolean header;
    private int preMeasureColumn = -1;
    private int preMeasureRow;

    public CellAdapter(int columns, boolean header, String... cells) {
        this.columns = columns;
        this.header = header;
        this.cells = cells;
    }

    @Override
    public void setPreMeasureModeForColumn(int column) {
        preMeasureColumn = column;
        // Starting at -1 lets the first hasNextCellForPreMeasuring pre-increment to row 0.
        preMeasureRow = -1;
    }

    @Override
    public boolean hasNextCellForPreMeasuring() {
        // Integer division drops a trailing partial row. With 3 columns and 7 cells, rows 0 and 1
        // are measured, and the call that reaches row 2 returns false.
        return ++preMeasureRow < cells.length / columns;
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public SpreadSheetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setPadding(12, 8, 12, 8);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        // The header flag picks one holder type for every cell of this adapter.
        return header ? new SpreadSheetHolderHeader(cell) : new SpreadSheetHolderString(cell);
    }

    @Override
    public void onBindViewHolder(SpreadSheetHolder holder, int position) {
        // For example, with 3 columns, pre-measuring column 1 at row 2 binds cells[2 * 3 + 1],
        // which is cells[7].
        int cell = preMeasureColumn < 0 ? position : preMeasureRow * columns + preMeasureColumn;
        ((TextView) holder.itemView).setText(cells[cell]);
    }

    @Override
    public int getItemCount() {
        return cells.length;
    }
}
