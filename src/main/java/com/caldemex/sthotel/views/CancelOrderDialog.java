/*
 * Shows a full-width dialog that lists cancellation reasons and hands the chosen one to the
 * subclass through onClickItem. onCreate builds one tappable row per entry of list. Each row's
 * listener highlights that row and records its position in index. onClick reads index when the
 * confirm view is tapped. show sets outside-touch cancel and the window animation just before the
 * dialog is displayed.
 */
package com.caldemex.sthotel.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.Toastutils;
import com.caldemex.sthotel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 取消订单弹出框
 */
public abstract class CancelOrderDialog extends AlertDialog implements View.OnClickListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_order_causes)
    LinearLayout llOrderCauses;

    private RelativeLayout mContentView;

    Context context;
    /**
     * Order matters: onCreate swaps the first and last entries and then shows the rows in reverse,
     * and index refers to positions in this list after the swap.
     */
    List<String> list = new ArrayList<>(Arrays.asList("计划有变","找到一个更好的民宿","希望订一个不同的民宿","下错订单","其他原因"));

    private List<TextView> textViews = new ArrayList<>();
    /**
     * -1 means no reason has been chosen yet; any other value is a position in list, so
     * list.get(index) returns the text of the row that was tapped.
     */
    private int index = -1;

    public CancelOrderDialog(Context context) {
        super(context, R.style.cancel_dialog);
        this.context = context;
    }

    /**
     * Called only once a reason has been chosen, with its text and its position in list, before
     * the dialog is dismissed.
     */
    public abstract void onClickItem(String title, int index);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取布局加载器
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = (RelativeLayout) inflater.inflate(R.layout.dialog_cancel_order_alert_sheet, null);
        // Listener on the root view: a tap on the background reaches the default branch of onClick
        // and dismisses the dialog.
        mContentView.setOnClickListener(this);
        //设置内容视图
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);
        tvCancel.setOnClickListener(this);

        // Each row below is added at position 0, so the screen shows list in reverse order. After
        // this swap the rows read from top to bottom as 计划有变, 下错订单, 希望订一个不同的民宿, 找到一个更好的民宿, 其他原因.
        Collections.swap(list,0,4);

        index = -1;

        for (int i = 0; i < list.size(); i++) {
            String reason = list.get(i);
            View view = inflater.inflate(R.layout.view_dialog_cancel_order_item, null);
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(reason);
            llOrderCauses.addView(view, 0);

            // Captures the loop position for the listener; tapping the 其他原因 row, for example,
            // stores 0, its position after the swap.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets every row first, so only the most recent tap stays highlighted.
                    setDefaultTextColor();

                    textView.setTextColor(Color.parseColor("#E36317"));

                    index = finalI;
                }
            });
            textViews.add(textView);
        }

        //获取窗体
        Window win = getWindow();
        //铺满屏幕
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        //宽度铺满
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //修改参数
        win.setAttributes(lp);
    }

    private void setDefaultTextColor() {
        for (TextView textView : textViews) {
            textView.setTextColor(Color.parseColor("#111111"));
        }
    }

    public void show() {
        //是否能够在触摸窗体外被关闭
        setCanceledOnTouchOutside(true);
        //添加过渡动画
        getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        // Outside-touch cancel and the animation are set on every call, before the window is
        // shown.
        super.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // With no reason chosen the dialog stays open, because break skips the dismiss in
                // the default branch.
                if (index == -1){
                    Toastutils.show("请选择取消原因");
                    break;
                }
                // The subclass callback runs while the dialog is still showing, before the dismiss
                // reached by falling through.
                onClickItem(list.get(index),index);
                // 选择原因后继续关闭弹框

            default:
                dismiss();
                break;
        }
    }
}
