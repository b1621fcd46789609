/*
 * Callback that receives an ObservableScrollView plus its new and old x, y positions.
 */
package com.caldemex.sthotel.views.ObservableScrollView;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldX, int oldY);

}
