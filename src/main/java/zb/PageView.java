package zb;

import android.view.View;

/**
 * A content page: its view and the lifecycle calls its host hands on. The last call is kept in
 * {@link #getState()}.
 */
public class PageView {

    private final View view;
    private String state = "new";

    public PageView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public String getState() {
        return state;
    }

    public void onCreate() {
        state = "created";
    }

    public void onStart() {
        state = "started";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onStop() {
        state = "stopped";
    }

    public void onDestroy() {
        state = "destroyed";
    }
}
