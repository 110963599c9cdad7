/*
 * Callback subclass for the empty state; it reports LoadStatus.EMPTY and makes any view it is
 * given non-clickable.
 */
package cn.obsarix.comlib.loadinglayout;

import android.content.Context;
import android.view.View;

import cn.obsarix.comlib.LoadStatus;

import com.kingja.loadsir.callback.Callback;

public final class EmptyCallBack extends Callback {

    @Override
    public int j() {
        return LoadStatus.EMPTY;
    }

    @Override
    public void m(Context context, View view) {
        // A null view is skipped without error.
        if (view != null) {
            view.setClickable(false);
        }
    }
}
