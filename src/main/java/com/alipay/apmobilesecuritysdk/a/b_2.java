/*
 * Assembles a DeviceInfo from the extras map and from identifiers looked up with the context. The
 * public a fills the ids and tokens through the private overload, then sets extra from e_2.a. For
 * both umid and apdid the d_2 lookup is tried first, and the a_2 lookup only when that leaves the
 * id empty. The preferred id and token are umid's pair when umid is non-empty, otherwise apdid's
 * pair.
 */
package com.alipay.apmobilesecuritysdk.a;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.d.e_2;
import com.alipay.apmobilesecuritysdk.e.c;
import com.alipay.apmobilesecuritysdk.e.h_2;
import com.alipay.apmobilesecuritysdk.otherid.UmidSdkWrapper;

import java.util.Map;

import model.DeviceInfo;
import util.StringUtils;

public class b_2 {
    public static DeviceInfo a(Context app, Map<String, String> extras) {
        DeviceInfo deviceInfo = new DeviceInfo();
        a(app, deviceInfo, extras);
        deviceInfo.extra = e_2.a(app, extras);
        return deviceInfo;
    }

    private static void a(Context context, DeviceInfo deviceInfo, Map<String, String> extras) {
        // Each of the three extras falls back to "" when its key is absent.
        String appName = StringUtils.getOrDefault(extras, "appName", "");
        String sessionId = StringUtils.getOrDefault(extras, "sessionId", "");
        String rpcVersion = StringUtils.getOrDefault(extras, "rpcVersion", "");
        // a_2.a runs even when sessionId wins below; its result is only the fallback tid.
        String tid = a_2.a(context, appName);
        String securityToken = UmidSdkWrapper.getSecurityToken(context);
        String deviceId = h_2.d(context);
        if (StringUtils.hasText(sessionId)) {
            deviceInfo.tid = sessionId;
        } else {
            deviceInfo.tid = tid;
        }
        deviceInfo.securityToken = securityToken;
        deviceInfo.deviceId = deviceId;
        deviceInfo.platform = "android";
        String umid = "";
        String umidToken = "";
        c cachedInfo = com.alipay.apmobilesecuritysdk.e.d_2.d(context);
        if (cachedInfo != null) {
            umid = cachedInfo.a;
            umidToken = cachedInfo.c;
        }
        // If the a_2 lookup returns null, umidToken keeps whatever the d_2 lookup set, even though
        // umid stays empty.
        if (StringUtils.isEmpty(umid)) {
            com.alipay.apmobilesecuritysdk.e.b_2 backupInfo = com.alipay.apmobilesecuritysdk.e.a_2.d(context);
            if (backupInfo != null) {
                umid = backupInfo.a;
                umidToken = backupInfo.c;
            }
        }
        String apdid = "";
        String apdidToken = "";
        c cachedInfo2 = com.alipay.apmobilesecuritysdk.e.d_2.e(context);
        if (cachedInfo2 != null) {
            apdid = cachedInfo2.a;
            apdidToken = cachedInfo2.c;
        }
        if (StringUtils.isEmpty(apdid)) {
            com.alipay.apmobilesecuritysdk.e.b_2 backupInfo2 = com.alipay.apmobilesecuritysdk.e.a_2.e(context);
            if (backupInfo2 != null) {
                apdid = backupInfo2.a;
                apdidToken = backupInfo2.c;
            }
        }
        deviceInfo.umid = umid;
        deviceInfo.apdid = apdid;
        deviceInfo.rpcVersion = rpcVersion;
        // Example: umid empty and apdid "X" with token "T" gives preferredId "X" and
        // preferredToken "T"; a non-empty umid always wins over apdid.
        if (StringUtils.isEmpty(umid)) {
            deviceInfo.preferredId = apdid;
            deviceInfo.preferredToken = apdidToken;
            return;
        }
        deviceInfo.preferredId = umid;
        deviceInfo.preferredToken = umidToken;
    }
}
