package app.timeline;

import selection.SelectionParameters;

/** Events of the media player. */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    public interface Listener {
        void onSelectionParametersChanged(SelectionParameters parameters);
    }
}
