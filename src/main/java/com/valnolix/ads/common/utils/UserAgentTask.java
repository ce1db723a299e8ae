/*
 * Runnable that hands its UserAgentManager and context to UserAgentManager.refreshUserAgent, so
 * the refresh can run on another thread.
 */
package com.valnolix.ads.common.utils;

import android.content.Context;

public final class UserAgentTask implements Runnable {
  public final UserAgentManager agentCache;
  public final Context context;

  public UserAgentTask(UserAgentManager cache, Context ctx) {
    this.agentCache = cache;
    this.context = ctx;
  }

  @Override
  public final void run() {
    UserAgentManager.refreshUserAgent(this.agentCache, this.context);
  }
}
