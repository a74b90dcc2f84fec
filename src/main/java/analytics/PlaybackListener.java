package analytics;

/** Told of a playback event. */
public interface PlaybackListener {
    void onEvent();

    /** When and where in the media the event happened. */
    final class EventInfo {
    }
}
