// Stand-in for the Flutter engine's TextureRegistry (not served). FlutterEngine gives one that
// hands out SurfaceTextures numbered from 0.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {

    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
