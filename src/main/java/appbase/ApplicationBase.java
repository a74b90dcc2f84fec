package appbase;

import android.app.Application;

/**
 * Base of the app's Application (BaseApplication): the platform Application itself.
 */
public abstract class ApplicationBase extends Application {
}
