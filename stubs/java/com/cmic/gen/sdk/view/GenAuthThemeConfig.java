// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served): the auth page's
// look. The stand-in page (GenLoginAuthActivity) uses the content view, login button text and
// listeners, privacy text and state, and theme; the other settings are taken and not drawn.
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {

    public final View authContentView;
    public final String logBtnText;
    public final GenLoginClickListener logBtnClickListener;
    public final GenCheckedChangeListener checkedChangeListener;
    public final String privacyText;
    public final boolean privacyState;
    public final int themeId;

    private GenAuthThemeConfig(Builder b) {
        authContentView = b.authContentView;
        logBtnText = b.logBtnText;
        logBtnClickListener = b.logBtnClickListener;
        checkedChangeListener = b.checkedChangeListener;
        privacyText = b.privacyText;
        privacyState = b.privacyState;
        themeId = b.themeId;
    }

    public static class Builder {
        private View authContentView;
        private String logBtnText = "本机号码一键登录";
        private GenLoginClickListener logBtnClickListener;
        private GenCheckedChangeListener checkedChangeListener;
        private String privacyText = "";
        private boolean privacyState;
        private int themeId = -1;

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }

        public Builder setAuthContentView(View view) {
            authContentView = view;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            return setLogBtnText(text);
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            logBtnClickListener = listener;
            return this;
        }

        public Builder setGenCheckedChangeListener(GenCheckedChangeListener listener) {
            checkedChangeListener = listener;
            return this;
        }

        /** The text with $$operator clause$$ markers, then up to four (name, url) clause pairs. */
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                String name3, String url3, String name4, String url4) {
            privacyText = text.replace("$$", "");
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setThemeId(int id) {
            themeId = id;
            return this;
        }

        public Builder setAppLanguageType(int a) {
            return this;
        }

        public Builder setAuthPageActIn(String a, String b) {
            return this;
        }

        public Builder setAuthPageActOut(String a, String b) {
            return this;
        }

        public Builder setAuthPageWindowMode(int a, int b) {
            return this;
        }

        public Builder setBackButton(boolean a) {
            return this;
        }

        public Builder setCheckBoxImgPath(String a, String b, int c, int d) {
            return this;
        }

        public Builder setCheckBoxLocation(int a) {
            return this;
        }

        public Builder setCheckTipText(String a) {
            return this;
        }

        public Builder setCheckedImgPath(String a) {
            return this;
        }

        public Builder setUncheckedImgPath(String a) {
            return this;
        }

        public Builder setClauseColor(int a, int b) {
            return this;
        }

        public Builder setClauseLayoutResID(int a, String b) {
            return this;
        }

        public Builder setClauseStatusColor(int a) {
            return this;
        }

        public Builder setFitsSystemWindows(boolean a) {
            return this;
        }

        public Builder setLogBtn(int a, int b) {
            return this;
        }

        public Builder setLogBtnImgPath(String a) {
            return this;
        }

        public Builder setLogBtnMargin(int a, int b) {
            return this;
        }

        public Builder setLogBtnOffsetY(int a) {
            return this;
        }

        public Builder setLogBtnOffsetY_B(int a) {
            return this;
        }

        public Builder setLogBtnTextColor(int a) {
            return this;
        }

        public Builder setNavColor(int a) {
            return this;
        }

        public Builder setNavTextColor(int a) {
            return this;
        }

        public Builder setNavTextSize(int a) {
            return this;
        }

        public Builder setNumFieldOffsetY(int a) {
            return this;
        }

        public Builder setNumFieldOffsetY_B(int a) {
            return this;
        }

        public Builder setNumberColor(int a) {
            return this;
        }

        public Builder setNumberOffsetX(int a) {
            return this;
        }

        public Builder setNumberSize(int a, boolean b) {
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean a) {
            return this;
        }

        public Builder setPrivacyMargin(int a, int b) {
            return this;
        }

        public Builder setPrivacyOffsetY(int a) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int a) {
            return this;
        }

        public Builder setPrivacyText(int a, int b, int c, boolean d, boolean e) {
            return this;
        }

        public Builder setStatusBar(int a, boolean b) {
            return this;
        }

        public Builder setWebDomStorage(boolean a) {
            return this;
        }
    }
}
