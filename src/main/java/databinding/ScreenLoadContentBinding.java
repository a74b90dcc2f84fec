package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of screen_load_content (LoadingActivity): the block with the app information at the
 * bottom.
 */
public final class ScreenLoadContentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout layoutAppInfor;

    public ScreenLoadContentBinding(RelativeLayout root, LinearLayout layoutAppInfor) {
        this.root = root;
        this.layoutAppInfor = layoutAppInfor;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
