/*
 * Subclass of the push SDK's PushService that adds no behavior of its own.
 */
package com.dralenex.getui_push;

import com.igexin.sdk.PushService;

public class GePushService extends PushService {
}
