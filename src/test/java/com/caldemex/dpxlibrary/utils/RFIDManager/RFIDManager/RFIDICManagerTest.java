/*
 * Drives RFIDICManager against a simulated USB reader. plugReader registers a fake device,
 * ICReaderApi.putCard puts card bytes on the reader, and start builds and starts the manager.
 * Idling the main looper in 500 ms steps lets the manager poll, and the listener copies each
 * result into lists the tests check. tearDown removes the card and stops the manager so neither
 * carries into the next test.
 */
package com.caldemex.dpxlibrary.utils.RFIDManager.RFIDManager;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.caldemex.dpxlibrary.utils.RFIDManager.usbrfidreader.ICReaderApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RFIDICManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> read = new ArrayList<>();
    private final List<String> failed = new ArrayList<>();
    private final onResponseIC listener = new onResponseIC() {
        @Override
        public void onResponseSuccessIC(ICModel ic) {
            // Each success becomes type, number and name joined by single spaces, which is the
            // form every expected string below uses.
            read.add(ic.cardType + " " + ic.userNumber + " " + ic.userName);
        }

        @Override
        public void onResponseFailIC(ICModel err) {
            failed.add(err.msg);
        }
    };
    private RFIDICManager manager;

    @After
    public void tearDown() {
        ICReaderApi.removeCard();
        if (manager != null) manager.stop();
    }

    private void plugReader() {
        // UsbDevice has no public constructor, so a shadow instance gets its name and ids set by
        // reflection.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(device, "mVendorId", 65535);
        ReflectionHelpers.setField(device, "mProductId", 53);
        shadowOf((UsbManager) activity.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    }

    /** 16 bytes of number, 16 of name, as the reader's blocks hold them (GB2312). */
    private static byte[] card(String number, String name) {
        // The 32 bytes start zero-filled, with the number in bytes 0 to 15 and the name in 16 to
        // 31, and a longer encoding makes arraycopy throw. Example: "HUAY001234567890" is 16 ASCII
        // bytes, and an eight-character name takes 16 bytes at two per character.
        byte[] data = new byte[32];
        byte[] n = number.getBytes(Charset.forName("GB2312"));
        byte[] m = name.getBytes(Charset.forName("GB2312"));
        System.arraycopy(n, 0, data, 0, n.length);
        System.arraycopy(m, 0, data, 16, m.length);
        return data;
    }

    private void poll(int times) {
        // Each 500 ms step counts as one reading round, as the two failures after poll(2) in
        // noCardReportsAFailedReadAndKeepsPolling show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500L * times));
    }

    private void start() {
        manager = new RFIDICManager(activity, listener);
        manager.start();
    }

    @Test
    public void startReportsTheCardOnTheReader() {
        plugReader();
        ICReaderApi.putCard(0x0C, card("HUAY001234567890", "张三丰先生好人八"));
        start();
        poll(1);
        assertEquals(1, read.size());
        assertEquals("HUAY 1234567890 张三丰先生好人八", read.get(0));
        assertTrue(failed.isEmpty());
    }

    @Test
    public void aCardIsReportedOnceAndTheNextCardAgain() {
        plugReader();
        ICReaderApi.putCard(0x0C, card("HUAY001234567890", "张三丰先生好人八"));
        start();
        // Four rounds with the same card still give one read, so an unchanged card is not reported
        // again.
        poll(4);
        assertEquals(1, read.size());
        ICReaderApi.putCard(0x0C, card("HUAY009876543210", "李四先生好人八九"));
        poll(2);
        assertEquals(2, read.size());
        assertEquals("HUAY 9876543210 李四先生好人八九", read.get(1));
    }

    @Test
    public void aCardWithOnlyBlockFourIsTheOtherType() {
        plugReader();
        ICReaderApi.putCard(0x04, card("ZHJLGL0055667788", "王五先生好人八九"));
        start();
        poll(1);
        // A six-letter type prefix is split off, and the leading zeros of the digits are dropped
        // here just as with HUAY.
        assertEquals("ZHJLGL 55667788 王五先生好人八九", read.get(0));
    }

    @Test
    public void noCardReportsAFailedReadAndKeepsPolling() {
        plugReader();
        start();
        poll(2);
        // An empty reader fails once per round, and polling goes on after each failure.
        assertEquals(2, failed.size());
        assertEquals("读卡失败,请重新检查该卡", failed.get(0));
        ICReaderApi.putCard(0x0C, card("HUAY001234567890", "张三丰先生好人八"));
        poll(1);
        assertEquals(1, read.size());
    }

    @Test
    public void readingStartsAgainAfterAStopAndStopsTwice() {
        plugReader();
        start();
        // stop followed by start on the same instance must resume reading, and tearDown calls stop
        // again, so a second stop must not throw.
        manager.stop();
        manager.start();
        ICReaderApi.putCard(0x0C, card("HUAY001234567890", "张三丰先生好人八"));
        poll(1);
        assertEquals(1, read.size());
        manager.stop();
    }

    @Test
    public void noReaderIsReportedOnce() {
        // No device is plugged in, and constructing the manager alone, with no start, already
        // reports that once.
        manager = new RFIDICManager(activity, listener);
        assertEquals(1, failed.size());
        assertEquals("没有找到刷卡驱动", failed.get(0));
    }
}
