/*
 * Hosts a page view built by PageManager inside the container of its own layout. If PageManager is
 * ready when the view is created, the page is added at once. Otherwise a state callback adds it
 * later, but only on success and only while the container still exists. Once pageView is assigned,
 * each fragment lifecycle call is forwarded to it, so the page follows the fragment from start to
 * destroy.
 */
package com.garlerio.ookcam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.garlerio.ookcam.R;

import xb.PageManager;
import yb.PageStateCallback;
import zb.EventCallback;
import zb.PageView;
import zb.ViewCallback;

public class HomeFragment extends Fragment {

    private PageView pageView;
    FrameLayout container;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageView is assigned only in addPageView, which runs from onCreateView or later, so on a
        // fresh instance this check finds null and the page's onCreate is not called here.
        if (pageView != null) {
            pageView.onCreate();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(2131558829, container, false);

        this.container = inflate.findViewById(R.id.container);
        if (PageManager.isReady()) {
            addPageView();
        } else {
            // add the page once it becomes available
            PageManager.registerPageStateCallback(new PageStateCallback() {
                @Override
                public void pageStateChange(boolean isSuccess) {
                    // The null check skips the add when the view has already been destroyed,
                    // because onDestroyView clears the container.
                    if (isSuccess && HomeFragment.this.container != null) {
                        addPageView();
                    }
                }
            });
        }
        return inflate;
    }

    private void addPageView() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        pageView = PageManager.createPageView(requireActivity(), new ViewCallback() {
            @Override
            public void onGDTShow(ADAction action) {

            }

            @Override
            public void onGDTClick(ADAction action) {

            }

            @Override
            public void onCsjShow(ADAction action) {

            }

            @Override
            public void onCsjClick(ADAction action) {

            }

            @Override
            public void onYlhShow(ADAction action) {

            }

            @Override
            public void onYlhClick(ADAction action) {

            }
        }, new EventCallback() {
            @Override
            public void onReceive(String text) {

            }
        });
        // When the page has no view, nothing is added, yet pageView stays set and keeps receiving
        // lifecycle calls.
        if (pageView.getView() != null) {
            container.addView(pageView.getView());
            // On the late-callback path the fragment may already be resumed, so its own onResume
            // forward has already passed; calling pageView.onResume here brings the page up to the
            // same state.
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
        // container is cleared here; a late PageManager callback that runs after this point adds
        // no page.
        container = null;
    }
}
