/*
 * Pins down ObservableMaxSizeArray, a fixed-length int array whose setAt keeps the larger of the
 * old and new value per slot and notifies listeners only when a slot grows. It also covers
 * duplicate listeners being rejected, invalid flags, reset to 0, and insert, remove and move
 * shifting slots. A move notifies no one, while each insert and remove notifies once.
 */
package com.telrinex.nativeviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObservableMaxSizeArrayTest {
    private int changes;

    private static ObservableMaxSizeArray of(int... values) {
        // The array is filled before any listener is added, so building it notifies no one.
        ObservableMaxSizeArray array = new ObservableMaxSizeArray(values.length);
        for (int i = 0; i < values.length; i++) {
            array.setAt(i, values[i]);
        }
        return array;
    }

    @Test
    public void keeps_the_largest_value_a_slot_and_notifies_only_then() {
        ObservableMaxSizeArray array = new ObservableMaxSizeArray(2);
        ObservableMaxSizeArray.ListChangedListener listener = () -> changes++;
        assertTrue(array.addListener(listener));
        // Adding the same listener twice returns false, so a listener is registered at most once.
        assertFalse(array.addListener(listener));
        array.setAt(0, 30);
        array.setAt(0, 20);
        // Setting 30 again equals the stored value and neither grows it nor notifies.
        array.setAt(0, 30);
        assertEquals(30, array.getAt(0));
        assertEquals(1, changes);
        array.setAt(1, 40);
        assertEquals(2, changes);

        array.invalidateAt(0);
        array.setAt(0, 50);
        // setAt leaves the invalid flag set, and between invalidateAt and resetAt listeners are
        // notified once in all.
        assertTrue(array.isInvalid(0));
        assertEquals(50, array.getAt(0));
        array.resetAt(0);
        assertFalse(array.isInvalid(0));
        // resetAt clears both the flag and the value.
        assertEquals(0, array.getAt(0));
        assertEquals(3, changes);

        assertTrue(array.removeListener(listener));
        array.setAt(0, 60);
        assertEquals(3, changes);
    }

    @Test
    public void insert_remove_and_move_shift_the_slots() {
        ObservableMaxSizeArray array = of(1, 2, 3, 4, 5, 6, 7);
        array.addListener(() -> changes++);
        // Takes the two slots starting at index 1, [2, 3], and puts them so they start at index 4.
        array.move(1, 4, 2);
        assertEquals("[1,4,5,6,2,3,7]", array.toString());
        array.move(4, 1, 2);
        assertEquals("[1,2,3,4,5,6,7]", array.toString());
        assertEquals(0, changes);

        // Adds two zero slots at index 2. The single-argument insert(9) then appends one slot at
        // the old length.
        array.insert(2, 2);
        assertEquals("[1,2,0,0,3,4,5,6,7]", array.toString());
        array.insert(9);
        assertEquals("[1,2,0,0,3,4,5,6,7,0]", array.toString());
        // Drops three slots from index 1: the 2 and the two inserted zeros.
        array.remove(1, 3);
        assertEquals("[1,3,4,5,6,7,0]", array.toString());
        array.remove(5, 2);
        assertEquals("[1,3,4,5,6]", array.toString());
        assertEquals(4, changes);
        assertEquals(5, array.getLength());
    }
}
