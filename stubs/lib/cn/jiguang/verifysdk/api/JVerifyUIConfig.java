// Stand-in for JVerification's auth page style (cn.jiguang.verifysdk): there is no auth page, so nothing is kept.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.List;

public final class JVerifyUIConfig {
    public interface JVerifyUIClickCallback {
        void onClicked(Context context, View view);
    }

    public static final class Builder {
        public Builder setLogoHidden(boolean v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnImgPath(String v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLoadingView(View view, Animation animation) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyText(String before, String after) { return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setPrivacyMarginB(int v) { return this; }
        public Builder setPrivacyMarginL(int v) { return this; }
        public Builder setPrivacyMarginR(int v) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean v) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean v) { return this; }
        public Builder setCheckedImgPath(String v) { return this; }
        public Builder setUncheckedImgPath(String v) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setPrivacyCheckboxSize(int v) { return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { return this; }
        public Builder setStatusBarTransparent(boolean v) { return this; }
        public Builder setStatusBarDarkMode(boolean v) { return this; }
        public Builder setNavHidden(boolean v) { return this; }
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
