package com.soltevo.apg.sra.svc.device;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * Forms IDs for snapshots in ARVM.
 *
 */
public class ArvmSnapId {
    private static final String UNDERSCORE = Pattern.quote("_");
    public static final long BASETIME = 1299704991873L;
    public final long time;
    private final String toString;

    /**
     * Accepts millisecond times from BASETIME up to now. A larger value is divided by 1000, so
     * 1299704993873000 becomes 1299704993873. A value still out of range after dividing throws.
     */
    public ArvmSnapId(long time) {
        // -- a time outside the range may be given in a finer unit, so scale it down by 1000 if that brings it in range
        if ((time < BASETIME) || time > System.currentTimeMillis()) {

            if (((time / 1000L) > System.currentTimeMillis()) || ((time / 1000L) < BASETIME)) {
                throw new IllegalArgumentException(String.format("time value %d out of range", time));
            } else {
                time = time / 1000L;
            }
        }
        this.time = time;
        toString = createSnapIdString(time);
    }

    /**
     * Takes both values as given: there is no range check and the sequence counter is not
     * advanced.
     */
    public ArvmSnapId(String s, long time) {
        toString = s;
        this.time = time;
    }

    // -- when re-creating from a serialized string
    public ArvmSnapId(String s) {
        if (!s.startsWith("snap_")) {
            throw new IllegalArgumentException("Invalid syncId format " + s);
        }
        // Only parts[1], the time, is read and checked; the sequence part after it is ignored.
        String[] parts = s.split(UNDERSCORE);
        this.time = Long.parseLong(parts[1]);
        // -- reject times before BASETIME or in the future
        if ((this.time >= BASETIME) && (this.time <= System.currentTimeMillis())) {
            this.toString = s;
        } else {
            throw new IllegalArgumentException("time value out of range");
        }
    }

    public String toString() {
        return this.toString;
    }

    public long getTime() {
        return time;
    }

    /**
     * The format is snap_<time>_<sequence>, e.g. snap_1299704993873_0, then _1 for the next ID
     * with the same time.
     */
    public static String createSnapIdString(long time) {
        return String.format("%s%d_%d", "snap_", time, getSequencer(time).getSequence());
    }

    // -- holds the sequence value for a timestamp; a sorted set of the most recent timestamps is kept below.
    private static class SnapTimeSequencer implements Comparable<SnapTimeSequencer> {
        private Object stsMutex = new String("stsMutex");
        private long time;
        private int sequence;

        public SnapTimeSequencer(long time) {
            this.time = time;
        }

        @Override
        public int compareTo(SnapTimeSequencer o) {
            return Long.signum(this.time - o.time);
        }

        // -- thread safe access.
        public int getSequence() {
            // This needs its own lock because createSnapIdString calls it after getSequencer has
            // released the outer mutex.
            synchronized (stsMutex) {
                return this.sequence++;
            }
        }
    } // end SnapTimeSequencer

    /**
     * new String gives the lock its own object, never shared with an interned literal.
     */
    private static Object mutex = new String("stssMutex");
    private static SortedSet<SnapTimeSequencer> stss = new TreeSet<SnapTimeSequencer>();

    private static SnapTimeSequencer getSequencer(long time) {
        synchronized (mutex) {
            for (SnapTimeSequencer sts : stss) {
                if (time == sts.time) {
                    return sts;
                }
            }
            SnapTimeSequencer sts = new SnapTimeSequencer(time);
            // -- arbitrary size limit
            if (stss.size() > 15) {
                // At most 16 times are kept and the smallest is dropped. A dropped time that comes
                // back starts again at sequence 0.
                stss.remove(stss.first());
            }
            stss.add(sts);
            return sts;
        }
    }

    /**
     * In a fresh JVM this prints snap_1299704993873_0, _1 and _2, then snap_1299704993874_0.
     */
    public static void main(String[] args) {

        ArvmSnapId is = new ArvmSnapId(1299704993873L);
        System.out.println(is.toString);

        ArvmSnapId is2 = new ArvmSnapId(1299704993873L);
        System.out.println(is2.toString);

        ArvmSnapId is3 = new ArvmSnapId(1299704993873L);
        System.out.println(is3.toString);

        ArvmSnapId is4 = new ArvmSnapId(1299704993874L);
        System.out.println(is4.toString);

    }
}
