/*
 * Callback subclass for the load-error state; it reports LoadStatus.ERROR and leaves the given
 * view unchanged.
 */
package cn.obsarix.comlib.loadinglayout;

import android.content.Context;
import android.view.View;

import cn.obsarix.comlib.LoadStatus;

import com.kingja.loadsir.callback.Callback;

/**
 * 文件名：ErrorCallback
 * 描述：加载失败默认布局
 */
public final class ErrorCallback extends Callback {
    @Override
    public int j() {
        return LoadStatus.ERROR;
    }

    /**
     * Empty body: nothing happens to the context or view.
     */
    @Override
    public void m(Context context, View view) {

    }
}
