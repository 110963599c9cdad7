/*
 * Callback subclass for the loading state; it reports LoadStatus.LOADING and answers true from its
 * context-and-view check.
 */
package cn.obsarix.comlib.loadinglayout;

import android.content.Context;
import android.view.View;

import cn.obsarix.comlib.LoadStatus;

import com.kingja.loadsir.callback.Callback;

/**
 * 文件名：LoadingCallBack
 * 描述：加载默认布局
 */
public final class LoadingCallBack extends Callback {

    @Override
    public int j() {
        return LoadStatus.LOADING;
    }

    @Override
    public boolean l(Context context, View view) {
        return true;
    }
}
