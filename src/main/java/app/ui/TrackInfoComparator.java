/*
 * Sorts b_2.b_3 entries by a, then c, then d, each compared second-to-first so greater values come
 * first. For example, an a of 5 sorts ahead of an a of 3, and c only decides ties on a.
 */
package app.ui;

import com.google.android.exoplayer2.ui.b_2;

import java.util.Comparator;

/** Orders entries in descending order of their fields. */
public final class TrackInfoComparator implements Comparator {
  @Override
  public final int compare(Object o, Object o1) {
    b_2.b_3 first = (b_2.b_3) o;
    b_2.b_3 second = (b_2.b_3) o1;
    int compare = Integer.compare(second.a, first.a);
    if (compare != 0) {
      return compare;
    }
    int compareTo = second.c.compareTo(first.c);
    return compareTo == 0 ? second.d.compareTo(first.d) : compareTo;
  }
}
