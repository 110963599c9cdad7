/*
 * Loading callback like LoadingCallBack: it reports LoadStatus.LOADING and true from the
 * context-and-view check, and also returns true from the no-argument f.
 */
package cn.obsarix.comlib.loadinglayout;

import android.content.Context;
import android.view.View;

import cn.obsarix.comlib.LoadStatus;

import com.kingja.loadsir.callback.Callback;

public final class LoadingHasContentCallBack extends Callback {
    @Override
    public int j() {
        return LoadStatus.LOADING;
    }

    @Override
    public boolean l(Context context, View view) {
        return true;
    }

    @Override
    public boolean f() {
        return true;
    }
}
