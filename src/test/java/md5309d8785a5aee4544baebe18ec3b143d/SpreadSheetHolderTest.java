/*
 * Builds a SpreadSheetHolderEditString under Robolectric and checks the runtime stub's log for
 * what happened. runtimeLines gathers the messages logged under the stub's tag. The test asserts
 * that both the concrete holder and SpreadSheetHolderEdit_1 were registered, and that exactly one
 * activation was logged, for the concrete class.
 */
package md5309d8785a5aee4544baebe18ec3b143d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpreadSheetHolderTest {
    /**
     * Prefix of every managed type name in the expected lines; each name is this prefix, the type
     * name, then ", TelriNexApp".
     */
    private static final String Managed = "TelriNex.UI.Droid.Infrastructure.SpreadSheet.";

    /**
     * Keeps only the message text, in logged order, so the assertions compare plain strings.
     */
    private static List<String> runtimeLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(mono.android.Runtime.LogTag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void concreteHolderRegistersItsTypeAndActivatesOnlyItsOwnPeer() {
        // No other test loads this holder, so its registration is logged here.
        View cell = new TextView(RuntimeEnvironment.getApplication());
        SpreadSheetHolderEditString holder = new SpreadSheetHolderEditString(cell);

        assertEquals(cell, holder.itemView);
        List<String> lines = runtimeLines();
        // Passing lines.toString() as the message prints every captured line when the check fails.
        assertTrue(lines.toString(), lines.contains("register " + Managed + "SpreadSheetHolderEditString, TelriNexApp -> "
                + SpreadSheetHolderEditString.class.getName()));
        // The generic managed name ends in `1 and maps to the Java class with the _1 suffix.
        assertTrue(lines.toString(), lines.contains("register " + Managed + "SpreadSheetHolderEdit`1, TelriNexApp -> "
                + SpreadSheetHolderEdit_1.class.getName()));
        List<String> activations = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith("activate ")) {
                activations.add(line);
            }
        }
        // A one-element expected list makes the check fail if SpreadSheetHolderEdit_1 also logged
        // an activation, even though it was registered.
        assertEquals(List.of("activate " + Managed + "SpreadSheetHolderEditString, TelriNexApp (Android.Views.View, Mono.Android) for "
                + SpreadSheetHolderEditString.class.getName()), activations);
    }
}
