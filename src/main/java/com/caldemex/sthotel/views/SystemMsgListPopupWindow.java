/*
 * A drop-down menu with two items, shown under the activity's fl_nav view and aligned to its right
 * edge. Either item only dismisses the menu.
 */
package com.caldemex.sthotel.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.caldemex.sthotel.R;

/**
 * 系统消息列表右上角的操作菜单，显示在导航栏下方右侧
 */
public class SystemMsgListPopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;

    public SystemMsgListPopupWindow(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_system_msg_list, null);
        view.findViewById(R.id.tv_read_all).setOnClickListener(this);
        view.findViewById(R.id.tv_clear_all).setOnClickListener(this);
        setContentView(view);
        // Focusable and outside-touchable with a background set, so the back key or a tap outside
        // closes it. The transparent drawable leaves only the inflated layout visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopupWindow(int width, int height) {
        setWidth(width);
        setHeight(height);
        View nav = activity.findViewById(R.id.fl_nav);
        // The x offset lines up the right edges: a 1080 px nav and a width of 300 give an offset
        // of 780. fl_nav must exist in the activity's layout.
        showAsDropDown(nav, nav.getWidth() - width, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
