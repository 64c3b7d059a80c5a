/*
 * Keeps a file cache under the app's external files directory, rooted at one static directory that
 * is set up lazily on first use. Folder-based methods pass a String[] of folder names to
 * createDir, which resolves and creates each nested level under that root; a uri that has no dot
 * is treated as the same name plus ".txt". On this path sit text and byte reads, stream and string
 * writes, listings of .txt files, copying, last-modified lookups, age checks and recursive deletes
 * that keep any entry whose name contains "login". init needs an application context, and
 * createDir reaches it through checkBaseFileExist when the root is still unset.
 */
package com.selvevio.plugin.common.library.utils;

import android.text.TextUtils;
import android.util.Log;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.manager.BusinessConstant;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * Root of every folder-based path, such as <external files>/offline/api; stays null until init
     * finds a context and an external directory.
     */
    private static File mBaseFile;

    private FileUtils() {
    }

    /**
     * Callers rely on init setting the field here; init leaves it null when no context or external
     * files directory is available.
     */
    private static void checkBaseFileExist() {
        if (null == mBaseFile) {
            FileUtils.init();
        }
        // Recreates the root if it was removed after init, for example by clearAllCache.
        if (!mBaseFile.exists()) {
            mBaseFile.mkdirs();
        }
    }

    public static File getBaseFile() {
        checkBaseFileExist();
        return mBaseFile;
    }

    public static void init() {
        if (ApplicationProxy.getSingleInstance().getContext() == null) {
            return;
        }
        // The external directory can be null, for example when shared storage is not mounted, so
        // the root stays unset.
        File externalDir = ApplicationProxy.getSingleInstance().getContext().getExternalFilesDir("offline");
        if (externalDir == null) {
            return;
        }
        String baseFilePath = externalDir.getAbsolutePath();

        // Debug and release builds keep separate roots ("qa" and "api") under the same offline
        // directory, so their caches do not mix.
        if (!BusinessConstant.DEBUG) {
            mBaseFile = new File(baseFilePath + File.separator + "api" + File.separator);
        } else {
            mBaseFile = new File(baseFilePath + File.separator + "qa" + File.separator);
        }
        if (!mBaseFile.exists()) {
            mBaseFile.mkdirs();
        }
        if (null != mBaseFile) {
            LogUtil.d("BaseFile Path " + mBaseFile.getAbsolutePath());
        }
    }

    /**
     * Returns a path relative to the root, not an absolute one; for id "42" and folderName "img"
     * the result is "42/img/" and base/42/img is created on disk. Returns null when the user id is
     * empty.
     */
    public static String getOfflinePath(String folderName) {
        String id = UserInfoUtils.getInstance().getId();
        if (TextUtils.isEmpty(id)) {
            Log.d(TAG, "offline Path qdUserId is null ");
            return null;
        }
        File file = createDir(new String[]{id, folderName});

        if (!file.exists()) {
            file.mkdirs();
        }
        if (null != file) {
            Log.d(TAG, "offline cache Path " + file.getAbsolutePath());
            return id + File.separator + folderName + File.separator;
        } else {
            return null;
        }
    }

    /**
     * 判断日期天数 超过一个月就删除文件
     *
     * @param folder 需要处理的文件父目录 ，为null则在默认父目录处理
     * @param file   需要处理的文件或文件夹
     */
    public static void deleteOutOfDateFile(String[] folder, File file) {
        // The folder argument is not read; only the given file is checked.
        if (file == null || !file.exists()) {
            return;
        }
        // The date is read from the entry itself.
        long lastModified = file.lastModified();

        // The entry's own last-modified time decides the age; TimeUtils makes the cutoff decision.
        if (TimeUtils.judgeMoreThanOneMonth(lastModified)) {

            LogUtil.d("超过30天的文件被删除了.....");

            // File.delete removes a directory only when it is empty, so an old directory that
            // still has entries stays.
            file.delete();

        }
    }

    /**
     * 判断日期天数 超过一个月就删除文件
     *
     * @param folder 需要处理的文件父目录
     */
    public static void deleteOutOfDateFiles(String[] folder) {
        // Guard needed because createDir with an empty array resolves to the root itself.
        if (folder == null || folder.length == 0) {
            return;
        }
        // createDir creates the path if it is missing, so a folder that did not exist becomes an
        // empty directory and is removed at once by the branch below.
        File file = createDir(folder);
        LogUtil.d("开始检查过期文件，执行删除操作.....");
        if (file.isFile()) {
            deleteOutOfDateFile(folder, file);
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
            } else {
                // Only the direct entries are checked; subdirectories are not descended into.
                for (int i = 0; i < files.length; i++) {
                    deleteOutOfDateFile(folder, files[i]);
                }
            }
        }
    }

    /**
     * 从根路径递归删除
     */
    public static void clearAllCache() {
        // Unlike the folder-based methods this does not call init, so nothing happens before the
        // root has been set. Entries whose names contain "login" survive the delete.
        if (null != mBaseFile && mBaseFile.exists()) {
            FileUtils.deleteFile(mBaseFile);
        }
    }

    /**
     * 复制当前文件夹的文件
     *
     * @param folder 需要处理的 父目录
     * @return whether every file was copied
     */
    public static boolean copy(String[] folder, String[] tagetFolder) {

        // createDir makes both folders if they are missing, so the exists checks fail only when a
        // directory could not be created.
        File file = createDir(folder);
        if (null == file || !file.exists()) {
            return false;
        }
        File target = createDir(tagetFolder);
        if (null == target || !target.exists()) {
            return false;
        }

        // Starts true, so an empty source folder counts as a full copy; each file's result is
        // ANDed in.
        boolean copied = true;
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                // Only plain files at the top level are copied; subfolders are skipped, not copied
                // recursively.
                if (f.isDirectory()) {
                    continue;
                }
                // CopySdcardFile returns 0 on success; the target path is built from the File's
                // string form plus the source name.
                copied &= CopySdcardFile(f.getPath(), target + File.separator + f.getName()) == 0;
            }
        }

        return copied;
    }

    // 指定路径的文件copy
    public static int CopySdcardFile(String fromFile, String toFile) {
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            // The loop ends when read returns -1 at end of stream; each chunk is at most 1024
            // bytes.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            // Streams are closed here on success and again in finally; a second close on a closed
            // file stream does nothing.
            fosfrom.close();
            fosto.close();
            return 0;

        } catch (Exception ex) {
            ex.printStackTrace();
            // -1 marks any failure, including a missing source or an unwritable target; a partly
            // written target may remain.
            return -1;
        } finally {
            closeQuietly(fosfrom);
            closeQuietly(fosto);
        }
    }

    /**
     * Swallows close failures so a finally block can close several streams in turn.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * createDirFile
     *
     * @param folder 中间文件夹 ， 从basefile 开始
     * @return
     */
    public static File createDirFile(String[] folder, String uri) {
        checkBaseFileExist();
        if (null == uri) {
            return null;
        }
        File dir = createDir(folder);
        File afile;
        // Example: uri "user" becomes "user.txt", while "a.json" and "v1.2" are used as given.
        if (uri.contains(".")) {
            afile = new File(dir, uri);
        } else {
            afile = new File(dir, uri + ".txt");
        }
        if (!afile.exists()) {
            try {
                // Creates an empty file so the returned File exists; an existing file is left
                // untouched.
                afile.createNewFile();
            } catch (IOException e) {
                // null tells callers such as writeFile that the file could not be created.
                afile = null;
                e.printStackTrace();
            }
        }
        return afile;

    }

    /**
     * createDir
     *
     * @param folder 中间文件夹 ， 从basefile 开始
     * @return
     */
    public static File createDir(String[] folder) {
        checkBaseFileExist();
        String filename = mBaseFile.getPath();
        // With no folders the root itself is returned, which is why the delete helpers guard
        // against empty arrays.
        if (folder == null || folder.length == 0) {
            return new File(filename);
        }
        File afile = null;
        for (int i = 0; i < folder.length; i++) {
            // Builds the path one level at a time; for {"42","img"} it makes base/42 and then
            // base/42/img, creating each level that is missing.
            filename += File.separator + folder[i];
            afile = new File(filename);
            if (!afile.exists()) {
                afile.mkdir();
            }
        }
        // Returns the deepest level; mkdir failures are not reported, so the directory may still
        // be absent.
        return afile;
    }

    public static boolean deleteFile(String[] folderName, String uri) {
        File dir = createDir(folderName);
        if (null == dir) {
            return false;
        }
        File file;
        if (uri.contains(".")) {
            file = new File(dir, uri);
        } else {
            file = new File(dir, uri + ".txt");
        }
        // Same file name rule as createDirFile: a uri without a dot gets ".txt".
        if (file.exists()) {
            file.delete();
        }

        // Returns true even when the file was absent or the delete failed.
        return true;
    }

    public static void deleteFile(String[] folders) {
        // Without this guard an empty array would resolve to the root and clear the whole cache.
        if (folders == null || folders.length == 0) {
            return;
        }
        File folder = createDir(folders);
        deleteFile(folder);
    }

    public static void deleteFile(File folder) {
        if (folder == null || !folder.exists()) {
            return;
        }
        if (folder.isFile()) {
            folder.delete();
        } else if (folder.isDirectory()) {
            // A non-empty directory is only emptied in this call, not removed; it is deleted
            // itself only when a later call finds it empty.
            File[] files = folder.listFiles();
            if (files == null || files.length == 0) {
                folder.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    // Any entry whose name contains "login", file or folder, is kept with all its
                    // contents.
                    if (files[i].getName().contains("login")) {
                        continue;
                    }
                    deleteFile(files[i]);
                }
            }
        }
    }

    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Works on an absolute path, not one relative to the root, and recurses through
        // deleteFile(File) with the same "login" rule.
        File folder = new File(path);
        if (!folder.exists()) {
            return;
        }
        if (folder.isFile()) {
            folder.delete();
        } else if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files == null || files.length == 0) {
                folder.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().contains("login")) {
                        continue;
                    }
                    deleteFile(files[i]);
                }
            }
        }
    }

    /**
     * return 获得文件最后一次修改的毫秒时间戳
     *
     * @param uri
     * @return
     */
    public static long getFileLastModified(String[] folder, String uri) {
        checkBaseFileExist();
        // 0 means either no uri or no such file, so callers cannot tell the two apart.
        if (null == uri) {
            return 0;
        }
        long date = 0;

        // Resolving the folder also creates it if it is missing.
        File dir = createDir(folder);

        File afile;
        if (uri.contains(".")) {
            afile = new File(dir, uri);
        } else {
            afile = new File(dir, uri + ".txt");
        }
        if (afile.exists()) {
            date = afile.lastModified();
        }
        return date;
    }

    /**
     * @param folderName
     * @param uri
     * @return description 获取文件，通过流的方式
     */
    public static String readFile(String[] folderName, String uri) {
        if (null == uri) {
            return null;
        }
        File dir = createDir(folderName);
        // Same naming rule as createDirFile; a name that already contains a dot is used as given.
        File afile = new File(dir, uri.contains(".") ? uri : uri + ".txt");
        if (afile == null || !afile.exists()) {
            return null;
        }
        String result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream brfile = null;
        try {
            brfile = new FileInputStream(afile);
            byte[] b = new byte[1024];
            int len = -1;

            // Reads in 1 KB chunks into memory until end of stream.
            while ((len = brfile.read(b)) != -1) {
                out.write(b, 0, len);
            }

            // Decodes with the platform default charset; any read error leaves the result null.
            result = out.toString();
            out.close();
            brfile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(brfile);
        }
        return result;
    }

    /**
     * @param path 文件的完整路径
     * @return 文件的全部字节，文件不存在或读取失败时为 null
     */
    private byte[] readFile(String path) {
        // Returns the raw bytes of the file at this absolute path, or null when the file is
        // missing or a read fails.
        File afile = new File(path);
        if (!afile.exists()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream brfile = null;
        try {
            brfile = new FileInputStream(afile);
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = brfile.read(b)) != -1) {
                out.write(b, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (null != brfile) {
                try {
                    brfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param folderName
     * @param uri
     * @param is         description 写文件，通过流的方式
     */
    public static boolean writeFile(String[] folderName, String uri, InputStream is) {
        // Closes the given stream in finally on both success and failure once a target file has
        // been obtained.
        if (null == is) {
            return false;
        }
        // createDirFile makes an empty file; it is deleted and recreated by FileOutputStream, so
        // old contents are fully replaced.
        File afile = createDirFile(folderName, uri);
        if (afile == null) {
            return false;
        }
        if (afile.exists()) {
            afile.delete();
        }

        boolean retval = false;
        OutputStream bfile = null;

        try {

            bfile = new BufferedOutputStream(new FileOutputStream(afile));
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = is.read(b)) != -1) {
                bfile.write(b, 0, len);
                // Flushes after every chunk, so data already written stays on disk if a later read
                // fails.
                bfile.flush();
            }
            retval = true;
        } catch (Exception e) {
            retval = false;
            e.printStackTrace();
        } finally {
            if (null != bfile) {
                try {
                    bfile.close();
                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return retval;

    }

    /**
     * @param folderName
     * @param uri
     * @return description 读取大文件
     */
    public static String readBigFile(String[] folderName, String uri) {
        if (null == uri) {
            return null;
        }
        File dir = createDir(folderName);
        File afile = new File(dir, uri.contains(".") ? uri : uri + ".txt");
        if (afile == null || !afile.exists()) {
            return null;
        }
        String result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream brfile = null;
        try {
            brfile = new FileInputStream(afile);
            // 4 MB buffer (4 * 1024 * 1024 = 4,194,304 bytes), so big files take fewer read calls
            // than with a 1 KB buffer.
            byte[] b = new byte[1024 * 1024 * 4];
            int len = -1;

            while ((len = brfile.read(b)) != -1) {
                out.write(b, 0, len);
            }

            // Decodes with the platform default charset; null when reading fails.
            result = out.toString();
            out.close();
            brfile.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(brfile);
        }
        return result;
    }

    /**
     * @param folder
     * @return description 获取文件folder 目录下的所有文本文件
     */
    public static List<String> readFile(String[] folder) {
        List<String> transList = new ArrayList<String>();
        File dir = createDir(folder);
        if (null == dir || !dir.exists()) {
            return transList;
        }
        File[] filelist = dir.listFiles();
        if (null == filelist || filelist.length == 0) {
            return transList;
        }
        for (int i = 0; i < filelist.length; i++) {
            File file = filelist[i];
            if (file.isDirectory()) {
                continue;
            }
            String name = file.getName();
            // Matches ".txt" without regard to case after trimming, so "A.TXT" is included;
            // directories are skipped.
            if (name.trim().toLowerCase().endsWith(".txt")) {
                String uri = name.replace(".txt", "");
                // Passes the full file name, which contains a dot, so readFile uses it without
                // adding ".txt"; a failed read adds null to the list.
                String json = readFile(folder, name);
                transList.add(json);
            }
        }
        return transList;
    }

    /**
     * @param folder
     * @return description 把文件folder 目录下所有文本文件的内容拼接成一个字符串
     */
    public static String findFileToString(String[] folder) {
        // Concatenates the text of every .txt file in the folder in listFiles order, with no
        // separator between files; an empty string when there are none.
        StringBuilder transList = new StringBuilder();
        File dir = createDir(folder);
        if (null == dir || !dir.exists()) {
            return transList.toString();
        }
        File[] filelist = dir.listFiles();
        if (null == filelist || filelist.length == 0) {
            return transList.toString();
        }
        for (int i = 0; i < filelist.length; i++) {
            File file = filelist[i];
            if (file.isDirectory()) {
                continue;
            }
            String name = file.getName();
            if (name.trim().toLowerCase().endsWith(".txt")) {
                String uri = name.replace(".txt", "");
                String json = readFile(folder, name);
                transList.append(json);
            }
        }
        return transList.toString();
    }

    /**
     * @param folder
     * @return description 获取文件folder 目录下的所有文本名字
     */
    public static List<String> readFileName(String[] folder) {
        // Lists the names of the .txt files in the folder without their extension, in listFiles
        // order.
        List<String> transList = new ArrayList<String>();
        File dir = createDir(folder);
        if (null == dir || !dir.exists()) {
            return transList;
        }
        File[] filelist = dir.listFiles();
        if (null == filelist || filelist.length == 0) {
            return transList;
        }
        for (int i = 0; i < filelist.length; i++) {
            File file = filelist[i];
            if (file.isDirectory()) {
                continue;
            }
            String name = file.getName();
            if (name.trim().toLowerCase().endsWith(".txt")) {
                String uri = name.replace(".txt", "");
                // replace drops every ".txt", so "a.txt.txt" gives "a", while an upper-case
                // "A.TXT" is kept unchanged.
                transList.add(uri);
            }
        }
        return transList;
    }

    /**
     * @param folderName
     * @param uri
     * @param string     description 写文件，通过字符串2进制的方式
     */
    public static boolean writeFile(String[] folderName, String uri, String string) {
        File afile = createDirFile(folderName, uri);
        if (afile == null) {
            return false;
        }
        if (afile.exists()) {
            afile.delete();
        }

        // Encodes with the platform default charset; the old file is deleted first so the new
        // content fully replaces it.
        byte[] data = string.getBytes();
        Log.d(TAG, "Write file " + afile.getAbsolutePath());
        FileOutputStream fo = null;
        BufferedOutputStream bfile = null;
        boolean result = false;
        try {
            fo = new FileOutputStream(afile);
            bfile = new BufferedOutputStream(fo);
            // Writes the whole byte array at once; result becomes true only after both flushes
            // succeed.
            bfile.write(data);
            bfile.flush();
            fo.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bfile) {
                try {
                    bfile.close();
                } catch (Exception f) {
                    f.printStackTrace();
                }
                try {
                    fo.close();
                } catch (Exception fe) {
                    fe.printStackTrace();
                }
            }
        }
        return result;

    }

    /**
     * 尚未实现，始终返回 true
     *
     * @param srcFolder
     * @param disFolder
     * @param uri
     * @return
     */
    public static boolean assembleFile(String[] srcFolder, String[] disFolder, String uri) {
        return true;

    }

}
