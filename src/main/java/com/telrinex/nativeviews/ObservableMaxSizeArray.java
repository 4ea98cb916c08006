package com.telrinex.nativeviews;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is an observable that creates an array of maximum size.  It automatically keeps the
 * maximum value sent in at each position, discarding intermediate values.  You can tell when a
 * specific position is Invalid or not.  Listeners are notified when a stored value grows or the
 * array is resized.
 */
class ObservableMaxSizeArray implements Iterable<Integer> {
    /**
     * Bit 16 is the invalid flag, so stored values must stay below 65536 or they read back as
     * invalid.
     */
    private static final int INVALID_MASK = (1 << 16);

    interface ListChangedListener {
        void listChanged();
    }

    public ObservableMaxSizeArray(int size) {
        array = new int[size];
    }

    public int getLength() {
        return array.length;
    }

    public int getAt(int index) {
        // Masks off the flag, so an entry of 65541 (flag plus 5) reads as 5.
        return (array[index] & ~INVALID_MASK);
    }

    // The invalid state is stored in bit 16 of each entry rather than in a second array.  A new
    // value is only kept when it is larger than the stored one; the invalid flag is preserved.
    public final void setAt(int index, int value) {
        int oldValue = (array[index] & ~INVALID_MASK);
        // Values not larger than the stored one are dropped without notification. Slots start at
        // 0, so negative values are never stored.
        if (value > oldValue) {
            array[index] = (array[index] & INVALID_MASK) | value;
            for (ListChangedListener listener : listeners) {
                listener.listChanged();
            }
        }
    }

    public void resetAt(int index) {
        // Clears both the value and the flag, without notifying.
        array[index] = 0;
    }

    public void invalidateAt(int index) {
        // Keeps the value and does not notify.
        array[index] |= INVALID_MASK;
    }

    public boolean isInvalid(int index) {
        return (array[index] & INVALID_MASK) == INVALID_MASK;
    }

    public void insert(int index) {
        insert(index, 1);
    }

    public void insert(int index, int count) {
        // New slots are 0 and valid.
        int[] newArray = new int[this.array.length + count];
        System.arraycopy(this.array, 0, newArray, 0, index);
        if (index < this.array.length) {
            System.arraycopy(this.array, index, newArray, index + count, this.array.length - index);
        }

        // Listeners run after the array is replaced, so they see the new contents and length. The
        // same holds in remove.
        this.array = newArray;

        for (ListChangedListener listener : listeners) {
            listener.listChanged();
        }
    }

    public void remove(int index) {
        remove(index, 1);
    }

    public void remove(int index, int count) {
        // index + count must not exceed the length.
        int[] newArray = new int[this.array.length - count];
        System.arraycopy(this.array, 0, newArray, 0, index);
        // Nothing needs shifting when the removed block reaches the end.
        if (index < newArray.length) {
            System.arraycopy(this.array, index + count, newArray, index, this.array.length - index - count);
        }

        this.array = newArray;

        for (ListChangedListener listener : listeners) {
            listener.listChanged();
        }
    }

    public void move(int from, int to) {
        move(from, to, 1);
    }

    /**
     * to is the block's final start index. For example, [a,b,c,d,e,f,g] with from 1, to 4, count 2
     * becomes [a,d,e,f,b,c,g]. Listeners are not notified.
     */
    public void move(int from, int to, int count) {
        // Moves a block of count entries from one position to another in place, shifting the
        // entries in between.
        if (from == to) {
            return;
        }

        int[] cache = new int[count];
        System.arraycopy(this.array, from, cache, 0, count);

        // Move items
        System.arraycopy(this.array, from > to ? to : from + count, this.array, from > to ? to + count : from, Math.abs(from - to));

        // Copy cache into new position.
        System.arraycopy(cache, 0, this.array, to, count);
    }

    public boolean addListener(ListChangedListener value) {
        // A duplicate is rejected and returns false.
        return listeners.contains(value) ? false : listeners.add(value);
    }

    public boolean removeListener(ListChangedListener value) {
        return listeners.remove(value);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            @Override
            public boolean hasNext() {
                return currentIndex < array.length;
            }

            @Override
            public Integer next() {
                // Returns raw entries including the flag bit, unlike getAt. toString does the
                // same.
                return array[currentIndex++];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            private int currentIndex = 0;
        };
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(array[i]);
        }
        return sb.append("]").toString();
    }

    private ArrayList<ListChangedListener> listeners = new ArrayList<>();
    private int[] array;
}
