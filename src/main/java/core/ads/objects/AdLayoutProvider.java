/*
 * Abstract source of a container and zone layout resource id pair; subclasses can use the Context
 * given at construction.
 */
package core.ads.objects;

import android.content.Context;

public abstract class AdLayoutProvider {

    public final Context context;

    public AdLayoutProvider(Context context) {
        this.context = context;
    }

    public abstract LayoutIds getLayouts();

    /**
     * Being non-static, it can only be created through an enclosing provider instance.
     */
    public final class LayoutIds {

        public final int containerLayoutId;
        public final int zoneLayoutId;

        public LayoutIds(int containerLayoutId, int zoneLayoutId) {
            this.containerLayoutId = containerLayoutId;
            this.zoneLayoutId = zoneLayoutId;
        }
    }
}
