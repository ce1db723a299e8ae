// Stand-in for the Fission ad SDK (com.zm.fissionsdk): what every Fission ad has.
package com.zm.fissionsdk.api.interfaces;

public interface IFission {
    float getECpm();

    void destroy();

    interface VideoListener {
        void onVideoPlay();

        void onVideoPause();

        void onVideoContinuePlay();

        void onVideoComplete();

        void onVideoError(int code, String msg);
    }
}
