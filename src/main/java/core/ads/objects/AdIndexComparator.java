/*
 * Orders ads by ascending ad_index; equal indexes compare as 0, so sorting puts the lowest index
 * first.
 */
package core.ads.objects;

import java.util.Comparator;

public final class AdIndexComparator implements Comparator<MyAd> {
    @Override
    public final int compare(MyAd first, MyAd second) {
        return first.getAd_index() > second.getAd_index() ? 1 : (first.getAd_index() < second.getAd_index() ? -1 : 0);
    }
}
