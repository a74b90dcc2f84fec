package app.lock;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.norvarex.applock.activity.AppLockListActivity;

import app.applist.AppSearchFragment;
import app.binding.AppLockListBinding;
import app.runtime.Intrinsics;
import app.runtime.Reflection;

public final class SearchTouchListener implements View.OnTouchListener {
    public final AppLockListActivity activity;

    public SearchTouchListener(AppLockListActivity activity) {
        this.activity = activity;
    }

    // Opens the search fragment in the search container and shows that container.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int initialTab = AppLockListActivity.INITIAL_TAB;
        AppLockListActivity lockListActivity = this.activity;
        Intrinsics.e(lockListActivity, "this$0");
        int defaultType = AppSearchFragment.DEFAULT_TYPE;
        // listFragment is reassigned before the transaction, so the calls below use the new
        // instance.
        lockListActivity.listFragment = AppSearchFragment.Companion.newInstance(lockListActivity.getAppLockType(), 1);
        FragmentManager fragmentManager = lockListActivity.u();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        // The fragment goes into container_search, tagged with the value from Reflection for
        // AppSearchFragment.
        transaction.g(R.id.container_search, lockListActivity.listFragment, Reflection.a(AppSearchFragment.class).b(), 2);
        transaction.n(lockListActivity.listFragment);
        transaction.f();
        AppLockListBinding appLockListBinding = lockListActivity.binding;
        if (appLockListBinding == null) {
            Intrinsics.i("binding");
            throw null;
        }
        ((FrameLayout) appLockListBinding.container).setVisibility(0);
        // Returning true consumes the event, so the view's own touch handling does not receive it.
        return true;
    }
}
