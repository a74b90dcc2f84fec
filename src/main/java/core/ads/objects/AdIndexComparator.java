package core.ads.objects;

import java.util.Comparator;

/**
 * Orders ads by ascending getAd_index(). Equal indices compare as 0, so a stable sort keeps their
 * input order.
 */
public final class AdIndexComparator implements Comparator<MyAd> {
    @Override
    public final int compare(MyAd myAd, MyAd t1) {
        return myAd.getAd_index() > t1.getAd_index() ? 1 : (myAd.getAd_index() < t1.getAd_index() ? -1 : 0);
    }
}
