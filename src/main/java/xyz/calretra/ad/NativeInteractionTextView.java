/*
 * Interaction listener view that shows the render model's view title as its text.
 */
package xyz.calretra.ad;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.calretra.ad.ad.nativead.render.view.asnp.interaction.InteractionListenerView;

public class NativeInteractionTextView extends InteractionListenerView {

    public NativeInteractionTextView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindContent() {
        // Leaves the text unchanged when there is no render model or view config.
        if (renderModel != null && renderModel.getView() != null) {
            setText(renderModel.getView().getTitle());
        }
    }
}
