/*
 * Robolectric tests of mine-section screens that work without the server, each built alone with
 * Robolectric.buildActivity or hosted in a bare FragmentActivity. opens taps a view and returns
 * the class name of the activity that was started; confirmDialog presses done on the latest
 * dialog. Favourites are seeded through STCollectionManager, and the list reads them back. The
 * refresh test swaps RxJava's io scheduler and error handler for test ones and resets them in a
 * finally block, so later tests keep the normal schedulers.
 */
package com.caldemex.sthotel.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.common.CommonWebActivity;
import com.caldemex.sthotel.activity.home.view.RoomDetailActivity;
import com.caldemex.sthotel.activity.login.view.LoginMainActivity;
import com.caldemex.sthotel.activity.message.view.MessageFragment;
import com.caldemex.sthotel.activity.message.view.SystemListActivity;
import com.caldemex.sthotel.activity.mine.view.AboutUsActivity;
import com.caldemex.sthotel.activity.mine.view.AddBankActivity;
import com.caldemex.sthotel.activity.mine.view.AuthenticationResultActivity;
import com.caldemex.sthotel.activity.mine.view.BecomeLandlordActivity;
import com.caldemex.sthotel.activity.mine.view.CouponItemFragment;
import com.caldemex.sthotel.activity.mine.view.FeedbackActivity;
import com.caldemex.sthotel.activity.mine.view.MineFragment;
import com.caldemex.sthotel.activity.mine.view.MyAccountActivity;
import com.caldemex.sthotel.activity.mine.view.MyBanksActivity;
import com.caldemex.sthotel.activity.mine.view.MyCollectionActivity;
import com.caldemex.sthotel.activity.mine.view.MyCouponActivity;
import com.caldemex.sthotel.activity.mine.view.RechargeActivity;
import com.caldemex.sthotel.activity.mine.view.SettingActivity;
import com.caldemex.sthotel.activity.mine.view.WithdrawalActivity;
import com.caldemex.sthotel.adapter.MessageSystemViewAdapter;
import com.caldemex.sthotel.bean.db.Room;
import com.caldemex.sthotel.manager.STManager;
import com.caldemex.sthotel.manager.listener.prsenter.STCollectionManager;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.caldemex.sthotel.activity.mine.MineRulesTest.tapAndToast;
import static com.caldemex.sthotel.activity.mine.MineRulesTest.text;
import static com.caldemex.sthotel.activity.mine.MineRulesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine jobs that need no server: account, coupons, favourites, settings and messages. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * Reads the app-wide queue of started activities and consumes the entry, so each call sees
     * only the start caused by its own tap.
     */
    static String opens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Presses the done button of the most recent dialog, which the clean-cache and log-out prompts
     * both use.
     */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.done).performClick();
    }

    @Test
    public void accountOpensRechargeWithOneAmountAndOneMethodChosen() {
        Activity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals(RechargeActivity.class.getName(), opens(account, R.id.bt_recharge));
        assertEquals(WithdrawalActivity.class.getName(), opens(account, R.id.bt_withdrawal));
        assertEquals("提现", text(Robolectric.buildActivity(WithdrawalActivity.class).setup().get(), R.id.tv_title));

        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView prices = recharge.findViewById(R.id.gv_prices);
        // Six amounts are offered; position 1 is labelled 100元.
        assertEquals(6, prices.getAdapter().getCount());
        Button hundred = prices.getAdapter().getView(1, null, prices).findViewById(R.id.bt_price);
        assertEquals("100元", hundred.getText().toString());
        hundred.performClick();
        // getView builds fresh row views, so the selection must be kept by the adapter, not only
        // by the tapped button; the others are left unselected.
        assertTrue(prices.getAdapter().getView(1, null, prices).findViewById(R.id.bt_price).isSelected());
        assertFalse(prices.getAdapter().getView(0, null, prices).findViewById(R.id.bt_price).isSelected());
        // Alipay is tapped and then bank, and only bank stays selected, which shows that a single
        // payment method is chosen at a time.
        recharge.findViewById(R.id.fl_ali).performClick();
        recharge.findViewById(R.id.fl_bank).performClick();
        assertTrue(recharge.findViewById(R.id.ib_bank).isSelected());
        assertFalse(recharge.findViewById(R.id.ib_ali).isSelected() || recharge.findViewById(R.id.ib_wx).isSelected());
    }

    @Test
    public void banksAndCouponsListTheirRows() {
        Activity banks = Robolectric.buildActivity(MyBanksActivity.class).setup().get();
        // Both the bank list and the coupon page show ten rows without any server.
        assertEquals(10, ((RecyclerView) banks.findViewById(R.id.rcy_banks)).getAdapter().getItemCount());
        assertEquals(AddBankActivity.class.getName(), opens(banks, R.id.ib_add_bank));
        assertEquals("添加银行卡", text(Robolectric.buildActivity(AddBankActivity.class).setup().get(), R.id.tv_title));

        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // Idling the main looper lets the pager create its coupon pages before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = coupons.findViewById(R.id.vp_coupon);
        assertTrue(coupons.findViewById(R.id.tv_usable).isSelected());
        coupons.findViewById(R.id.tv_unusable).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(coupons.findViewById(R.id.tv_unusable).isSelected());
        assertFalse(coupons.findViewById(R.id.tv_usable).isSelected());
        // Index 1 among the fragments is the unusable-coupon page, matching pager item 1.
        CouponItemFragment unusable = (CouponItemFragment) coupons.getSupportFragmentManager().getFragments().get(1);
        assertEquals(10, ((RecyclerView) unusable.getView().findViewById(R.id.rcy_coupon)).getAdapter().getItemCount());
    }

    @Test
    public void favouritesListTheRoomsMarkedInTheDatabaseAndOpenTheirDetail() {
        // Two rooms are stored, but only 9101 is marked as a favourite, so the list must show one
        // row.
        STCollectionManager.getInstance().updateRoom(new Room(9101, "山居-大床房", "¥288", "实拍·1居·1床·2人", "[]", "[\"http://127.0.0.1/a.jpg\"]"));
        STCollectionManager.getInstance().updateRoom(new Room(9102, "海景-双床房", "¥388", "实拍·1居·2床·2人", "[]", "[]"));
        STCollectionManager.getInstance().collectionRoom(true, "9101");
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.rcy_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's view holder exists because setup plus the idle above laid the list out.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("山居-大床房", ((android.widget.TextView) row.findViewById(R.id.tv_room_title)).getText().toString());
        row.performClick();
        android.content.Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The room id is passed as a String extra named roomId.
        assertEquals("9101", detail.getStringExtra("roomId"));

        STCollectionManager.getInstance().collectionRoom(false, "9101");
        // Pausing and resuming makes the screen reload from the database, which now has no
        // favourite, so the empty text shows.
        controller.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tv_empty).getVisibility());

        assertEquals("成为房东", text(Robolectric.buildActivity(BecomeLandlordActivity.class).setup().get(), R.id.tv_title));
    }

    @Test
    public void settingsClearTheCacheShowAboutAndLogOut() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A file is put in the picture library's cache dir so that the clean can be seen to delete
        // it.
        File cached = new File(PictureFileUtils.getCacheDir(setting), "crop.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.fl_clean).performClick();
        confirmDialog();
        // The file is deleted as soon as the prompt is confirmed, but the success toast shows only
        // after the main looper has run two more seconds.
        assertFalse(cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        assertEquals(AboutUsActivity.class.getName(), opens(setting, R.id.fl_about));
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本号：1.0.0", text(about, R.id.tv_version));

        // Setting the login flag first shows that logging out clears it.
        STManager.getInstance().setLogin(true);
        setting.findViewById(R.id.fl_login_out).performClick();
        confirmDialog();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(STManager.getInstance().getLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void feedbackNeedsContentAndContact() {
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("请输入反馈内容", tapAndToast(feedback, R.id.bt_submit));
        type(feedback, R.id.ev_content, "热水不够热");
        assertEquals("请填写您的手机或邮箱", tapAndToast(feedback, R.id.bt_submit));
        type(feedback, R.id.ev_phone, "13800138000");
        feedback.findViewById(R.id.bt_submit).performClick();
        // The success toast appears only after a delay, so the looper is run on for two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("意见反馈成功，我们会尽快处理您的意见，请您耐心等待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabWithNoCustomerYetOpensTheIdentityResultAndDropsARefreshLeftUnanswered() {
        // With no customer loaded, the authentication row must still open the result screen.
        STManager.getInstance().setCustomerBean(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals(AuthenticationResultActivity.class.getName(), opens(host, R.id.ll_authentication));
        assertEquals("我的认证", text(Robolectric.buildActivity(AuthenticationResultActivity.class).setup().get(), R.id.tv_title));

        // Requests made on the io scheduler wait until triggerActions, and RxJava errors are
        // collected instead of thrown.
        TestScheduler io = new TestScheduler();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ((SmartRefreshLayout) host.findViewById(R.id.refreshLayout)).autoRefresh();
            // The fragment is removed before the pending refresh runs, so its answer arrives with
            // no fragment left to receive it.
            host.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores RxJava's default schedulers and error handler even if a step above throws.
            RxJavaPlugins.reset();
        }
        // An empty list prints as "[]", meaning the late refresh raised no error.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void messagesOpenTheSystemListWhosePopupAndRowButtonWork() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(SystemListActivity.class.getName(), opens(host, R.id.ll_system_msg));

        Activity list = Robolectric.buildActivity(SystemListActivity.class).setup().get();
        list.findViewById(R.id.tv_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_read_all).performClick();
        assertFalse(popup.isShowing());

        RecyclerView rows = list.findViewById(R.id.rcy_list);
        MessageSystemViewAdapter adapter = (MessageSystemViewAdapter) rows.getAdapter();
        // A holder is created and bound for row 0 directly, so its button can be clicked without
        // laying out the list.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.bt_more).performClick();
        assertEquals(CommonWebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
