/*
 * Exposes one existing RelativeLayout to Flutter by registering a view factory for it when the
 * plugin attaches to an engine; detaching does nothing.
 */
package app.platformview;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class RelativeLayoutPlugin implements FlutterPlugin {

    RelativeLayout layout;

    public RelativeLayoutPlugin(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // The Dart side must request view type "ToAndroidView" exactly, and every view it creates
        // returns this same layout instance.
        binding.getPlatformViewRegistry().registerViewFactory("ToAndroidView", new RelativeLayoutViewFactory(layout));
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }
}
