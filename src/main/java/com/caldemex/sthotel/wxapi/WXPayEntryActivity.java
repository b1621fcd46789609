/*
 * Passes each launch intent and each new intent to the WeChat API's handleIntent, which calls back
 * onResp. A pay response is mapped to one of three status texts and given to the static listener.
 * The activity finishes after every response, so it does not stay on screen.
 */
package com.caldemex.sthotel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this class (fixed name in the wxapi package) with the result of a payment. The
 * result is handed to the listener that OrderPayActivity registered, as a status text.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so it outlives the activity that set it and stays until it is replaced or set to
     * null.
     */
    private static OnRespListener onRespListener;

    public static void setOnRespListener(OnRespListener listener) {
        onRespListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types produce no status but still finish the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String status;
            // Success gives 支付成功, a user cancel gives 取消支付, and any other error code gives 支付失败.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                status = "支付成功";
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                status = "取消支付";
            } else {
                status = "支付失败";
            }
            if (onRespListener != null) {
                onRespListener.onResp(status);
            }
        }
        finish();
    }

    public interface OnRespListener {
        void onResp(String status);
    }
}
