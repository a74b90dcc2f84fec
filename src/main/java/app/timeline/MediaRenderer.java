package app.timeline;

public interface MediaRenderer {

    void enable(RendererSlot[] renderers, selection.Selection[] streams);

    buffer.BufferAllocator getAllocator();

    /**
     * The value is in microseconds, as the Us suffix shows.
     */
    long getBufferedPositionUs();

    boolean isReady();

    void onPrepared();

    void reset();

    boolean shouldContinueLoading(long duration, float speed, boolean flag, long offset);

    boolean shouldStartPlayback(long duration, float speed);

    void trimBuffer();
}
