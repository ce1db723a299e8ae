// Stand-in for the Fission ad SDK (com.zm.fissionsdk): a draw (full-screen feed video) ad.
package com.zm.fissionsdk.api.interfaces;

import android.content.Context;
import android.view.View;

public interface IFissionDraw extends IFission {
    void setDrawInteractionListener(DrawInteractionListener listener);

    void setVideoListener(IFission.VideoListener listener);

    void setVideoMute(boolean mute);

    View getDrawView(Context context);

    interface DrawInteractionListener {
        void onShow();

        void onShowFailed(int code, String msg);

        void onClick(View view);
    }
}
