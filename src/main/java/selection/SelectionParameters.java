package selection;

/** The player's track-selection settings. */
public final class SelectionParameters {
}
