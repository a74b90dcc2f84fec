package app.timeline;

import android.util.Pair;

import source.IndexOrder;

import util.Helpers;

/**
 * Joins child timelines end to end. A global window or period index is the child's local index
 * plus that child's offset. Every method casts this to PlaylistTimeline, so only that subclass may
 * extend this class.
 */
public abstract class ConcatenatedTimeline extends MediaTimeline {

    public static final int ZERO_INDEX;
    public final boolean ignoreShuffle;
    public final IndexOrder indexOrder;
    public final int childCount;

    @Override
    public final int firstWindowIndex(boolean shuffle) {
        // With no children there are no windows, and -1 means none.
        if (childCount == 0) {
            return -1;
        }
        int childIndex = 0;
        // When ignoreShuffle is set, children always play in list order, whatever the caller asks.
        if (ignoreShuffle) {
            shuffle = false;
        }
        if (shuffle) {
            childIndex = indexOrder.firstIndex();
        }
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        // Skip children that have no windows.
        while (playlist.timelines[childIndex].isEmpty()) {
            childIndex = nextChildIndex(childIndex, shuffle);
            if (childIndex == -1) {
                return -1;
            }
        }
        // Example: with windowOffsets {0, 3, 5} and child 0 empty, child 1 with local first window
        // 0 gives global index 3.
        return playlist.timelines[childIndex].firstWindowIndex(shuffle) + playlist.windowOffsets[childIndex];
    }

    @Override
    public final int indexOfPeriod(Object obj) {
        if (!(obj instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) obj;
        Object childUid = pair.first;
        Object periodUid = pair.second;
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        // Period uids are Pair(childUid, periodUid), as built by period(). An unknown child uid
        // gives -1.
        Integer num = (Integer) playlist.childIndexByUid.get(childUid);
        int i = -1;
        int childIndex = num == null ? -1 : num.intValue();
        if (childIndex == -1) {
            return -1;
        }
        int periodIndex = playlist.timelines[childIndex].indexOfPeriod(periodUid);
        return periodIndex != -1 ? playlist.periodOffsets[childIndex] + periodIndex : i;
    }

    @Override
    public final int lastWindowIndex(boolean shuffle) {
        int count = childCount;
        if (count == 0) {
            return -1;
        }
        if (ignoreShuffle) {
            shuffle = false;
        }
        IndexOrder order = indexOrder;
        int childIndex = shuffle ? order.lastIndex() : count - 1;
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        // Steps backwards past empty children in the active order.
        while (playlist.timelines[childIndex].isEmpty()) {
            if (shuffle) {
                childIndex = order.previousIndex(childIndex);
            } else if (childIndex > 0) {
                childIndex--;
            } else {
                childIndex = -1;
            }
            if (childIndex == -1) {
                return -1;
            }
        }
        return playlist.timelines[childIndex].lastWindowIndex(shuffle) + playlist.windowOffsets[childIndex];
    }

    @Override
    public final int nextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        boolean ignore = ignoreShuffle;
        if (ignore) {
            // With ignoreShuffle, repeat mode 1 is raised to 2 and the shuffle flag is dropped.
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        int[] windowOffsets = playlist.windowOffsets;
        // Finds the child that holds windowIndex. For example, offsets {0, 3, 5} put window 4 in
        // child 1 at local index 1.
        int childIndex = Helpers.searchFloor(windowOffsets, windowIndex + 1, false, false);
        int windowOffset = windowOffsets[childIndex];
        MediaTimeline[] timelines = playlist.timelines;
        // Mode 2 is passed down as 0 so the child does not wrap on its own. Wrapping is done
        // across all children below.
        int nextInChild = timelines[childIndex].nextWindowIndex(windowIndex - windowOffset, repeatMode != 2 ? repeatMode : 0, shuffle);
        if (nextInChild != -1) {
            return windowOffset + nextInChild;
        }
        int nextChild = nextChildIndex(childIndex, shuffle);
        while (nextChild != -1 && timelines[nextChild].isEmpty()) {
            nextChild = nextChildIndex(nextChild, shuffle);
        }
        if (nextChild != -1) {
            return timelines[nextChild].firstWindowIndex(shuffle) + windowOffsets[nextChild];
        }
        // Mode 2 wraps to the first window of the whole concatenation.
        if (repeatMode == 2) {
            return firstWindowIndex(shuffle);
        }
        return -1;
    }

    @Override
    public final PeriodInfo period(int periodIndex, PeriodInfo period, boolean setIds) {
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        int[] periodOffsets = playlist.periodOffsets;
        int childIndex = Helpers.searchFloor(periodOffsets, periodIndex + 1, false, false);
        int windowOffset = playlist.windowOffsets[childIndex];
        int periodOffset = periodOffsets[childIndex];
        playlist.timelines[childIndex].period(periodIndex - periodOffset, period, setIds);
        // The child reports a local window index, so it is shifted to the global index.
        period.windowIndex += windowOffset;
        if (setIds) {
            Object childUid = playlist.childUids[childIndex];
            Object periodUid = period.uid;
            // Throws NullPointerException if the child period has no uid.
            periodUid.getClass();
            period.uid = Pair.create(childUid, periodUid);
        }
        return period;
    }

    @Override
    public final PeriodInfo periodByUid(Object uid, PeriodInfo period) {
        Pair pair = (Pair) uid;
        Object childUid = pair.first;
        Object periodUid = pair.second;
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        Integer num = (Integer) playlist.childIndexByUid.get(childUid);
        // uid must come from this timeline. An unknown child uid gives index -1, and the array
        // access below throws.
        int childIndex = num == null ? -1 : num.intValue();
        int windowOffset = playlist.windowOffsets[childIndex];
        playlist.timelines[childIndex].periodByUid(periodUid, period);
        period.windowIndex += windowOffset;
        // Keeps the caller's composite uid instead of the child's own uid.
        period.uid = uid;
        return period;
    }

    public final int nextChildIndex(int childIndex, boolean shuffle) {
        // Without shuffle, children run in list order and the last child has no successor.
        return shuffle ? indexOrder.nextIndex(childIndex) : childIndex < childCount - 1 ? childIndex + 1 : -1;
    }

    @Override
    public final int previousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        boolean ignore = ignoreShuffle;
        if (ignore) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        int[] windowOffsets = playlist.windowOffsets;
        int childIndex = Helpers.searchFloor(windowOffsets, windowIndex + 1, false, false);
        int windowOffset = windowOffsets[childIndex];
        MediaTimeline[] timelines = playlist.timelines;
        int previousInChild = timelines[childIndex].previousWindowIndex(windowIndex - windowOffset, repeatMode != 2 ? repeatMode : 0, shuffle);
        if (previousInChild != -1) {
            return windowOffset + previousInChild;
        }
        IndexOrder order = indexOrder;
        int previousChild;
        if (shuffle) {
            previousChild = order.previousIndex(childIndex);
        } else if (childIndex > 0) {
            previousChild = childIndex - 1;
        } else {
            previousChild = -1;
        }
        // Skips empty children, just as the forward search does.
        while (previousChild != -1 && timelines[previousChild].isEmpty()) {
            if (shuffle) {
                previousChild = order.previousIndex(previousChild);
            } else if (previousChild > 0) {
                previousChild--;
            } else {
                previousChild = -1;
            }
        }
        if (previousChild != -1) {
            return timelines[previousChild].lastWindowIndex(shuffle) + windowOffsets[previousChild];
        }
        // Mode 2 wraps to the last window of the whole concatenation.
        if (repeatMode == 2) {
            return lastWindowIndex(shuffle);
        }
        return -1;
    }

    @Override
    public final Object uidOfPeriod(int periodIndex) {
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        int[] periodOffsets = playlist.periodOffsets;
        int childIndex = Helpers.searchFloor(periodOffsets, periodIndex + 1, false, false);
        return Pair.create(playlist.childUids[childIndex], playlist.timelines[childIndex].uidOfPeriod(periodIndex - periodOffsets[childIndex]));
    }

    @Override
    public final WindowInfo window(int windowIndex, WindowInfo window, long projection) {
        PlaylistTimeline playlist = (PlaylistTimeline) this;
        int[] windowOffsets = playlist.windowOffsets;
        int childIndex = Helpers.searchFloor(windowOffsets, windowIndex + 1, false, false);
        int windowOffset = windowOffsets[childIndex];
        int periodOffset = playlist.periodOffsets[childIndex];
        playlist.timelines[childIndex].window(windowIndex - windowOffset, window, projection);
        Object uid = playlist.childUids[childIndex];
        Object childWindowUid = window.uid;
        // A child window with the single-window uid is identified by its child uid alone. Any
        // other window gets a Pair of both uids.
        if (!WindowInfo.SINGLE_UID.equals(childWindowUid)) {
            uid = Pair.create(uid, childWindowUid);
        }
        window.uid = uid;
        // Period indices shift by the child's period offset; for example, offset 4 turns local
        // 0..1 into 4..5.
        window.firstPeriodIndex += periodOffset;
        window.lastPeriodIndex += periodOffset;
        return window;
    }

    static {
        ZERO_INDEX = 0;
    }

    public ConcatenatedTimeline(IndexOrder indexOrder) {
        // childCount comes from the index order length, so it must match the number of child
        // timelines.
        this.ignoreShuffle = false;
        this.indexOrder = indexOrder;
        this.childCount = indexOrder.getLength();
    }
}
