/*
 * Creates a QrPlatformView for each view id Flutter asks for, using the registrar saved at
 * construction. The context and creation arguments are ignored, and StandardMessageCodec is the
 * codec declared for those arguments.
 */
package qrscan;

import android.content.Context;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

class QrPlatformViewFactory extends PlatformViewFactory {

    private PluginRegistry.Registrar registrar;

    QrPlatformViewFactory(PluginRegistry.Registrar registrar) {
        super(StandardMessageCodec.INSTANCE);
        this.registrar = registrar;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        return new QrPlatformView(registrar, id);
    }
}
