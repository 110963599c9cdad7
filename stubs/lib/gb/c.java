// Stand-in for the QQ open SDK entry (obfuscated gb.c): QQ is not installed here, so a share reports an error.
package gb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import qq.ShareError;
import qq.ShareListener;

public class c {
    public static c e(String appId, Context context) {
        return new c();
    }

    public void shareToQq(Activity activity, Bundle params, ShareListener listener) {
        listener.onError(new ShareError("未安装QQ"));
    }
}
