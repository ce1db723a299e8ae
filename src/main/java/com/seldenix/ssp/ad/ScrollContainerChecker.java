/*
 * Walks up a view's parent chain and reports what kind of scrolling container is nearest: a scroll
 * or paging container gives true, a list container gives false, and neither gives null.
 */
package com.seldenix.ssp.ad;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 沿 ViewGroup 的父容器向上查找滚动类控件：
 * 先遇到 ScrollView、HorizontalScrollView、NestedScrollView、ViewPager、ViewPager2 时返回 true，
 * 先遇到 AbsListView、RecyclerView 时返回 false，都没有遇到或出错时返回 null
 */
public abstract class ScrollContainerChecker {
    /**
     * The result has three states, so callers must check for null before unboxing it; a null
     * argument also gives null.
     */
    public static Boolean isInScrollContainer(ViewGroup adContainer) {
        if (null == adContainer) {
            return null;
        }
        try {
            ViewParent parent = adContainer.getParent();
            // Stops at the first parent that is not a ViewGroup, including null for a container
            // that has no parent.
            while (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                // The nearest match wins: a container in a RecyclerView row that sits inside a
                // ScrollView meets the RecyclerView first and returns false.
                if (viewGroup instanceof ScrollView ||
                        viewGroup instanceof HorizontalScrollView ||
                        viewGroup instanceof NestedScrollView ||
                        viewGroup instanceof ViewPager ||
                        viewGroup instanceof ViewPager2) {
                    return true;
                }
                if (viewGroup instanceof AbsListView ||
                        viewGroup instanceof RecyclerView) {
                    return false;
                }
                parent = parent.getParent();
            }
        } catch (Exception ignored) {

        }

        // Reached when no listed container was found or a call threw.
        return null;
    }
}
