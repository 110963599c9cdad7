// Stand-in for JVerification one-key login (cn.jiguang.verifysdk): the token names the number set by setPhoneNumber or app.onekey.phone.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class JVerificationInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String phoneNumber;

    /** The number this device's carrier would confirm; null means none (login fails, the app offers SMS). */
    public static void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        MAIN.post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void clearPreLoginCache() {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        MAIN.post(() -> listener.onResult(7000, "预取号成功", new JSONObject()));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener events) {
        String phone = phoneNumber != null ? phoneNumber : System.getProperty("app.onekey.phone");
        MAIN.post(() -> {
            if (phone == null || phone.isEmpty()) {
                listener.onResult(6001, "no number", "", null);
            } else {
                listener.onResult(6000, "onekey:" + phone, "", null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }

    public interface RequestCallback<T> {
        void onResult(int code, T result);
    }

    public interface PreLoginListener {
        void onResult(int code, String content, JSONObject operatorReturn);
    }

    public interface VerifyListener {
        void onResult(int code, String content, String operator, JSONObject operatorReturn);
    }
}
