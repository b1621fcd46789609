// Stand-in for MZBannerView (com.zhouwei.mzbanner), not the real library.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page and fills it; onBind follows createView for the same page. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
