/*
 * Loading screen: inflates screen_load_content, checks that each required child view exists, and
 * builds the binding from the root and the app info block. That block is shown only on the first
 * creation in the process. A missing view ends onCreate with an exception that names it.
 */
package core.ads.objects;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import app.config.BaseApplication;
import databinding.ScreenLoadContentBinding;

public class LoadingActivity extends AdScopeActivity {

    public ScreenLoadContentBinding binding;
    /**
     * Static, so it keeps its value across new instances of the activity but resets when the
     * process restarts.
     */
    public static boolean firstLaunch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication appConfig = (BaseApplication) getApplication();

        // Sử dụng View Binding
        View view = getLayoutInflater().inflate(R.layout.screen_load_content, null, false);
        // missingId always names the view being checked, starting with animationView, so when a
        // check fails it holds the first absent id.
        int missingId = R.id.animationView;
        if (ViewBindings.findChildViewById(view, R.id.animationView) != null) {
            missingId = R.id.layout_app_infor;
            LinearLayout layoutAppInfor = ViewBindings.findChildViewById(view, R.id.layout_app_infor);
            if (layoutAppInfor != null) {
                missingId = R.id.tv_copy_right;
                if (ViewBindings.findChildViewById(view, R.id.tv_copy_right) != null) {
                    missingId = R.id.tv_infor;
                    if (ViewBindings.findChildViewById(view, R.id.tv_infor) != null) {
                        missingId = R.id.tv_tip_load;
                        if (ViewBindings.findChildViewById(view, R.id.tv_tip_load) != null) {
                            // The layout root must be a RelativeLayout; this cast sits outside the
                            // try, so any other root type ends onCreate with an exception.
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new ScreenLoadContentBinding(root, layoutAppInfor);
                            setContentView(root);

                            // Any failure here, such as a package lookup error, is swallowed and
                            // the activity keeps its content.
                            try {
                                if (getSupportActionBar() != null) getSupportActionBar().hide();

                                if (firstLaunch) {
                                    firstLaunch = false;
                                    String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                    binding.layoutAppInfor.setVisibility(View.VISIBLE);
                                } else {
                                    binding.layoutAppInfor.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                // Catch any exception to prevent crash
                            }
                            return;
                        }
                    }
                }
            }
        }
        // a required view of the layout is missing
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
