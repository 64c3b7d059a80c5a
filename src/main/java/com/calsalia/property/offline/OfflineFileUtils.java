/*
 * Stores and reads text files under the app's external "offline" folder, in an "api" subfolder or,
 * when BusinessConstant.DEBUG is set, a "qa" one. The static cacheDir is the shared root.
 * ensureDir sets it up on first use through initCacheDir. getDir turns a namespaces array into
 * nested subfolders, and getCacheFile maps a key to a file inside them. getCacheFile, writeText,
 * readText, readAllTexts and deleteText all resolve their folder through getDir.
 */
package com.calsalia.property.offline;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.manager.BusinessConstant;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OfflineFileUtils {

    /**
     * Stays null until initCacheDir finds a context; while it is null, getDir and getCacheFile
     * return null, writes return false, reads return null and readAllTexts returns an empty list.
     */
    private static File cacheDir;

    /**
     * Runs at the start of getDir and getCacheFile, so the root is built on first use and made
     * again if it was removed from disk after setup.
     */
    private static void ensureDir() {
        if (cacheDir == null) {
            initCacheDir();
        }
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * 初始化缓存文件夹路径
     */
    public static void initCacheDir() {
        // Without a context, cacheDir is left unchanged, so a later ensureDir call retries the
        // setup.
        if (ApplicationProxy.getSingleInstance().getContext() == null) {
            return;
        }

        String path = ApplicationProxy.getSingleInstance().getContext().getExternalFilesDir("offline").getAbsolutePath();
        // Debug and non-debug builds use offline/qa and offline/api, so each keeps its own data.
        if (!BusinessConstant.DEBUG) {
            cacheDir = new File(path + File.separator + "api" + File.separator);
        } else {
            cacheDir = new File(path + File.separator + "qa" + File.separator);
        }
        //如果没有，则自动创建
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        //开启读权限
        cacheDir.setReadable(true);
        //开启写权限
        cacheDir.setWritable(true);
    }

    /**
     * 获取缓存文件
     *
     * @param namespaces 文件夹
     * @param key        文件名
     */
    public static File getCacheFile(String[] namespaces, String key) {
        ensureDir();
        if (key == null) return null;
        File dir = getDir(namespaces);
        if (dir == null) return null;
        File file;
        // A key that contains a dot is used as the full file name; otherwise ".txt" is added, so
        // "order" becomes "order.txt" while "list.json" stays as it is.
        if(key.contains(".")){
            file = new File(dir, key);
        }else{
            file = new File(dir, key + ".txt");
        }
        // A missing file is created empty here, so readText of a key that was never written finds
        // an empty file and returns an empty string, not null.
        if (!file.exists()) {
            try {
                file.createNewFile();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    /**
     * 获取缓存文件夹
     */
    public static File getDir(String[] namespaces) {
        ensureDir();
        if (cacheDir == null) return null;
        File dir = null;
        String name = cacheDir.getPath();
        // Each namespace becomes one nested level, created in order so that each parent exists
        // before its child: {"a","b"} makes root/a, then root/a/b, and returns root/a/b. A null or
        // empty array returns the root itself.
        if (namespaces != null && namespaces.length != 0) {
            int i = 0;
            while (i < namespaces.length) {
                name = name + File.separator + namespaces[i];
                dir = new File(name);
                if (!dir.exists()) {//文件夹不存在
                    dir.mkdir();
                }
                i++;
            }
            return dir;
        } else {
            dir = new File(name);
            return dir;
        }
    }


    /**
     * 将内容写入文件中
     *
     * @param namespaces 文件夹命名数组
     * @param key             文件名
     * @param text            要存储的文本
     */
    public static boolean writeText(String[] namespaces, String key, String text) {
        // getCacheFile creates the file and it is deleted again at once; FileOutputStream then
        // creates it anew, so the old content is replaced and not appended to.
        File cacheFile = getCacheFile(namespaces, key);
        if (cacheFile == null) {
            return false;
        }
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        // getBytes uses the platform default charset, which is the same one
        // ByteArrayOutputStream.toString uses in readText, so the text is decoded the way it was
        // encoded.
        byte[] data = text.getBytes();
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            fos = new FileOutputStream(cacheFile);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
            fos.flush();
            // Returns true only after the bytes are flushed; any exception is printed and the
            // method falls through to false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                try {
                    fos.close();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 读取文本文件
     *
     * @param namespaces 文件夹命名数组
     * @param key        文件名
     */
    public static String readText(String[] namespaces, String key) {
        File file = getCacheFile(namespaces, key);
        if (file == null || !file.exists()) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Reads in 1024-byte chunks until read returns -1; a 2500-byte file, for example, is
            // read as 1024, 1024 and 452 bytes.
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = fis.read(b)) != -1) {//当读取的字节内容不空
                bos.write(b, 0, len);
            }
            String content = bos.toString();
            return content;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a read exception, so an I/O failure and an unresolved folder both
        // give null.
        return null;
    }

    /**
     * Returns one entry per matching file, in the unsorted order listFiles gives; subfolders are
     * skipped, and a missing folder gives an empty list, not null.
     */
    public static List<String> readAllTexts(String[] namespaces) {
        List<String> contentList = new ArrayList<String>();
        File dir = getDir(namespaces);
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                int i = 0;
                while (i < files.length) {
                    File tmpFile = files[i];
                    if (!tmpFile.isDirectory()) {
                        String fileName = tmpFile.getName();
                        // Only .txt files are read, except loginnewquality.txt; the check is
                        // case-insensitive and ignores surrounding spaces. The full file name is
                        // passed, so readText uses it as is.
                        if (fileName.trim().toLowerCase().endsWith(".txt") == true
                        && !fileName.trim().toLowerCase().equals("loginnewquality.txt")) {
                            contentList.add(readText(namespaces, fileName));
                        }
                    }
                    i++;
                }
            }
        }
        return contentList;
    }

    /**
     * 删除指定文件夹下的文本文件
     *
     * @param namespaces 文件夹命名数组
     * @param key        文件名
     */
    public static boolean deleteText(String[] namespaces, String key) {
        // Returns true whenever the folder resolves, whether or not a file existed or was removed;
        // it is false only when the root could not be set up. Key naming matches getCacheFile, so
        // "order" deletes order.txt.
        File dir = getDir(namespaces);
        if (dir == null) {
            return false;
        }
        File file;
        if(key.contains(".")){
            file = new File(dir, key);
        }else{
            file = new File(dir, key+".txt");
        }
        if (file.exists()) {
            file.delete();
        }
        return true;
    }

}
