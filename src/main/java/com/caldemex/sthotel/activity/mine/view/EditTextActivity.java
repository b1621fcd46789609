/*
 * Edits a single text field of the signed-in customer's profile. The type intent extra, matched
 * against PageType names, chooses nickname, job or intro. initView sets the title and hint for
 * that type and prefills only the nickname, from the customer cached in STManager. Saving sends a
 * one-entry map to customerMeUpdate and then chains into customerMe to fetch the profile again. On
 * success the fresh profile replaces the cached one, PresentManager is told to refresh user info,
 * and the screen closes.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.ProgressUtils;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditTextActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_nav)
    FrameLayout flNav;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ev_user_name)
    EditText evUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);

        // The type extra must be present, since equals is called on it. A value that matches no
        // PageType name leaves the layout's default title and hint.
        String type = getIntent().getStringExtra("type");
        if (type.equals(PageType.NickName.name())) {
            tvTitle.setText("昵称");
            evUserName.setHint("请填写昵称");
            CustomerBean bean = STManager.getInstance().getCustomerBean();
            // Both the cached customer and its name may be null; either case leaves the field
            // empty.
            if (bean != null && bean.getName() != null) {
                evUserName.setText(bean.getName());
            }
        } else if (type.equals(PageType.Job.name())) {
            tvTitle.setText("职业");
            evUserName.setHint("请填写职业");
        } else if (type.equals(PageType.Intro.name())) {
            tvTitle.setText("简介");
            evUserName.setHint("请填写简介");
        }
        // The right-hand action is shown for every type and acts as the save button.
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The type is read again from the intent on each click rather than kept in a field.
        String type = getIntent().getStringExtra("type");
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_del:
                evUserName.setText("");
                break;
            case R.id.tv_right:
                // The map gets one key that matches the type, e.g. Job with text Engineer sends
                // job=Engineer. A type that matches none sends an empty map.
                Map<String, String> map = new HashMap<String, String>();
                if (type.equals(PageType.NickName.name())) {
                    map.put("name", evUserName.getText().toString());
                } else if (type.equals(PageType.Job.name())) {
                    map.put("job", evUserName.getText().toString());
                } else if (type.equals(PageType.Intro.name())) {
                    map.put("intro", evUserName.getText().toString());
                }
                requestSaveUserInfo(map);
                break;
        }
    }

    private void requestSaveUserInfo(Map<String, String> map) {
        // Declared final because the anonymous Function below captures it to issue the second
        // request.
        final IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        ideaApiService.customerMeUpdate(map)
                .flatMap(new Function<BasicResponse<CustomerBean>, ObservableSource<BasicResponse<CustomerBean>>>() {
                    @Override
                    public ObservableSource<BasicResponse<CustomerBean>> apply(BasicResponse<CustomerBean> customerBeanBasicResponse) throws Exception {
                        return ideaApiService.customerMe();
                    }
                })
                .compose(bindToLifecycle())
                .compose(ProgressUtils.<BasicResponse<CustomerBean>>applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CustomerBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CustomerBean> response) {
                        if (response.isSuccess()) {
                            showSnake("保存成功");
                            // The refreshed profile is stored in STManager before PresentManager
                            // is notified, and then the screen is left through onBackPressed.
                            STManager.getInstance().setCustomerBean(response.getData());
                            PresentManager.getInstance().refreshUserInfo();
                            onBackPressed();
                        } else {
                            showSnake(response.getMessage());
                        }
                    }
                });
    }
}
