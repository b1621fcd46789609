/*
 * Shows the signed-in customer's profile screen: the name and avatar come from the customer bean
 * held by STManager, and each entry row opens another screen. Pull-to-refresh calls customerMe,
 * stores the result in STManager and notifies PresentManager. The fragment's own userListener
 * reloads the name and avatar from STManager whenever PresentManager calls it; it is registered
 * when the view is built and removed when the view is destroyed. Views are bound by ButterKnife in
 * onCreateView, so initView and initData run only after binding, and the unbinder must be released
 * in onDestroyView.
 */
package com.caldemex.sthotel.activity.mine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldemex.dpxlibrary.network.rxJava.DefaultObserver;
import com.caldemex.dpxlibrary.network.rxJava.entity.BasicResponse;
import com.caldemex.dpxlibrary.utils.JumpItent;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.JumpUtil;
import com.caldemex.sthotel.base.BaseFragment;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.ic.STUserListener;
import com.caldemex.sthotel.manager.listener.prsenter.PresentManager;
import com.caldemex.sthotel.network.IdeaApiService;
import com.caldemex.sthotel.network.RetrofitHelper;
import com.caldemex.sthotel.utils.GlideUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    //刷新栏
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sc_container)
    ScrollView scContainer;

    //个人信息
    @BindView(R.id.riv_icon)
    RoundedImageView rivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.fl_become_landlord)
    FrameLayout flBecomeLandlord;

    //控件区
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    LinearLayout llPrintRecipient;
    @BindView(R.id.ll_my_bank_card)
    LinearLayout llMyBankCard;
    @BindView(R.id.ll_people_customer)
    LinearLayout llPeopleCustomer;
    @BindView(R.id.ll_authentication)
    LinearLayout llAuthentication;
    @BindView(R.id.ll_call_server)
    LinearLayout llCallServer;
    @BindView(R.id.ib_back)
    View ibBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_user_detail)
    RelativeLayout rlUserDetail;

    /**
     * Holds the ButterKnife binding created in onCreateView so that onDestroyView can clear the
     * bound view fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Both methods read bound fields, so they must follow ButterKnife.bind.
        initView(view);
        initData();

        return view;
    }

    @Override
    public void initView(View view) {
        // Registers before loadUserInfo, so any change announced through PresentManager from this
        // point also updates the views; the matching removal is in onDestroyView.
        PresentManager.getInstance().addUserInfoListener(userListener);
        // Fills the name and avatar from the cached bean at once, without waiting for a network
        // refresh; if no bean is stored, the views keep their layout defaults.
        loadUserInfo();
        // Only pull-down refresh is used; the load-more footer is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshUserInfo();
            }
        });
    }

    @Override
    public void initData() {
        // Each view listed here routes its taps to onClick, which dispatches on the view id.
        ivSetting.setOnClickListener(this);
        llCallServer.setOnClickListener(this);
        rlUserDetail.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llMyCollection.setOnClickListener(this);
        flBecomeLandlord.setOnClickListener(this);
        llMyBankCard.setOnClickListener(this);
        llAuthentication.setOnClickListener(this);
        llPeopleCustomer.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void refreshUserInfo() {


        //获取刷新用户信息
        IdeaApiService ideaApiService = RetrofitHelper.getApiService();
        // The request runs on the io scheduler and results arrive on the main thread, because the
        // callbacks touch refreshLayout; they stop when the view is destroyed and unbound.
        ideaApiService.customerMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BasicResponse<CustomerBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<BasicResponse<CustomerBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CustomerBean> response) {
                        if (response.isSuccess()) {

                            CustomerBean customer = response.getData();
                            // The cache is updated before the notification, so listeners that read
                            // STManager, such as userListener through loadUserInfo, see the new
                            // bean.
                            STManager.getInstance().setCustomerBean(customer);

                            PresentManager.getInstance().refreshUserInfo();
                            // Ends the refresh animation as a success after a 500 ms delay.
                            refreshLayout.finishRefresh(500);

                        } else {
                            showSnake(response.getMessage());
                            // Passing false ends the refresh in the failed state, so the header
                            // does not report success.
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onException(ExceptionReason exceptionReason) {
                        // Keeps the base observer's error handling, then stops the spinner so it
                        // does not stay open after a network error.
                        super.onException(exceptionReason);
                        refreshLayout.finishRefresh(false);
                    }
                });

    }


    //销毁监听
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so the listener is removed here as well; a later
        // notification would otherwise run loadUserInfo against null views.
        unbinder.unbind();
        PresentManager.getInstance().removeUserInfoListener(userListener);
    }

    /**
     * 监听用户信息变动
     */
    private STUserListener userListener = new STUserListener() {
        @Override
        public void refreshUserInfo() {
            loadUserInfo();
        }
    };

    /**
     * 读取用户信息
     */
    private void loadUserInfo() {
        CustomerBean customerBean = STManager.getInstance().getCustomerBean();
        // With no stored customer, nothing changes, so a fresh screen keeps its placeholder name
        // and icon.
        if (customerBean != null) {
            tvUserName.setText(STManager.getInstance().getCustomerBean().getName());
            // Appending the current time in milliseconds makes each load a distinct URL, so Glide
            // fetches the avatar again instead of serving its cached copy for the previous URL.
            Glide.with(this).load(customerBean.getAvator() + "?time=" + System.currentTimeMillis()).apply(GlideUtil.options()).into(rivIcon);
        }
    }


    @Override
    public void onClick(View v) {
        // Ids not listed below fall through with no action.
        switch (v.getId()) {
            case R.id.fl_become_landlord:
                JumpItent.jump(getActivity(), BecomeLandlordActivity.class);
                break;
            case R.id.iv_setting:
                JumpItent.jump(getActivity(), SettingActivity.class);
                break;
            case R.id.ll_account:
                JumpItent.jump(getActivity(), MyAccountActivity.class);
                break;
            case R.id.ll_authentication: {
                // Without a stored customer bean the status is null. Only "UNVERIFIED" opens the
                // verification form. Any other status, including null, opens the result page.
                CustomerBean customerBean = STManager.getInstance().getCustomerBean();
                String veriftyResult = customerBean == null ? null : customerBean.getVerified();
                if ("UNVERIFIED".equals(veriftyResult)) {
                    JumpItent.jump(getActivity(), AuthenticationActivity.class);
                } else {
                    JumpItent.jump(getActivity(), AuthenticationResultActivity.class);
                }
                break;
            }
            case R.id.ll_call_server:
                // Contacting support is handed to JumpUtil with the host activity.
                JumpUtil.onClickCallServer(getActivity());
                break;
            case R.id.ll_coupon:
                JumpItent.jump(getActivity(), MyCouponActivity.class);
                break;
            case R.id.ll_my_bank_card:
                JumpItent.jump(getActivity(), MyBanksActivity.class);
                break;
            case R.id.ll_my_collection:
                JumpItent.jump(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.ll_people_customer:
                JumpItent.jump(getActivity(), CustomerListActivity.class);
                break;
            case R.id.rl_user_detail:
                JumpItent.jump(getActivity(), UserDetailActivity.class);
                break;
        }
    }
}
