/*
 * Shows the playback page from PageManager in its container, with a back button that hands the
 * press to the hosting activity's back handling. The page is added at once when PageManager is
 * ready. Otherwise it is added through a state callback, only on success and only while the
 * container still exists. One child of the page's inner layout is removed before the page view is
 * attached. Lifecycle calls are forwarded to the page once it exists, and each resume also hides
 * the soft keyboard.
 */
package com.garlerio.ookcam.fragment;

import ac.PlayPageView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.garlerio.ookcam.R;

import xb.PageManager;
import yb.PageStateCallback;

public class PlayFragment extends Fragment {

    private ImageView backButton;
    FrameLayout container;
    private PlayPageView pageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pageView != null) {
            pageView.onCreate();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(2131558835, container, false);

        this.container = inflate.findViewById(R.id.container);
        backButton = inflate.findViewById(2131361991);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        if (PageManager.isReady()) {
            addPageView();
        } else {
            // add the page once it becomes available
            PageManager.registerPageStateCallback(new PageStateCallback() {
                @Override
                public void pageStateChange(boolean isSuccess) {
                    // container is null after onDestroyView, so a callback arriving after the view
                    // is gone adds nothing.
                    if (isSuccess && PlayFragment.this.container != null) {
                        addPageView();
                    }
                }
            });
        }
        return inflate;
    }

    private void addPageView() {
        pageView = PageManager.createPlayPageView(requireActivity());
        if (pageView.getView() != null) {
            // The casts assume that the page's root and its first child are both ViewGroups, and
            // the inner layout must have at least four children for index 3 to exist.
            ViewGroup v = (ViewGroup) pageView.getView();
            ViewGroup layout = (ViewGroup) v.getChildAt(0);
            // drop the fourth child of the page's inner layout
            layout.removeViewAt(3);
            // The child is removed before the page is attached, so the container never shows it.
            container.addView(pageView.getView());
            // Catches the page up when it arrives after the fragment has already resumed.
            if (Lifecycle.State.RESUMED == getLifecycle().getCurrentState()) {
                pageView.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pageView != null) {
            pageView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageView != null) {
            pageView.onResume();
        }

        // hide the keyboard
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageView != null) {
            pageView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pageView != null) {
            pageView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageView != null) {
            pageView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a PageManager callback still pending after the view is gone skips
        // addPageView.
        container = null;
    }

    /**
     * hide the soft keyboard
     */
    private void hideKeyboard(){
        // requireActivity throws if the fragment is detached; the currently focused view supplies
        // the window token that the keyboard is hidden from.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden unless an input method is active and a view holds focus with a window
        // token; HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        if (imm.isActive() && requireActivity().getCurrentFocus() != null){
            if (requireActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
