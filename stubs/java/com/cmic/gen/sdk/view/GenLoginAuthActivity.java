// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served): its auth page,
// showing the caller's content view, the privacy box and the login button (see GenAuthnHelper).
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

public class GenLoginAuthActivity extends Activity {

    private GenAuthnHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        helper = GenAuthnHelper.getInstance(this);
        GenAuthThemeConfig config = helper.getAuthThemeConfig();
        if (config.themeId != -1) {
            setTheme(config.themeId);
        }
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config.authContentView != null) {
            if (config.authContentView.getParent() != null) {
                ((ViewGroup) config.authContentView.getParent()).removeView(config.authContentView);
            }
            root.addView(config.authContentView);
        }
        CheckBox privacy = new CheckBox(this);
        privacy.setText(config.privacyText);
        privacy.setChecked(config.privacyState);
        privacy.setContentDescription("同意协议");
        privacy.setOnCheckedChangeListener((box, checked) -> {
            if (config.checkedChangeListener != null) {
                config.checkedChangeListener.onCheckedChanged(checked);
            }
        });
        Button login = new Button(this);
        login.setText(config.logBtnText);
        login.setContentDescription("一键登录");
        login.setOnClickListener((View v) -> helper.onLoginClick(this, privacy.isChecked()));
        root.addView(login);
        root.addView(privacy);
        setContentView(root);
        helper.onPageShown(this);
    }

    @Override
    public void onBackPressed() {
        helper.onBack();
    }
}
