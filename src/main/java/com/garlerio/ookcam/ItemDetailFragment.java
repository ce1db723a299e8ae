/*
 * Shows the details of one entry chosen by its "item_id" argument. onCreate looks the entry up in
 * ItemContent.ITEM_MAP and sets the host's collapsing-toolbar title from it. onCreateView then
 * inflates the layout and fills the detail text from that same entry, so it depends on onCreate
 * having run first.
 */
package com.garlerio.ookcam;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import dc.ItemContent;

/**
 * A fragment representing a single Item detail screen.
 * This fragment is either contained in a {@link ItemListActivity}
 * in two-pane mode or shown by a {@link ItemDetailActivity}.
 */
public class ItemDetailFragment extends Fragment {

    private ItemContent.Item mItem;

    public ItemDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are expected to be set before the fragment is created; an entry is looked up
        // only when the "item_id" key is present.
        if (getArguments().containsKey("item_id")) {
            mItem = ItemContent.ITEM_MAP.get(getArguments().getString("item_id"));

            Activity activity = this.getActivity();
            // The toolbar is searched in the host activity's views, and the null check lets the
            // fragment run in a host layout that lacks it.
            CollapsingToolbarLayout appBarLayout = activity.findViewById(R.id.toolbar_layout);
            if (appBarLayout != null) {
                appBarLayout.setTitle(mItem.content);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558905, container, false);
        // With no id or no matching map entry, mItem stays null and the layout is returned without
        // detail text.
        if (mItem != null) {
            TextView itemTextView = rootView.findViewById(R.id.item_detail);
            itemTextView.setText(mItem.details);
        }
        return rootView;
    }
}
