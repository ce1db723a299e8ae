package com.garlerio.ookcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlerio.ookcam.fragment.HomeFragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import xb.PageManager;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static ViewGroup pageIn(ViewGroup container) {
        return (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void playPageSitsInContainerWithItsTopBarRemoved() {
        PlayActivity first = Robolectric.buildActivity(PlayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pageIn(first.findViewById(R.id.container)).getChildCount());

        // Pages are ready now: the next play page goes in at once.
        PlayActivity second = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertEquals(3, pageIn(second.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void homePageSitsInContainer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(1);
        host.setContentView(root);
        host.getSupportFragmentManager().beginTransaction().add(1, new HomeFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pageIn(host.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void pagesReadyAfterTheScreenIsGoneAddNothing() throws Exception {
        Field ready = PageManager.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, false);
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout root = new FrameLayout(home.get());
        root.setId(1);
        home.get().setContentView(root);
        home.get().getSupportFragmentManager().beginTransaction().add(1, new HomeFragment()).commit();
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class).create();
        home.pause().stop().destroy();
        play.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PageManager.isReady());
    }

    @Test
    public void rowTapOpensDetailWithItsItem() {
        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.item_list);
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("item_id"));

        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        assertEquals("Details about Item: 2", ((TextView) detail.findViewById(R.id.item_detail)).getText().toString());
        assertEquals("Item 2", ((CollapsingToolbarLayout) detail.findViewById(R.id.toolbar_layout)).getTitle());
    }
}
