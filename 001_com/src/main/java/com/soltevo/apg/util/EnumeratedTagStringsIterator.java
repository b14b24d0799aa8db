/*
 * Counts a position over the EnumeratedMsgTag constants for a stored locale: hasNext is true while
 * index is below the number of constants, and reset returns index to zero.
 */
package com.soltevo.apg.util;

import com.loem.devicemgt.exceptions.EnumeratedMsgTag;

import java.util.Locale;

public class EnumeratedTagStringsIterator
{
    int index = 0;
    final int count = EnumeratedMsgTag.values().length;
    final Locale locale;

    public EnumeratedTagStringsIterator(Locale locale) {
        this.locale = locale;
    }

    public void reset() {
        index = 0;
    }

    public boolean hasNext() {
        return index < count;
    }

    public EnumeratedMsgTagStrings next() {
        return null;

    }
}
