// Stand-in for JVerification's auth page events (cn.jiguang.verifysdk): no auth page, so no events.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
