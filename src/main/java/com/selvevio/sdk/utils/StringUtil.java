/*
 * Converts lists to and from Base64 text through Java object serialization. It also copies trimmed
 * text to and reads trimmed text from the platform clipboard service. Both list methods use
 * Base64.DEFAULT, so base64toList reads back what list2base64 writes.
 */
package com.selvevio.sdk.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 对字符串的处理方法
 */

public class StringUtil {


    /**
     * 将并表序列化为BASE64字符串
     *
     * @param pList 要序列化的表
     * @return 序列化后的BASE64字符串
     * @throws IOException
     */
    public static String list2base64(List pList) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        // The list and every element must be Serializable; otherwise writeObject throws
        // NotSerializableException.
        oos.writeObject(pList);
        // 通过工具类生成字符串
        String bas64Str = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
        oos.close();
        return bas64Str;
    }

    /**
     * 将BASE64字符串反序列  为表
     *
     * @param base64Str 访问序列化的字符串
     * @return 返回序列化前
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static List base64toList(String base64Str) throws IOException, ClassNotFoundException {
        // 通过工具类读取字符串
        byte[] bs64 = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
        // 通过对象流进行读取对象
        ByteArrayInputStream bis = new ByteArrayInputStream(bs64);
        ObjectInputStream ois = new ObjectInputStream(bis);
        // The stream may hold any object. A non-List fails the cast with ClassCastException, and a
        // class absent at runtime raises ClassNotFoundException.
        List list = (List) (ois.readObject());
        ois.close();
        return list;
    }

    /**
     * 将字符串复制到系统剪切板上
     *
     * @param context 需要copy2Clipboard方法的调用的上下文
     * @param str     要 copy2Clipboard进剪切板的字符串
     */
    public static void copy2Clipboard(Context context, String str) {
        // 获取剪切板管理器，然后将str字符串放入剪切板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before copying. A null str throws NullPointerException.
        clipboard.setText(str.trim());
    }

    /**
     * @param context 需要pasteFromClipboard方法的调用的上下文
     * @return 返回剪切板所存储的字符串，是已经去掉空格的
     */
    public static String pasteFromClipboard(Context context) {
        // 获取剪切板管理器，然后取出str
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 剪切板为空时 getText() 返回 null
        CharSequence text = clipboard.getText();
        // Null is mapped to "", so this method never returns null.
        return text == null ? "" : text.toString().trim();
    }

}
