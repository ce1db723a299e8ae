// Stand-in for AndroidX FragmentTransaction (not served): collects adds and replaces and runs them
// on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    private final List<Object[]> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Object[] {containerViewId, fragment, false});
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Object[] {containerViewId, fragment, true});
        return this;
    }

    public int commit() {
        for (Object[] op : ops) {
            manager.add((Integer) op[0], (Fragment) op[1], (Boolean) op[2]);
        }
        ops.clear();
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
