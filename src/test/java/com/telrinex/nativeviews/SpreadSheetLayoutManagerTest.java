/*
 * Specifies SpreadSheetLayoutManager through Grid fixtures with 4 columns and 200 px height. Cells
 * go row-major; each column is as wide as its widest cell, and each row is 40 px unless row
 * heights are measured. columnX and assertCellsInPlace derive every cell's expected bounds from
 * those two rules, so they can check whole screens after scrolling. The other tests cover width
 * caps and stretching, row heights, scrolling to a position, row lookup, paired grids, data
 * changes and swapping the adapter.
 */
package com.telrinex.nativeviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SpreadSheetLayoutManagerTest {
    private static final int RowHeight = 40; // 40 dp at the default density, 1

    private static Grid grid(int width, int rows) {
        return new Grid(width, 200, new Grid.Cells(rows, 4));
    }

    private static int columnX(Grid g, int column) {
        // Returns the unscrolled left edge of a column. columnX(g, 4) is the full content width:
        // with widths 30, 40, 50, 60, columnX(g, 2) is 70 and columnX(g, 4) is 180.
        int x = 0;
        for (int i = 0; i < column; i++) {
            x += g.widest(i);
        }
        return x;
    }

    /** Every laid-out cell shows its item and stands in its row and column. */
    private static void assertCellsInPlace(Grid g, int scrollX, int scrollY) {
        assertTrue(g.view.getChildCount() > 0);
        for (int i = 0; i < g.view.getChildCount(); i++) {
            TextView cell = (TextView) g.view.getChildAt(i);
            String text = cell.getText().toString();
            // Position comes from the text, which works because every Cells text is unique. It
            // then gives the row as position / 4 and the column as position % 4.
            int position = g.adapter.items.indexOf(text);
            int column = position % 4;
            // Each message is the cell's text, so a failure names the misplaced cell.
            assertEquals(text, columnX(g, column) - scrollX, cell.getLeft());
            assertEquals(text, position / 4 * RowHeight - scrollY, cell.getTop());
            assertEquals(text, g.widest(column), cell.getWidth());
            assertEquals(RowHeight, cell.getHeight());
            // This confirms the manager maps the position back to the same view.
            assertEquals(cell, g.manager.findViewByPosition(position));
        }
    }

    @Test
    public void lays_cells_out_row_major_in_columns_as_wide_as_their_widest_cell() {
        Grid g = grid(100, 30);
        Grid.settle();
        assertCellsInPlace(g, 0, 0);
        assertEquals("r0c0", g.text(0));
        // Rows 0 to 5 show in 200 px.
        assertEquals(g.adapter.items.get(5 * 4), g.text(5 * 4));
        // Row 6 is past the laid-out rows, so nothing is found for its first cell.
        assertNull(g.manager.findViewByPosition(6 * 4));
    }

    @Test
    public void column_widths_are_capped_and_the_stretch_column_takes_the_spare_width() {
        Grid g = grid(300, 5);
        // Caps column 0 at 10 px even though its text is wider.
        g.manager.getColumnMaxWidths().put(0, 10);
        g.manager.setStretchColumn(1);
        LinearLayout parent = (LinearLayout) g.view.getParent();
        // A second grid with the same data is stacked under the first, so both settle in one pass.
        Grid squashed = new Grid(parent, 300, 200, new Grid.Cells(5, 4));
        squashed.manager.setStretchColumn(1);
        squashed.manager.setSquashStretchedColumn(true);
        Grid.settle();

        assertEquals(10, g.cell(0).getWidth());
        // The stretch column takes whatever the other columns leave. With column 0 capped at 10,
        // it gets 300 - 10 - widest(2) - widest(3).
        assertEquals(300 - 10 - g.widest(2) - g.widest(3), g.cell(1).getWidth());
        assertEquals(g.widest(2), g.cell(2).getWidth());
        // Not measured for width: the spare width alone
        assertEquals(300 - g.widest(0) - g.widest(2) - g.widest(3), squashed.cell(1).getWidth());
        // The last column ends exactly at the view's right edge, so the columns fill the 300 px.
        assertEquals(300, squashed.cell(3).getRight());
    }

    @Test
    public void rows_take_the_measured_height_of_the_columns_to_measure() {
        Grid.Cells cells = new Grid.Cells(30, 4);
        // Item 9 is row 2, column 1, and item 12 is row 3, column 0. Both get three lines.
        cells.items.set(2 * 4 + 1, "a\nb\nc");
        cells.items.set(3 * 4, "x\ny\nz");
        Grid g = new Grid(100, 200, cells);
        // Without this, rows keep the fixed 40 px and the three-line texts would not change any
        // height.
        g.manager.setRowHeightFixed(false);
        // Only column 1 sets row heights. Row 2 grows for all its cells, including column 3, while
        // row 3's three lines in column 0 leave it one line high.
        g.manager.setColumnsToMeasure(new int[] {1});
        Grid.settle();

        int line = g.measure("r0c0")[1], threeLines = g.measure("a\nb\nc")[1];
        assertTrue(threeLines > line);
        assertEquals(line, g.cell(4).getHeight());
        assertEquals(threeLines, g.cell(2 * 4).getHeight());
        assertEquals(threeLines, g.cell(2 * 4 + 3).getHeight());
        assertEquals(line, g.cell(3 * 4).getHeight());
        // Row 3 starts below two one-line rows and the three-line row 2.
        assertEquals(2 * line + threeLines, g.cell(3 * 4).getTop());
    }

    @Test
    public void scrolls_both_ways_and_stops_at_the_content_ends() {
        Grid g = grid(100, 30);
        Grid.settle();
        int width = columnX(g, 4);
        assertTrue(width > 100);
        assertTrue(g.view.canScrollHorizontally(1) && g.view.canScrollVertically(1));
        assertFalse(g.view.canScrollHorizontally(-1) || g.view.canScrollVertically(-1));
        // Extent is the view size; range is the content size, 30 * 40 = 1200 px vertically.
        assertEquals(100, g.view.computeHorizontalScrollExtent());
        assertEquals(width, g.view.computeHorizontalScrollRange());
        assertEquals(200, g.view.computeVerticalScrollExtent());
        assertEquals(30 * RowHeight, g.view.computeVerticalScrollRange());

        // In steps, the cells that come into view are laid out in place
        for (int step = 0; step < 100 && g.view.canScrollVertically(1); step++) {
            // Steps of 3 and 17 px land on offsets that do not line up with rows or columns.
            g.view.scrollBy(3, 17);
            Grid.settle();
            assertCellsInPlace(g, g.view.computeHorizontalScrollOffset(), g.view.computeVerticalScrollOffset());
        }
        // An overshoot clamps to the range minus the extent, so 1000 px vertically.
        g.view.scrollBy(10000, 10000);
        Grid.settle();
        assertEquals(width - 100, g.view.computeHorizontalScrollOffset());
        assertEquals(30 * RowHeight - 200, g.view.computeVerticalScrollOffset());
        assertFalse(g.view.canScrollHorizontally(1) || g.view.canScrollVertically(1));
        // The last item, position 119, sits at the bottom right: top 160 = 200 - 40, right at 100.
        assertEquals(new Rect(100 - g.widest(3), 160, 100, 200), bounds(g.cell(30 * 4 - 1)));
        assertCellsInPlace(g, width - 100, 30 * RowHeight - 200);

        for (int step = 0; step < 100 && g.view.canScrollVertically(-1); step++) {
            g.view.scrollBy(-3, -17);
            Grid.settle();
            assertCellsInPlace(g, g.view.computeHorizontalScrollOffset(), g.view.computeVerticalScrollOffset());
        }
        g.view.scrollBy(-10000, -10000);
        Grid.settle();
        assertEquals(0, g.view.computeHorizontalScrollOffset());
        assertEquals(0, g.view.computeVerticalScrollOffset());
        assertCellsInPlace(g, 0, 0);
    }

    private static Rect bounds(TextView cell) {
        return new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
    }

    private static void assertInView(Grid g, int position) {
        TextView cell = g.cell(position);
        assertNotNull("position " + position, cell);
        assertEquals(g.adapter.items.get(position), g.text(position));
        assertTrue(bounds(cell).toString(), cell.getTop() >= 0 && cell.getBottom() <= 200);
    }

    @Test
    public void scroll_to_position_brings_its_row_into_view_also_before_the_first_layout() {
        Grid g = grid(100, 30);
        g.manager.scrollToPosition(20 * 4 + 2); // deferred: no height yet
        Grid.settle();
        // Position 82 is row 20, column 2.
        assertInView(g, 20 * 4 + 2);
        // As far as column 2's left edge as the content's end allows
        assertEquals(Math.min(columnX(g, 2), columnX(g, 4) - 100), g.view.computeHorizontalScrollOffset());

        g.manager.scrollToPosition(4);
        Grid.settle();
        // Position 4 is row 1, column 0, so horizontal scroll returns to column 0's left edge at
        // 0.
        assertInView(g, 4);
        assertEquals(0, g.view.computeHorizontalScrollOffset());

        // The first row: no higher than the content's top
        g.manager.scrollToPosition(1);
        Grid.settle();
        assertEquals(0, g.view.computeVerticalScrollOffset());
        // Position 1 is in row 0, whose top lines up with the view's top.
        assertEquals(0, g.cell(1).getTop());
    }

    @Test
    public void smooth_scroll_reaches_its_target() {
        Grid g = grid(100, 30);
        Grid.settle();
        // Position 103 is row 25, last column, far from the starting view on both axes.
        g.view.smoothScrollToPosition(25 * 4 + 3);
        Grid.settle();
        assertInView(g, 25 * 4 + 3);
        TextView cell = g.cell(25 * 4 + 3);
        // The cell must also fit horizontally, not just vertically.
        assertTrue(cell.getLeft() >= 0 && cell.getRight() <= 100);
    }

    @Test
    public void finds_rows_and_visible_row_rects_of_the_laid_out_cells() {
        Grid g = grid(100, 30);
        Grid.settle();
        g.view.scrollBy(0, 50);
        Grid.settle();
        // After scrolling 50 px, row 1 spans content y 40 to 80, which is -10 to 30 on screen. So
        // y 0 and y 29 fall in row 1, and y 30 starts row 2.
        assertEquals(1, g.manager.findRowAtY(0, false));
        assertEquals(1, g.manager.findRowAtY(29, false));
        assertEquals(2, g.manager.findRowAtY(30, false));
        // Halfway: row 2 spans 30 to 70, so y 49 still counts as row 2
        assertEquals(2, g.manager.findRowAtY(49, true));
        // At y 50, the middle of row 2, the halfway lookup already returns the next row.
        assertEquals(3, g.manager.findRowAtY(50, true));
        // y 1000 lies below every laid-out row, and the lookup still returns a row, 7.
        assertEquals(7, g.manager.findRowAtY(1000, false));

        // Row 1's visible rect keeps its scrolled top of -10 and ends at 30. It reaches the last
        // laid-out cell's right edge, past the 100 px view.
        Rect row1 = g.manager.getRowVisibleRects().get(1);
        TextView last = (TextView) g.view.getChildAt(g.view.getChildCount() - 1);
        assertEquals(new Rect(0, -10, last.getRight(), 30), row1);
        assertTrue(row1.right >= 100);
    }

    @Test
    public void paired_grids_share_column_widths_and_scroll_horizontally_together() {
        Grid.Cells headers = new Grid.Cells(1, 4);
        // Item 2 is the header's column 2, made wider than any body cell in that column.
        headers.items.set(2, "a header wider than any cell below it, at its column");
        Grid header = new Grid(100, 40, headers);
        Grid body = new Grid((LinearLayout) header.view.getParent(), 100, 200, new Grid.Cells(30, 4));
        // Paired columns take the wider of both grids. The header widens body column 2, and body
        // column 1 widens the header's.
        body.manager.pair(header.manager);
        Grid.settle();
        int wide = header.widest(2);
        assertTrue(wide > body.widest(2));
        assertEquals(wide, header.cell(2).getWidth());
        assertEquals(wide, body.cell(4 * 4 + 2).getWidth());
        assertEquals(body.widest(1), header.cell(1).getWidth());

        body.view.scrollBy(10, 0);
        Grid.settle();
        // Scrolling the body moves the header by the same 10 px, so the header's first cell starts
        // at -10.
        assertEquals(10, header.view.computeHorizontalScrollOffset());
        assertEquals(-10, header.cell(0).getLeft());

        // pair(null) unpairs. The body goes from 10 to 30, and the header's own -10 brings it from
        // 10 to 0; if the header still followed, it would be at 20.
        body.manager.pair(null);
        body.view.scrollBy(20, 0);
        header.view.scrollBy(-10, 0);
        Grid.settle();
        assertEquals(30, body.view.computeHorizontalScrollOffset());
        assertEquals(0, header.view.computeHorizontalScrollOffset());
    }

    @Test
    public void whole_rows_inserted_lay_out_in_place() {
        Grid g = grid(100, 30);
        Grid.settle();
        // Four items at position 4 form one whole new row 1, so the old item 4 moves to row 2 as
        // position 8.
        g.adapter.items.addAll(4, Collections.nCopies(4, "new"));
        g.adapter.notifyItemRangeInserted(4, 4);
        Grid.settle();
        assertEquals("new", g.text(4));
        assertEquals(RowHeight, g.cell(7).getTop());
        assertEquals(g.adapter.items.get(8), g.text(8));
        assertEquals(2 * RowHeight, g.cell(8).getTop());
        // Thirty-one rows of 40 px now make up the range.
        assertEquals(31 * RowHeight, g.view.computeVerticalScrollRange());
    }

    @Test
    public void removing_items_within_one_row_lays_out_the_rest() {
        Grid g = grid(100, 30);
        Grid.settle();
        String next = g.adapter.items.get(7);
        // Removes items 5 and 6 from inside row 1, so the old item 7 becomes position 5.
        g.adapter.items.subList(5, 7).clear();
        g.adapter.notifyItemRangeRemoved(5, 2);
        Grid.settle();
        assertEquals(next, g.text(5));
        assertEquals(g.adapter.items.get(4), g.text(4));
        // 118 items give 29 whole rows by integer division, so the trailing partial row adds
        // nothing to the range.
        assertEquals(118 / 4 * RowHeight, g.view.computeVerticalScrollRange());
    }

    @Test
    public void inserts_of_part_rows_and_removals_across_rows_throw() {
        Grid g = grid(100, 30);
        Grid.settle();
        // One item is not a whole row, so the next layout pass throws. The notify call itself does
        // not.
        g.adapter.items.add(1, "new");
        g.adapter.notifyItemInserted(1);
        assertThrows(UnsupportedOperationException.class, Grid::settle);

        Grid other = grid(100, 30);
        Grid.settle();
        // Items 3 and 4 belong to rows 0 and 1, so the removal crosses a row boundary and the
        // layout pass throws.
        other.adapter.items.subList(3, 5).clear();
        other.adapter.notifyItemRangeRemoved(3, 2);
        assertThrows(UnsupportedOperationException.class, Grid::settle);
    }

    @Test
    public void changed_items_off_screen_are_measured_again() {
        Grid g = grid(100, 30);
        // Row heights must be measured for a taller text to show.
        g.manager.setRowHeightFixed(false);
        Grid.settle();
        int line = g.cell(0).getHeight();
        // 400 px is ten rows of 40, so row 0 is no longer laid out.
        g.view.scrollBy(0, 400);
        Grid.settle();
        assertNull(g.cell(0));
        // Item 1 is in row 0, and it changes while off screen.
        g.adapter.items.set(1, "a\nb\nc");
        g.adapter.notifyItemChanged(1);
        g.view.scrollBy(0, -400);
        Grid.settle();
        int threeLines = g.measure("a\nb\nc")[1];
        assertTrue(threeLines > line);
        assertEquals(threeLines, g.cell(0).getHeight());
        // Row 1 starts three lines below row 0, so the row's own height was measured again too.
        assertEquals(threeLines, g.cell(4).getTop() - g.cell(0).getTop());
    }

    @Test
    public void a_new_adapter_clears_the_views() {
        Grid g = grid(100, 30);
        Grid.settle();
        Grid.Cells cells = new Grid.Cells(10, 4);
        // Reversing makes the first item differ from the old adapter's, so stale views would show.
        Collections.reverse(cells.items);
        // The helper is swapped before the adapter, in the same order Grid uses.
        g.manager.setGridHelper(cells);
        g.view.setAdapter(cells);
        Grid.settle();
        assertEquals(cells.items.get(0), g.text(0));
        assertEquals(g.widest(cells, 0), g.cell(0).getWidth());
        // The new adapter's 10 rows set the range, so nothing of the old 30 rows remains.
        assertEquals(10 * RowHeight, g.view.computeVerticalScrollRange());
    }
}
