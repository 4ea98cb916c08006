/*
 * Builds the example screen from two grids, each with its own CellAdapter and
 * SpreadSheetLayoutManager. The body's layout manager is paired with the header's, so the one
 * header row shares column widths and horizontal scrolling with the four body rows. The body view
 * also gets 48 px auto-scroll edge zones.
 */
package com.telrinex.nativeviews.example;

import android.app.Activity;
import android.os.Bundle;

import com.telrinex.nativeviews.AutoScrollableRecyclerView;
import com.telrinex.nativeviews.SpreadSheetLayoutManager;

/** The app's part: a header grid paired with a body grid, below a password field. */
public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_activity);

        SpreadSheetLayoutManager header = grid(R.id.header, new CellAdapter(3, true, "Item", "Description", "Qty"));
        SpreadSheetLayoutManager body = grid(R.id.body, new CellAdapter(3, false,
                "A-100", "Hex bolt, zinc", "40",
                "A-101", "Washer", "250",
                "B-200", "Wall plug, 8 mm", "75",
                "C-310", "Wood screw, countersunk", "120"));
        // Both grids stretch column 1, so the spare width goes to the same column in each and the
        // paired columns stay lined up.
        body.setStretchColumn(1);
        header.setStretchColumn(1);
        body.pair(header);
        ((AutoScrollableRecyclerView) findViewById(R.id.body)).setAutoScrollOffsets(48);
    }

    /**
     * The one adapter serves as both the RecyclerView adapter and the layout manager's grid
     * helper. The helper is set before the view receives the manager and the adapter.
     */
    private SpreadSheetLayoutManager grid(int id, CellAdapter adapter) {
        AutoScrollableRecyclerView view = findViewById(id);
        // The pool, not the view cache, takes a pre-measured cell back, so each bind is fresh.
        view.setItemViewCacheSize(0);
        SpreadSheetLayoutManager manager = new SpreadSheetLayoutManager();
        manager.setGridHelper(adapter);
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
        return manager;
    }
}
