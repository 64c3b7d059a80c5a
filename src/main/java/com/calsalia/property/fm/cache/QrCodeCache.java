/*
 * Writes equipment QR code data as files under "fm/qrcode" and reads all of them back as a list,
 * with null standing for none.
 */
package com.calsalia.property.fm.cache;

import com.calsalia.property.offlinecache.AbstractCacheProxy;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.List;

/**
 * 设备二维码缓存
 */
public class QrCodeCache extends AbstractCacheProxy {

    public static boolean writeQrCodeIndexed(String code, int index, String value) {
        // The file name is the code followed by the index; for example, code "A1" with index 2 is
        // stored as "A12".
        return FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("fm/qrcode")}, code + index, value);
    }

    public static void writeQrCode(String code, String value) {
        FileUtils.writeFile(new String[]{FileUtils.getOfflinePath("fm/qrcode")}, code, value);
    }


    public static List<String> readQrCodes() {
        List<String> qrCodes = FileUtils.readFile(new String[]{FileUtils.getOfflinePath("fm/qrcode")});
        if (qrCodes == null || qrCodes.isEmpty()) {
            return null;
        }
        return qrCodes;
    }
}
