/*
 * Turns a touch on the search field into the search screen. It builds an AppSearchFragment for the
 * activity's lock type and stores it in the activity's listFragment. It then swaps that fragment
 * into container_search and makes the container visible.
 */
package app.lock;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import com.norvarex.applock.activity.AppLockListActivity;

import app.applist.AppSearchFragment;
import app.binding.AppLockListBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SearchTouchListener implements View.OnTouchListener {
    public final AppLockListActivity activity;

    public SearchTouchListener(AppLockListActivity activity) {
        this.activity = activity;
    }

    // Opens the search fragment in the search container and shows that container.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // onTouch fires for every event of a gesture, such as down, move and up. Each event builds
        // a new fragment that replaces the previous one.
        AppLockListActivity lockListActivity = this.activity;
        Intrinsics.checkNotNullParameter(lockListActivity, "this$0");
        lockListActivity.listFragment = AppSearchFragment.AppSearchFragmentFactory.create(1, lockListActivity.getAppLockType());
        FragmentManager fragmentManager = lockListActivity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_search, lockListActivity.listFragment, Reflection.getOrCreateKotlinClass(AppSearchFragment.class).getSimpleName());
        transaction.show(lockListActivity.listFragment);
        transaction.commit();
        AppLockListBinding appLockListBinding = lockListActivity.binding;
        if (appLockListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        appLockListBinding.container.setVisibility(View.VISIBLE);
        // Returning true consumes the event, so the view's own touch handling does not run.
        return true;
    }
}
