package timeline;

/** The player's state at one playback event. */
public final class PlayerSnapshot {
}
