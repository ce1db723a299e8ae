/*
 * Decides whether an ad view counts as visible and sets up repeated checks. isViewVisible runs its
 * checks in order: shown, on-screen rect, screen on, VISIBLE, non-zero size, then visible share.
 * It stops at the first failure with a reason code and returns true only for 504.
 * observeVisibility attaches a ViewVisibilityListener to the view's scroll and layout events and
 * posts a VisibilityPollTask to the listener's handler after 100 ms.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

public final class ViewVisibilityUtils {
  private static final String TAG = "ViewUtils";
  /*
   *  The visibility check reason codes,
   *  500: view is not shown, or the check failed
   *  502: view has no visible rect
   *  503: screen is off or the view has no context
   *  504: at least one third of the view is visible
   *  505: view is visible, but less than one third of it
   *  506: view is null
   */

  /**
   * 检查View是否可见
   * 主要检查：
   * 1. View是否被附加到窗口
   * 2. View的visibility是否为VISIBLE
   * 3. View是否有大小（宽高大于0）
   * 4. View是否在屏幕上可见
   *
   * @param view 要检查的View
   * @return 如果View可见返回true，否则返回false
   */
  public static boolean isViewVisible(View view) {
    // Every path through the checks below assigns a code before reaching the log, so the initial 0
    // is never reported.
    int rc = 0;
    if (view == null) {
      Log.w(TAG, "View is null");
      rc = 506;
    }else{

      try {
        // The labeled block lets each failed check leave with break and carry its code to the
        // single log and return point.
        checks:
        {
          // 方法1：检查View是否显示在窗口
          if (!view.isShown()) {  //shown
            rc = 500;
            break checks;
          }

          // 方法2：检查View是否完全不可见
          try {
            Rect globalRect = new Rect();
            // false means no part of the view is on screen, for example when it is scrolled out or
            // clipped by a parent.
            boolean visibleRect = view.getGlobalVisibleRect(globalRect);
            if (!visibleRect) {  //invisible rect
              rc = 502;
              break checks;
            }
          } catch (Exception e) {
            Log.e(TAG, "Error checking partial visibility", e);
            rc = 502;
            break checks;
          }

          //check screen state
          Context context = view.getContext();
          // A missing context or PowerManager gives 503. An exception while reading the screen
          // state is only logged, and the checks continue.
          if (context != null) {
            try {
              PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
              if (powerManager == null) {
                rc = 503;
                break checks;
              }
              //lock screen or sleep
              boolean screenOn = powerManager.isScreenOn();
              if (!screenOn) {
                rc = 503;
                break checks;
              }
            } catch (Exception e) {
              Log.e(TAG, "Error checking screen state", e);
            }
          } else {
            rc = 503;
            break checks;
          }


          // 方法3：检查View的visibility属性
          int visibility = view.getVisibility();
          if (visibility != View.VISIBLE) {  //hidden
            rc = 505;
            break checks;
          }

          // 方法4：检查View的大小是否大于0
          if (view.getWidth() <= 0 || view.getHeight() <= 0) {  //error
            rc = 505;
            break checks;
          }



          //需要保证三分之一可见
          try {
            Rect rect = new Rect();
            boolean visible = view.getGlobalVisibleRect(rect);
            if (!visible || rect.isEmpty()) {
              rc = 505;
              break checks;
            }

            // 检查可见区域是否足够大（至少1x1像素）
            int viewArea = view.getWidth() * view.getHeight();
            if (viewArea <= 1) {
              rc = 505;
              break checks;
            }

            int visibleArea = rect.width() * rect.height();
            if( visibleArea <= 1) {
              rc = 505;
              break checks;
            }

            // Example: a 300x250 view with 300x90 on screen gives 27000 / 75000 = 0.36, at least
            // one third, so 504. With 300x80 showing, the ratio is 0.32 and the result is 505.
            float ratio = (float) visibleArea / viewArea;
            boolean ret = ratio >= 1f / 3;
            if( ret) {
              rc = 504;
            }else{
              rc = 505;
            }
            break checks;

          } catch (Exception e) {
            Log.e(TAG, "Error checking two-thirds visibility", e);
          }

          // Reached only when the area check throws, and that failure counts as 505.
          rc = 505;
        }
      } catch (Exception e) {  //code fatal error
        Log.e(TAG, "Error checking view visibility", e);
        // Unexpected errors outside the inner handlers give 500, the same code as a view that is
        // not shown.
        rc = 500;
      }
    }

    Log.w(TAG," isVisible reason " + rc);
    // Every code other than 504 means not visible, and the codes differ only in the log.
    if( rc == 504) {
      return true;
    }else{
      return false;
    }
  }

  /**
   * Returns null when the view is null or setup throws. Otherwise the listener stays registered on
   * the view tree observer, and nothing here removes it.
   */
  public static ViewVisibilityListener observeVisibility(View view, VisibilityCallback callback) {
    Log.w(TAG, "start check visible, polling: " + true);
    ViewVisibilityListener listener = null;
    if (view != null) {
      try {
        listener = new ViewVisibilityListener(view, callback);
        view.getViewTreeObserver().addOnScrollChangedListener(listener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Enable polling
        if (listener.released) {
          Log.w("ViewVisibleListener", "Listener already released, cannot enable polling");
        } else {
          listener.forceCheck = true;
          listener.pollIntervalMs = Math.max(100L, 100L);
          // Any pending poll for this task is removed before posting, so this path leaves at most
          // one delayed check queued.
          if (listener.handler != null && listener.pollTask != null) {
            listener.handler.removeCallbacks(listener.pollTask);
          }
          if (listener.pollTask == null) {
            listener.pollTask = new VisibilityPollTask(listener);
          }
          if (listener.handler != null) {
            listener.handler.postDelayed(listener.pollTask, listener.pollIntervalMs);
          }
        }
      } catch (Exception e) {
        Log.e(TAG, "Error setting up visibility observer", e);
        listener = null;
      }
    } else {
      Log.w(TAG, "View or listener is null");
    }
    return listener;
  }
}
