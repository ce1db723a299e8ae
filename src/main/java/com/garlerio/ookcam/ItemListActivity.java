/*
 * Lists the entries of ItemContent.ITEMS and opens one when tapped. onCreate sets two-pane mode
 * from whether the layout has a detail container, then passes that flag and the list to the
 * adapter. The adapter binds each row with its entry stored as the view tag and gives every row
 * one shared click listener. That listener either swaps an ItemDetailFragment into the container
 * or starts ItemDetailActivity, passing the entry id under "item_id", the key the detail fragment
 * reads.
 */
package com.garlerio.ookcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import dc.ItemContent;

import java.util.List;

public class ItemListActivity extends AppCompatActivity {

    private boolean twoPane;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Only the presence of the detail container turns on two-pane mode; otherwise the flag
        // stays false.
        if (findViewById(R.id.item_detail_container) != null) {
            twoPane = true;
        }

        View recyclerView = findViewById(R.id.item_list);
        // This must come after twoPane is set, because the adapter copies the flag once at
        // construction and never sees later changes.
        setupRecyclerView((RecyclerView) recyclerView);
    }

    private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(this, ItemContent.ITEMS, twoPane));
    }

    public static class SimpleItemRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ItemViewHolder> {

        private final ItemListActivity parentActivity;
        private final List<ItemContent.Item> values;
        private final boolean twoPane;
        /**
         * One listener serves every row: it reads the clicked entry back from the view tag set in
         * onBindViewHolder, so it needs no position bookkeeping.
         */
        private final View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemContent.Item item = (ItemContent.Item) view.getTag();
                // replace, rather than add, keeps a single detail fragment in the container, so
                // each tap swaps out the previous one.
                if (twoPane) {
                    Bundle arguments = new Bundle();
                    arguments.putString("item_id", item.id);
                    ItemDetailFragment fragment = new ItemDetailFragment();
                    fragment.setArguments(arguments);
                    parentActivity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.item_detail_container, fragment)
                            .commit();
                } else {
                    // The clicked view's context is used to start the detail activity, and the id
                    // goes as an extra under the same key the fragment reads.
                    Context context = view.getContext();
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    intent.putExtra("item_id", item.id);

                    context.startActivity(intent);
                }
            }
        };

        SimpleItemRecyclerViewAdapter(ItemListActivity parent,
                                      List<ItemContent.Item> items,
                                      boolean twoPane) {
            // The list is stored as given, and row count and binding both read from it.
            values = items;
            parentActivity = parent;
            this.twoPane = twoPane;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_content, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            holder.idView.setText(values.get(position).id);
            holder.contentView.setText(values.get(position).content);

            // The tag and listener are set on every bind because row views are recycled; without
            // this, a reused row would keep the entry it showed before.
            holder.itemView.setTag(values.get(position));
            holder.itemView.setOnClickListener(onItemClickListener);
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            final TextView idView;
            final TextView contentView;

            /**
             * The two text views are found once per row view, so binding does no repeated lookups.
             */
            ItemViewHolder(View view) {
                super(view);
                idView = view.findViewById(R.id.id_text);
                contentView = view.findViewById(R.id.content);
            }
        }
    }
}
