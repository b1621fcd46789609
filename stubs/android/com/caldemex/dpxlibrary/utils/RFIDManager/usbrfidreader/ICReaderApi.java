// Stand-in for the USB RFID/IC card reader's driver (ICReaderApi), not the real driver: a plain
// reader holding the 16-byte blocks of the card that a run or test puts on it.
package com.caldemex.dpxlibrary.utils.RFIDManager.usbrfidreader;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;
import java.util.Map;

public class ICReaderApi {
    private static final Map<Integer, byte[]> card = new HashMap<>();
    private final UsbDevice device;

    public ICReaderApi(UsbDevice device, UsbManager manager) {
        this.device = device;
    }

    /** Puts a card on the reader, its blocks from firstBlock on (16 bytes each). */
    public static synchronized void putCard(int firstBlock, byte[] data) {
        card.clear();
        for (int i = 0; i * 16 < data.length; i++) {
            byte[] block = new byte[16];
            System.arraycopy(data, i * 16, block, 0, Math.min(16, data.length - i * 16));
            card.put(firstBlock + i, block);
        }
    }

    public static synchronized void removeCard() {
        card.clear();
    }

    /** 0 when a card is on the reader; its first 4 bytes stand for the serial number. */
    public int MF_Anticoll(byte[] snr, byte[] buffer) {
        synchronized (ICReaderApi.class) {
            if (device == null) return 2;
            if (card.isEmpty()) return 1;
            byte[] first = card.values().iterator().next();
            System.arraycopy(first, 0, snr, 0, Math.min(snr.length, 4));
            return 0;
        }
    }

    /** Reads numBlocks blocks from blockAddr into buffer: 0 OK, 1 no card or block, 2 no reader. */
    public int API_PCDRead(byte mode, byte blockAddr, byte numBlocks, byte[] key, byte[] buffer) {
        synchronized (ICReaderApi.class) {
            if (device == null) return 2;
            for (int i = 0; i < numBlocks; i++) {
                if (!card.containsKey((blockAddr & 0xFF) + i)) return 1;
            }
            for (int i = 0; i < numBlocks; i++) {
                System.arraycopy(card.get((blockAddr & 0xFF) + i), 0, buffer, i * 16, 16);
            }
            return 0;
        }
    }
}
