package xyz.calretra.ad;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;

/**
 * A text node whose width follows its content (tags, app info), styled from its view model.
 */
public class WrapContentView extends BaseInteractionView {

    public WrapContentView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    @Override
    protected void bindContent() {
        ViewModel viewModel = renderModel != null ? renderModel.getView() : null;
        if (viewModel == null) {
            return;
        }
        setText(viewModel.getTitle());
        if (viewModel.getFontSize() > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewModel.getFontSize());
        }
    }
}
