/*
 * Polls a USB RFID reader (vendor 65535, product 53) by reading two blocks at hex address 0C, or
 * at 4 if that fails. It decodes them as GB2312 and passes the user number and name to an
 * onResponseIC listener. The constructor finds the device and registers a media receiver. start
 * posts a read 500 ms later on a static Handler. Every read path posts the next one while isCheck
 * is true; stop clears it and unregisters the receiver. successModel and failModel are single
 * instances, changed on each attempt and handed to the listener each time.
 */
package com.caldemex.dpxlibrary.utils.RFIDManager.RFIDManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.caldemex.dpxlibrary.utils.RFIDManager.usbrfidreader.ICReaderApi;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

public class RFIDICManager {
    private Activity activity;
    private USBBroadCastReceiver mBroadcastReceiver;
    private onResponseIC rsp;
    private UsbDevice device = null;
    private ICReaderApi api = null;
    /**
     * Hex block addresses parsed base 16: "0C" is block 12, "4" is block 4.
     */
    private String RFIDImgaddress = "0C";
    private String RFIDNoImgaddress = "4";
    /**
     * Blocks per read, 16 bytes each: "2" gives 32-byte buffers.
     */
    private String RFIDnum_blk = "2";
    /**
     * Twelve hex characters, which fromHex turns into a 6-byte key.
     */
    private static String RFIDKey = "000000000000";
    private ICModel successModel, failModel;
    private static Handler handler = new Handler();
    /**
     * User number last sent to the listener, used to suppress repeat reports of the same card.
     */
    private String tempCardNum;
    private boolean isCheck = true;
    public RFIDICManager(Activity activity, onResponseIC rsp) {
        this.rsp = rsp;
        this.activity = activity;
        successModel = new ICModel();
        successModel.code = 1;
        failModel = new ICModel();
        failModel.code = 0;
        failModel.msg = "没有找到刷卡驱动";
        registerReceiver();
        // device is still null here, so the scan always runs.
        if (device == null) {
            UsbManager manager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            for (Iterator<UsbDevice> it = deviceList.values().iterator(); it.hasNext(); ) {
                UsbDevice d = it.next();
                // The first device matching both ids is used.
                if ((d.getVendorId() == 65535) && (d.getProductId() == 53)) {
                    device = d;
                    break;
                }
            }

            this.api = new ICReaderApi(device, manager);
        }
        // Reports with the default "driver not found" message set above.
        if (device == null) {
            failRsp();
        }

    }

    /**
     * 开始读卡
     */
    public void start() {
        // Re-arms polling after stop. The receiver is registered again only if stop removed it.
        isCheck = true;
        if (mBroadcastReceiver == null) {
            registerReceiver();
        }
        createDelayedReadCard();
    }

    void createDelayedReadCard() {
        if (isCheck) {
            handler.obtainMessage();
            // Each post reads once. The chain continues because readInfo's paths call back into
            // this method.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readInfo();
                }
            }, 500);
        }
    }

    /**
     * 停止读卡
     */
    public void stop() {
        // A read that is already posted still runs once, then schedules no more. The receiver is
        // unregistered once; start after stop registers it again.
        isCheck = false;
        if (mBroadcastReceiver != null) {
            activity.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    void readInfo() {
        // Size is blocks × 16, so "2" gives 2 × 16 = 32 bytes. A separate second buffer means the
        // block-4 read starts from zeros.
        byte[] buffer = new byte[(byte) (Integer.parseInt(RFIDnum_blk, 16)) * 16];
        byte[] noImagebuffer = new byte[(byte) (Integer.parseInt(RFIDnum_blk, 16)) * 16];

        // Result 0 at block 0C marks a HUAY card. Any other result falls back to block 4, where 1
        // and other codes only differ in message. Both retry.
        int result = readResult(RFIDImgaddress, buffer);
        String content = toGBK(buffer);
        if (result == 0) {
            successModel.cardType = CardType.HUAY;
            successRsp(content);
        } else {
            result = readResult(RFIDNoImgaddress, noImagebuffer);
            content = toGBK(noImagebuffer);
            if (result == 0) {
                successModel.cardType = CardType.ZHJLGL;
                successRsp(content);
            } else if (result == 1) {
                failModel.msg = "读卡失败,请重新检查该卡";
                failRsp();
                createDelayedReadCard();
            } else {
                failModel.msg = "发生未知错误,请重新启动仪器";
                failRsp();
                createDelayedReadCard();
            }
        }

    }

    /**
     * Runs anticollision first, then reads num_blk blocks from address in mode 0 with the fixed
     * key into b. The API's result code is returned as is.
     */
    int readResult(String address, byte[] b) {
        int result = this.get_ICCheckNumber();
        if (result != 0) {
            failModel.msg = "读卡失败,请重新检查该卡";
            failRsp();
        }
        byte mode = (byte) (0 & 0xFF);
        byte blk_add = (byte) (Integer.parseInt(address, 16) & 0xFF);
        byte num_blk = (byte) (Integer.parseInt(RFIDnum_blk, 16) & 0xFF);
        byte[] keyBytes = fromHex(RFIDKey);

        return this.api.API_PCDRead(mode, blk_add, num_blk, keyBytes, b);

    }

    /**
     * Fills a 4-byte serial buffer via anticollision but ignores its outcome, so this always
     * returns 0.
     */
    int get_ICCheckNumber() {
        byte[] puSnr = new byte[4];
        byte[] pl = new byte[9];
        this.api.MF_Anticoll(puSnr, pl);
        return 0;
    }

    /**
     * Listens for media eject, mount, remove and unmount on file URIs. The receiver only logs, so
     * reading doesn't depend on it.
     */
    void registerReceiver() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("android.intent.action.MEDIA_EJECT");
        iFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        iFilter.addAction("android.intent.action.MEDIA_REMOVED");
        iFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        iFilter.addDataScheme("file");

        mBroadcastReceiver = new USBBroadCastReceiver();
        activity.registerReceiver(mBroadcastReceiver, iFilter);
    }

    void successRsp(String content) {
        successModel.userNumber = fomateUserNumber(content);
        successModel.userName = fomateName(content);
        successModel.cardInfo = content;
        // Only report a card that differs from the last reported one
        if (TextUtils.isEmpty(tempCardNum) || !successModel.userNumber.equals(tempCardNum)) {
            rsp.onResponseSuccessIC(successModel);
            tempCardNum = successModel.userNumber;
        }
        // The next read is scheduled whether or not this card was reported.
        createDelayedReadCard();
    }

    void failRsp() {
        rsp.onResponseFailIC(failModel);
    }

    /**
     * Takes the first 16 characters, strips the tags and drops two more. For "XXHUAY1234567890",
     * that gives "1234567890". Content under 16 characters is returned whole.
     */
    String fomateUserNumber(String content) {
        if (content.length() >= 16) {
            return content.substring(0, 16).replaceAll("HUAY", "").replaceAll("ZHJLGL", "").substring(2);
        } else {
            return content;
        }
    }

    /**
     * Everything after character 16 becomes the name. Content shorter than 16 characters makes
     * substring throw.
     */
    String fomateName(String content) {
        return content.substring(16);
    }

    /**
     * Returns null if GB2312 is unsupported, and callers don't check for it.
     */
    String toGBK(byte[] buffer) {
        String GBK = null;
        try {
            GBK = new String(buffer, "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return GBK;
    }

    /**
     * Two hex characters per byte, so "0C" becomes 12. With an odd length, the last character is
     * ignored.
     */
    static byte[] fromHex(String input) {
        if (input == null)
            return null;
        byte[] output = new byte[input.length() / 2];
        for (int i = 0; i < output.length; i++)
            output[i] = (byte) Integer.parseInt(
                    input.substring(i * 2, (i + 1) * 2), 16);
        return output;
    }

    class USBBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.MEDIA_EJECT")) {
                Log.e("test", "android.intent.action.MEDIA_EJECT");
            } else {
                if (action.equals("android.intent.action.MEDIA_MOUNTED")) {
                    Log.e("test", "android.intent.action.MEDIA_MOUNTED");
                }

            }

        }
    }

}
