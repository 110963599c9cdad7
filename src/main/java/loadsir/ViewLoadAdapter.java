/*
 * Wraps any View in a LoadLayout that keeps the view as its success content, putting the
 * LoadLayout at the view's old index with its old params when the view has a parent.
 */
package loadsir;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import com.kingja.loadsir.core.LoadLayout;

public class ViewLoadAdapter implements LoadAdapter {
    @Override
    public LoadLayout wrapContent(Object targetContext, Callback.OnReloadListener rootCallback) {
        View oldContent = (View) targetContext;
        ViewGroup parentGroup = (ViewGroup) oldContent.getParent();
        // 获取TargetView在父ViewGroup中的位置
        int beforeIndex = 0;
        // With no parent the count is 0 and the index stays 0; a view found at index 2 has its
        // LoadLayout put back at index 2.
        int childCount = parentGroup == null ? 0 : parentGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (parentGroup.getChildAt(i) == oldContent) {
                beforeIndex = i;
                break;
            }
        }
        if (parentGroup != null) {
            parentGroup.removeView(oldContent);
        }
        ViewGroup.LayoutParams oldParams = oldContent.getLayoutParams();
        LoadLayout loadLayout = new LoadLayout(oldContent.getContext(), rootCallback);
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent, oldContent.getContext(), rootCallback));
        // A view without a parent gets a LoadLayout that is not attached anywhere, so the caller
        // must place it.
        if (parentGroup != null) {
            parentGroup.addView(loadLayout, beforeIndex, oldParams);
        }
        return loadLayout;
    }

    @Override
    public boolean equals(Object o) {
        // True for any View, so it tests the target's kind, not adapter equality.
        return o instanceof View;
    }
}
