package ac;

import android.view.View;

import zb.PageView;

/** The play page: a content page whose root's first child holds its title, body, footer and top bar. */
public class PlayPageView extends PageView {

    public PlayPageView(View view) {
        super(view);
    }
}
