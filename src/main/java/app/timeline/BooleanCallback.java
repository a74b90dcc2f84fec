package app.timeline;

/**
 * Forwards a fixed enabled flag to each listener it is invoked with.
 */
public final class BooleanCallback implements util.PackageProvider.PackageListener {

    public final boolean enabled;

    public BooleanCallback(boolean bool) {
        this.enabled = bool;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEvents.Listener) obj).onEnabledChanged(this.enabled);
    }
}
