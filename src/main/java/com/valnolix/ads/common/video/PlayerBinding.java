/*
 * Links a ControlListener implementation to its VideoPlayerView through the owner field.
 */
package com.valnolix.ads.common.video;

public final class PlayerBinding implements ControlListener {
   public final VideoPlayerView owner;

   public PlayerBinding(VideoPlayerView owner) {
      this.owner = owner;
   }
}
