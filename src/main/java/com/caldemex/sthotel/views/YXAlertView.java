/*
 * Shows a modal message dialog and reports button taps and its own dismissal to an
 * OnClickListener. The setters store the title, button labels and bottom button text, and onCreate
 * applies them, so they must be set before the dialog is first shown. With a bottom done text the
 * dialog uses a single bottom button; otherwise it shows done and cancel buttons. Each button
 * calls its listener method and then dismiss, and the overridden dismiss always ends by calling
 * onViewDismiss.
 */
package com.caldemex.sthotel.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.sthotel.R;

/**
 * 封装的alertview dialog
 */
public class YXAlertView extends android.app.AlertDialog implements View.OnClickListener {
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.btn_bottom_done)
    Button btnBottomDone;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.text)
    TextView text;

    private RelativeLayout mContentView;
    /**
     * Must be non-null: onClick and dismiss call it without any check.
     */
    private YXAlertView.OnClickListener listener;
    private String message;
    private String title;
    private String doneStr = "确定";
    private String cancelStr = "取消";
    /**
     * When non-null, onCreate switches to the single bottom-button layout and hides the centre
     * buttons.
     */
    private String bottomDoneText;

    private Context mActivity;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    protected YXAlertView(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDoneText(String str) {
        doneStr = str;
    }

    public void setCancelText(String str) {
        cancelStr = str;
    }

    public void setBottomDoneText(String str) {
        bottomDoneText = str;
    }

    /**
     * text must be non-null, because onCreate calls replace on it.
     */
    public YXAlertView(Context mActivity, String text, final YXAlertView.OnClickListener listener) {
        super(mActivity, R.style.dialog);
        this.mActivity = mActivity;
        this.message = text;
        this.listener = listener;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取界面
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = (RelativeLayout) inflater.inflate(R.layout.dialog_yx_alert_view, null);
        //设置界面
        setContentView(mContentView);
        ButterKnife.bind(this, mContentView);
        //设置文字与点击事件
        text.setText(message.replace("\\n", "\n"));
        if (this.bottomDoneText != null) {
            llBottom.setVisibility(View.VISIBLE);
            llCenter.setVisibility(View.GONE);
            btnBottomDone.setText(bottomDoneText);
            btnBottomDone.setOnClickListener(this);
        } else {
            done.setOnClickListener(this);
            cancel.setOnClickListener(this);
            done.setText(doneStr);
            cancel.setText(cancelStr);
        }
        // Outside taps do not close this dialog, unlike CancelOrderDialog.
        setCanceledOnTouchOutside(false);

        //标题
        if (this.title != null) {
            // The title view is changed only when a title was set.
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_done:
                // The done callback runs before dismiss, so the listener receives onClickDone and
                // then onViewDismiss.
                this.listener.onClickDone();
                dismiss();
                break;
            case R.id.cancel:
                this.listener.onClickCancel();
                dismiss();
                break;
            case R.id.done:
                this.listener.onClickDone();
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, including the button paths above, after the window has closed.
        listener.onViewDismiss();
    }

    public interface OnClickListener {
        public void onClickDone();

        public void onClickCancel();

        public void onViewDismiss();
    }
}
