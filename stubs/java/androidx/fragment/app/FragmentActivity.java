// Stand-in for AndroidX FragmentActivity (not served): an Activity whose fragment manager moves
// its fragments along with the activity's own lifecycle.
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

public class FragmentActivity extends Activity {

    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.moveTo(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.moveTo(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.moveTo(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
