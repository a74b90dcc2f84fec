/*
 * Base for ad classes that need the application; the reference is fixed at construction.
 */
package core.ads.objects;

import app.config.BaseApplication;

public abstract class AdComponent {

    public final BaseApplication application;

    public AdComponent(BaseApplication application) {
        this.application = application;
    }
}
