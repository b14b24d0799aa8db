package com.soltevo.apg.sra.svc.config;

import java.util.Arrays;
import java.util.List;

/**
 * An object which encapsulates an array of Objects being used as a key in a Map
 * such that keys can be compared and hashed on their value.
 */
public class MapKey {
    private Object[] array;

    public MapKey (Object...objects) {
        // The array is kept as passed, so changing it later changes this key's equality and hash.
        this.array = objects;
    }

    public MapKey (List<Object> list) {
        this(list.toArray ());
    }

    /**
     * Compare this instance to another via its array elements.
     * <p>
     * @param o
     * @return true if this and o have equivalent content else false.
     */
    @Override
    public boolean equals (Object o) {
        if (o instanceof MapKey) {
            int length = array.length;
            if (((MapKey) o).array.length == length) {
                for (int n = 0; n < length; ++n) {
                    // Elements are compared with equals on this side; a null element here throws
                    // NullPointerException.
                    if (!array[n].equals (((MapKey) o).array[n]))
                        return false;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Generate a hashCode on the array content of this instance.
     * @return a hashCode for this instance.
     */
    @Override
    public int hashCode () {
        int hashCode = 0;

        int n = 0;
        for (Object o : array)
            hashCode += o.hashCode () + n++;

        // Keeps only the low 8 bits, so every key hashes to 0..255; equal keys still get equal
        // hashes.
        hashCode = hashCode & 0xff;
        return hashCode;
    }

    @Override
    public String toString () {
        return Arrays.toString (array);
    }
}
