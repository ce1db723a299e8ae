// Stand-in for the Flutter engine's ShimPluginRegistry (not served): gives a v1 plugin a
// Registrar over an engine, as the generated registrant does for plugins with registerWith.
package io.flutter.embedding.engine.plugins.shim;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class ShimPluginRegistry {

    private final FlutterEngine engine;

    public ShimPluginRegistry(FlutterEngine engine) {
        this.engine = engine;
    }

    public PluginRegistry.Registrar registrarFor(String pluginKey) {
        return new PluginRegistry.Registrar() {
            @Override
            public Activity activity() {
                return engine.getPlugins().getActivity();
            }

            @Override
            public Context context() {
                return engine.getPlugins().getApplicationContext();
            }

            @Override
            public Context activeContext() {
                Activity activity = activity();
                return activity != null ? activity : context();
            }

            @Override
            public BinaryMessenger messenger() {
                return engine.getDartExecutor();
            }

            @Override
            public PlatformViewRegistry platformViewRegistry() {
                return engine.getPlatformViewRegistry();
            }

            @Override
            public PluginRegistry.Registrar addRequestPermissionsResultListener(
                    PluginRegistry.RequestPermissionsResultListener listener) {
                engine.getPlugins().addRequestPermissionsResultListener(listener);
                return this;
            }
        };
    }
}
