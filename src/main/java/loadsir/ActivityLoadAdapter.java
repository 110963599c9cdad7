/*
 * Swaps an Activity's content view for a LoadLayout that keeps the old view as its success
 * content.
 */
package loadsir;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import com.kingja.loadsir.core.LoadLayout;

public class ActivityLoadAdapter implements LoadAdapter {

    @Override
    public LoadLayout wrapContent(Object targetContext, Callback.OnReloadListener rootCallback) {
        Activity activity = (Activity) targetContext;
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is wrapped, so setContentView must already
        // have run, or getLayoutParams fails on a null child.
        View oldContent = root.getChildAt(0);
        root.removeView(oldContent);
        ViewGroup.LayoutParams oldParams = oldContent.getLayoutParams();
        LoadLayout loadLayout = new LoadLayout(activity, rootCallback);
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent, activity, rootCallback));
        // Index 0 and the old params put the LoadLayout exactly where the content was.
        root.addView(loadLayout, 0, oldParams);
        return loadLayout;
    }

    @Override
    public boolean equals(Object o) {
        // True for any Activity, so it tests the target's kind, not adapter equality.
        return o instanceof Activity;
    }
}
