/*
 * Complaint dialog created through its Builder. It lists preset reasons from a string-array
 * resource and can switch to a free-text panel with a character counter and a submit button.
 * Picking a reason and submitting text both go through submit, which passes the text to the
 * listener and dismisses the dialog. Colors and backgrounds come from the shared
 * ColorThemeManager, so its mode at build time decides the look.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.beizi.adn.R;

import xyz.calretra.common.v2.log.SDKLog;

public class ComplaintDialog extends Dialog {
    /**
     * Set only after the chained constructor has run every init step, so nothing during
     * construction may read it; submit is its first user.
     */
    private Builder builder;
    private RecyclerView reasonsList;
    private ImageView closeView;
    private TextView otherSuggestView;
    private TextView otherSuggestTitle;
    private EditText inputEditText;
    private TextView numberTextView;
    private TextView submitView;
    private RelativeLayout normalUi;
    private RelativeLayout otherSuggestLayout;
    private RelativeLayout containerLayout;

    /**
     * Order matters: initViews assigns every view field that the adapter, watcher and listener
     * steps use.
     */
    private ComplaintDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
        initAdapter();
        initTextWatcher();
        initListeners();
    }

    private ComplaintDialog(Builder builder) {
        this(builder.context, R.style.calretra_complaint_dialog);
        this.builder = builder;
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void initListeners() {
        // 关闭
        closeView.setOnClickListener(this::onCloseClick);
        // 提交
        submitView.setOnClickListener(this::onSubmitClick);
    }

    /**
     * The dialog is dismissed whenever the free-text layout is GONE or VISIBLE; the panels are
     * toggled only while it is INVISIBLE.
     */
    private void onCloseClick(View view) {
        if (otherSuggestLayout.getVisibility() == View.INVISIBLE) {
            toggleSuggestView();
        } else {
            dismissIfShowing();
        }
    }

    /**
     * 提交
     */
    private void onSubmitClick(View view) {
        // The text watcher keeps the submit button disabled until the field holds at least one
        // character.
        String suggestText = inputEditText.getText().toString();
        submit(suggestText);
    }

    private void initTextWatcher() {
        otherSuggestView.setOnClickListener(this::onSuggestClick);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables submit for any non-empty text and shows its length in the counter, so
                // "abc" shows "3".
                if (charSequence != null) {
                    setSubmitEnabled(!charSequence.toString().isEmpty());
                    numberTextView.setText(String.valueOf(charSequence.length()));
                } else {
                    setSubmitEnabled(false);
                    numberTextView.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setSubmitEnabled(boolean enabled) {
        ViewStyleUtils.applyBackground(
                getContext(),
                submitView,
                enabled ? "" : "",
                0,
                "",
                10);
        // Enabled state uses black text and disabled state white text, and setEnabled stops clicks
        // on an empty field.
        submitView.setTextColor(enabled ? Color.BLACK : Color.WHITE);
        submitView.setEnabled(enabled);
    }

    private void onSuggestClick(View view) {
        toggleSuggestView();
    }

    private void onReasonSelected(View view, int position, String reason) {
        submit(reason);
    }

    private void displayKeyboard(EditText editText) {
        editText.requestFocus();
        //显示软键盘
        Handler handler = new Handler();
        // Focus is requested at once, but the keyboard opens 100 ms later on the Handler of the
        // calling thread, which therefore needs a Looper.
        handler.postDelayed(() -> showKeyboard(editText), 100);
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制显示键盘
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard(EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must still be attached for the hide request
        // to apply.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void toggleSuggestView() {
        // normalUi holds the state: a visible reason list switches to the free-text panel and
        // raises the keyboard, otherwise the list returns and the keyboard hides.
        if (normalUi.getVisibility() == View.VISIBLE) {
            normalUi.setVisibility(View.GONE);
            otherSuggestLayout.setVisibility(View.VISIBLE);
            displayKeyboard(inputEditText);
        } else {
            normalUi.setVisibility(View.VISIBLE);
            otherSuggestLayout.setVisibility(View.GONE);
            hideKeyboard(inputEditText);
        }
    }

    private void submit(String reason) {
        // Without a listener the dialog still dismisses, so the chosen reason goes nowhere.
        if (builder.complaintListener != null)
            builder.complaintListener.onComplaint(reason);
        dismissIfShowing();
    }

    private void initAdapter() {
        ReasonAdapter reasonAdapter = new ReasonAdapter(getContext());
        // A preset reason goes straight to submit without passing through the free-text panel.
        reasonAdapter.setListener(this::onReasonSelected);
        reasonsList.setAdapter(reasonAdapter);
    }

    private void initViews() {
        View contentView = View.inflate(getContext(), R.layout.asnp_complain_dialog, null);
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerLayout = contentView.findViewById(R.id.complain_dialog_container_rl);
        reasonsList = contentView.findViewById(R.id.complain_reasons_list_recycleview);
        closeView = contentView.findViewById(R.id.complain_dialog_close_view);
        otherSuggestView = contentView.findViewById(R.id.complain_other_suggest_view);
        otherSuggestTitle = contentView.findViewById(R.id.complain_other_suggest_title);
        normalUi = contentView.findViewById(R.id.complain_normal_ui);
        otherSuggestLayout = contentView.findViewById(R.id.complain_other_suggest_layout);
        inputEditText = contentView.findViewById(R.id.complain_input_other_edittext);
        numberTextView = contentView.findViewById(R.id.complain_other_suggest_number_textview);
        submitView = contentView.findViewById(R.id.complain_other_suggest_submit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reasonsList.setLayoutManager(linearLayoutManager);


        // Theme failures are swallowed so the dialog still builds with the layout's default look.
        try {
            applyTheme();
        } catch (Exception ignored) {

        }
    }

    private void applyTheme() {
        try {
            // 容器背景
            if (ColorThemeManager.getInstance().isDarkMode()) {
                containerLayout.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.asnp_complaint_dialog_shape_black));
            } else {
                containerLayout.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.asnp_complaint_dialog_shape));
            }

            // Each resolved color passes through Color.parseColor, which throws on a malformed
            // string; the catch logs it and skips every style call after the failing one.
            otherSuggestView.setHintTextColor(Color.parseColor(ColorThemeManager.getInstance().resolveColor("")));
            inputEditText.setHintTextColor(Color.parseColor(ColorThemeManager.getInstance().resolveColor("")));
            inputEditText.setTextColor(Color.parseColor(ColorThemeManager.getInstance().resolveColor("")));
            otherSuggestTitle.setTextColor(Color.parseColor(ColorThemeManager.getInstance().resolveColor("")));
            ViewStyleUtils.applyBackground(getContext(), submitView, ColorThemeManager.getInstance().resolveColor(""), 0, "", 10);
            ViewStyleUtils.applyBackground(getContext(), inputEditText, ColorThemeManager.getInstance().resolveColor(""), 0, "", 3);
        } catch (Exception e) {
            SDKLog.stack(e);
        }
    }

    public static class Builder {
        /**
         * Optional; when it is left unset, submit only dismisses the dialog.
         */
        private ComplaintListener complaintListener;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog build() {
            return new ComplaintDialog(this);
        }

        public Builder setListener(ComplaintListener listener) {
            complaintListener = listener;
            return this;
        }
    }

    /**
     * Also extends the dismiss, cancel and show listener interfaces, but this dialog itself only
     * calls onComplaint.
     */
    public interface ComplaintListener extends DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, DialogInterface.OnShowListener {
        void onComplaint(String reason);
    }

    private static class ReasonViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final View divider;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.complain_item_multi_one_title);
            divider = itemView.findViewById(R.id.complain_reason_item_divider);
        }
    }

    /**
     * Raw adapter type, so onBindViewHolder casts to ReasonViewHolder; the cast holds because
     * onCreateViewHolder creates only that holder type.
     */
    private static class ReasonAdapter extends RecyclerView.Adapter {
        private final Context context;
        private final String[] reasons;
        private OnReasonSelectedListener listener;

        private ReasonAdapter(Context context) {
            this.context = context;
            reasons = context.getResources().getStringArray(R.array.complain_list);
        }

        private void setListener(OnReasonSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public ReasonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with a null parent, so the root layout params in the item layout are not
            // applied.
            View reasonView = View.inflate(context, R.layout.asnp_complain_item_multi_one, null);
            return new ReasonViewHolder(reasonView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindReason((ReasonViewHolder) viewHolder, i);
        }

        public void bindReason(ReasonViewHolder viewHolder, int i) {
            // getItemCount reports zero for a null or empty array, so this guard keeps bindReason
            // from indexing into no reasons.
            if (reasons != null && reasons.length > 0) {
                String reason = reasons[i];
                viewHolder.title.setText(reason);
                // The base text color is inverted in dark mode: 0x33 is 51, 255-51=204, giving
                // "#FFCCCCCC".
                viewHolder.title.setTextColor(Color.parseColor(ColorThemeManager.getInstance().resolveColor("#333333")));
                if (i == reasons.length - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                }
                viewHolder.itemView.setOnClickListener(view -> notifyReasonSelected(viewHolder, reason, view));
            }
        }

        @Override
        public int getItemCount() {
            return reasons != null ? reasons.length : 0;
        }

        private void notifyReasonSelected(ReasonViewHolder viewHolder, String reason, View view) {
            if (listener != null) {
                // Reports the row's current layout position rather than the index captured at bind
                // time.
                listener.onReasonSelected(view, viewHolder.getLayoutPosition(), reason);
            }
        }
    }

    private interface OnReasonSelectedListener {
        void onReasonSelected(View view, int i, String reason);
    }
}
