/*
 * Robolectric tests of the rules behind the mine screens: birthday and sex taken from ID numbers,
 * the order in which the add-guest and identity forms check their fields, and which panel the
 * identity result screen shows for each verification state. The package-level helpers tapAndToast,
 * type and text are reused by MineScreensTest. pickImage answers an image picker with a small file
 * written to the cache dir. resultScreen sets the customer on STManager before the result screen
 * is built, because the screen reads that state when it starts.
 */
package com.caldemex.sthotel.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldemex.dpxlibrary.utils.IdcardInfoExtractor;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.activity.mine.view.AddCustomerActivity;
import com.caldemex.sthotel.activity.mine.view.AuthenticationActivity;
import com.caldemex.sthotel.activity.mine.view.AuthenticationResultActivity;
import com.caldemex.sthotel.bean.CustomerBean;
import com.caldemex.sthotel.manager.STManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the mine jobs rest on: ID number extraction, the input checks, the identity states. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    /**
     * Returns the latest toast of the whole app, so a tap that shows no toast returns whatever
     * toast came before it.
     */
    static String tapAndToast(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the picker that the screen opened last with a real image file. */
    static void pickImage(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes the PNG signature bytes so the picked file exists and is not empty.
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // Takes the picker intent the previous click started; it is consumed, so each pickImage
        // answers one picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void idNumberGivesBirthdayAndSex() {
        IdcardInfoExtractor eighteen = new IdcardInfoExtractor("11010519491231002X");
        // For 18 digits, characters 7 to 14 give the date 19491231, and the 17th digit, 2, is
        // even, so the sex is female.
        assertEquals("1949-12-31 女", eighteen.getYear() + "-" + eighteen.getMonth() + "-" + eighteen.getDay() + " " + eighteen.getGender());
        IdcardInfoExtractor fifteen = new IdcardInfoExtractor("130503670401001");
        // For 15 digits, 670401 gives 1967-4-1 and the last digit, 1, is odd, so male; the month
        // and day print unpadded because they are numbers.
        assertEquals("1967-4-1 男", fifteen.getYear() + "-" + fifteen.getMonth() + "-" + fifteen.getDay() + " " + fifteen.getGender());
        // In turn: month 13, February 30, sixteen digits, Y as the check character, and null; each
        // one yields a null gender and year 0.
        for (String bad : new String[]{"110105194913310021", "110105190002300021", "1101051949123100", "11010519491231002Y", null}) {
            IdcardInfoExtractor extractor = new IdcardInfoExtractor(bad);
            assertNull(bad, extractor.getGender());
            assertEquals(0, extractor.getYear());
        }
    }

    @Test
    public void addGuestChecksEachFieldInTurnAndFillsBirthdayFromTheIdNumber() {
        Activity activity = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        assertEquals("请填写真实姓名", tapAndToast(activity, R.id.bt_register));
        type(activity, R.id.tv_real_name, "李四");
        assertEquals("请填写身份证号", tapAndToast(activity, R.id.bt_register));
        type(activity, R.id.tv_id_card, "110105199003071234");
        // A full 18-digit number fills in the birthday zero-padded, and the 17th digit, 3, is odd,
        // so the sex shows male.
        assertEquals("1990-03-07", text(activity, R.id.tv_user_birthday));
        assertEquals("男", text(activity, R.id.tv_sex));
        type(activity, R.id.tv_id_card, "11010519900307123");
        // Deleting one digit leaves 17, and the values filled from the full number stay.
        assertEquals("the birthday stays while the number is incomplete", "1990-03-07", text(activity, R.id.tv_user_birthday));
        assertEquals("请填写手机号", tapAndToast(activity, R.id.bt_register));
        // Ten digits, so the phone is present but refused as wrong.
        type(activity, R.id.tv_phone, "1380013800");
        assertEquals("请填写正确的手机号", tapAndToast(activity, R.id.bt_register));
    }

    @Test
    public void identityFormAsksForNameNumberAndBothPhotos() throws Exception {
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertEquals("请输入真实姓名", tapAndToast(activity, R.id.bt_submit));
        type(activity, R.id.ev_name, "王五");
        assertEquals("请输入身份证号", tapAndToast(activity, R.id.bt_submit));
        type(activity, R.id.ev_id_card, "110105199003071234");
        assertEquals("请上传身份证正面", tapAndToast(activity, R.id.bt_submit));
        activity.findViewById(R.id.ll_add_back).performClick();
        pickImage(activity, "back.png");
        // Only a back photo has been picked, so the form still asks for the front one.
        assertEquals("a back photo is not a front photo", "请上传身份证正面", tapAndToast(activity, R.id.bt_submit));
        activity.findViewById(R.id.ll_add_front).performClick();
        // A cancelled pick comes back as RESULT_CANCELED with no data and must leave the front
        // photo missing.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("a cancelled pick adds nothing", "请上传身份证正面", tapAndToast(activity, R.id.bt_submit));
    }

    private Activity resultScreen(String verified) {
        // The customer is built from JSON with only its verified field set, so the screen's choice
        // rests on that field alone.
        CustomerBean customer = new Gson().fromJson("{\"verified\":\"" + verified + "\"}", CustomerBean.class);
        STManager.getInstance().setCustomerBean(customer);
        return Robolectric.buildActivity(AuthenticationResultActivity.class).setup().get();
    }

    private boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void identityResultShowsOnePanelPerState() {
        int[] panels = {R.id.ll_certification_success, R.id.ll_certification_ing, R.id.ll_certification_fail};
        String[] states = {"VERIFIED", "AUTHENTICATING", "FAIL"};
        for (int i = 0; i < states.length; i++) {
            Activity activity = resultScreen(states[i]);
            for (int j = 0; j < panels.length; j++) {
                // For state i, panel j is visible only when j equals i.
                assertEquals(states[i] + " panel " + j, i == j, shown(activity, panels[j]));
            }
            // The right-hand button shows only for FAIL, at index 2, where it offers to verify
            // again.
            assertEquals(states[i], i == 2, shown(activity, R.id.tv_right));
        }
        Activity failed = resultScreen("FAIL");
        assertEquals("重新认证", text(failed, R.id.tv_right));
        failed.findViewById(R.id.tv_right).performClick();
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        // UNVERIFIED shows no panel: the screen opens the identity form and finishes itself at
        // once.
        Activity unverified = resultScreen("UNVERIFIED");
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unverified.isFinishing());
    }
}
