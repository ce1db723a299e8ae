package xyz.calretra.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import ads.ComplaintDialog;

/**
 * The complaint dialog: the SDK's ComplaintDialog, spoken to in this package's terms.
 */
public final class AdDialogHelper {

    private AdDialogHelper() {
    }

    public interface DialogCallback {
        /** A reason was picked or written. */
        void onConfirm(String reason);

        void onCancel(DialogInterface dialog);

        void onShow(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);
    }

    public static class DialogBuilder {
        private final ComplaintDialog.Builder builder;

        public DialogBuilder(Context context) {
            builder = new ComplaintDialog.Builder(context);
        }

        public DialogBuilder setCallback(final DialogCallback callback) {
            builder.setListener(new ComplaintDialog.ComplaintListener() {
                @Override
                public void onComplaint(String reason) {
                    callback.onConfirm(reason);
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.onCancel(dialog);
                }

                @Override
                public void onShow(DialogInterface dialog) {
                    callback.onShow(dialog);
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDismiss(dialog);
                }
            });
            return this;
        }

        public Dialog create() {
            return builder.build();
        }
    }
}
