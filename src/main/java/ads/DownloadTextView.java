/*
 * Interaction text view whose label comes from the render config's variant: the download text when
 * the render-with-download flag is set, else the default text. Without ad data or a render config
 * it falls back to the parent's text logic, and onText ignores incoming text.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import biz.beizi.adn.ad.ad.nativead.render.view.asnp.interaction.InteractionTextView;

public class DownloadTextView extends InteractionTextView implements AdTextListener {
    private boolean renderWithDownload;

    public DownloadTextView(Context context) {
        super(context);
    }

    @Override
    public void onText(String text) {

    }

    @Override
    protected void updateText() {
        if (adData != null && adData.getRenderConfig() != null) {
            StyleInfo.Variant variant = adData.getRenderConfig().getVariant();
            // A null variant skips both paths and does not call super, so the label stays as it
            // was.
            if (variant != null) {
                String text = "";
                if (renderWithDownload) {
                    TextInfo.Content downloadContent = variant.getDownloadContent();
                    if (downloadContent != null) {
                        text = downloadContent.getText();
                    }
                } else {
                    TextInfo.Content downloadContent = variant.getDefaultContent();
                    if (downloadContent != null) {
                        text = downloadContent.getText();
                    }
                }
                // Empty text leaves the earlier label in place instead of clearing it.
                if (!TextUtils.isEmpty(text)) {
                    setText(text);
                }

            }
        } else {
            super.updateText();
        }
    }

    @Override
    public void setRenderWithDownload(boolean renderWithDownload) {
        // Takes effect on the next updateText call; setting the flag does not refresh the text.
        this.renderWithDownload = renderWithDownload;
    }
}
