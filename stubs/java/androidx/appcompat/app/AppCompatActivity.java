// Stand-in for AndroidX AppCompat's AppCompatActivity (not served): a FragmentActivity that keeps
// the Toolbar it is given as its action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private Toolbar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        supportActionBar = toolbar;
    }
}
