// Stand-in for AndroidX FragmentManager (not served): runs each transaction at once and keeps the
// added fragments in step with its activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Integer> containers = new ArrayList<>();
    private Lifecycle.State state = Lifecycle.State.CREATED;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    void add(int containerViewId, Fragment fragment, boolean replace) {
        if (replace) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (containers.get(i) == containerViewId) {
                    remove(fragments.get(i));
                }
            }
        }
        fragments.add(fragment);
        containers.add(containerViewId);
        fragment.activity = activity;
        fragment.onCreate(null);
        fragment.state = Lifecycle.State.CREATED;
        ViewGroup container = activity.findViewById(containerViewId);
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        fragment.view = view;
        if (view != null && container != null) {
            container.addView(view);
        }
        step(fragment, state);
    }

    private void remove(Fragment fragment) {
        step(fragment, Lifecycle.State.DESTROYED);
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        int i = fragments.indexOf(fragment);
        fragments.remove(i);
        containers.remove(i);
    }

    void moveTo(Lifecycle.State target) {
        state = target;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            step(fragment, target);
        }
    }

    private static void step(Fragment f, Lifecycle.State target) {
        while (f.state != target && f.state != Lifecycle.State.DESTROYED) {
            if (f.state.compareTo(target) < 0) {
                if (f.state == Lifecycle.State.CREATED) {
                    f.state = Lifecycle.State.STARTED;
                    f.onStart();
                } else {
                    f.state = Lifecycle.State.RESUMED;
                    f.onResume();
                }
            } else if (f.state == Lifecycle.State.RESUMED) {
                f.state = Lifecycle.State.STARTED;
                f.onPause();
            } else if (f.state == Lifecycle.State.STARTED) {
                f.state = Lifecycle.State.CREATED;
                f.onStop();
            } else {
                f.onDestroyView();
                f.state = Lifecycle.State.DESTROYED;
                f.onDestroy();
            }
        }
    }
}
