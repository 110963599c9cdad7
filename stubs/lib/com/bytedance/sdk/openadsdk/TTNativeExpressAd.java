// Stand-in for a Pangle express/banner ad (com.bytedance.sdk.openadsdk): renders as a light grey box reading 广告.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTNativeExpressAd {
    private final AdSlot slot;
    private final MediationBaseManager mediationManager;
    private TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.mediationManager = new MediationBaseManager(slot.codeId);
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFEEEEEE);
        view.setTextColor(0xFF999999);
        view.setMinHeight(slot.height);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no dislike menu. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (listener == null || view == null) return;
            listener.onRenderSuccess(view, slot.width, slot.height);
            if (listener != null && view != null) listener.onAdShow(view, 0);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        view = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
