package app.timeline;

public abstract class BaseBundleable implements BundleSerializable {
    /**
     * Subclasses share this key, so every bundle stores its type under the same key.
     */
    public static final String FIELD_TYPE = util.Helpers.keyFor(0);
    public static final com.applovin.exoplayer2.e.g.q_2 BUNDLER = new com.applovin.exoplayer2.e.g.q_2(3);

}
