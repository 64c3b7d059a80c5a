/*
 * Stores plain-text files under the app's external "offline" folder, in an api subfolder, or a qa
 * subfolder when BusinessConstant.DEBUG is set. The shared static baseDir is set lazily by
 * initBaseDir, and every file helper except copyFile reaches ensureBaseDir through getFile or
 * getDir. Files are addressed by a chain of subfolder names plus a filename, and a name without a
 * dot gets ".txt", so writeText, readText and deleteFile resolve the same file for the same
 * arguments. readAllTexts gathers the contents of every .txt file in one folder.
 */
package com.calsalia.sc.signin;

import com.selvevio.plugin.common.library.application.ApplicationProxy;
import com.selvevio.sdk.manager.BusinessConstant;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OfflineFileUtils {
    /**
     * Root of every relative path; it stays null until initBaseDir runs while a context is
     * available.
     */
    private static File baseDir = null;

    /**
     * Initialises baseDir on first use and recreates the folder if it was removed after
     * initialisation.
     */
    private static void ensureBaseDir() {
        if (baseDir == null) {
            initBaseDir();
        }
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
    }

    public static void initBaseDir() {
        if (ApplicationProxy.getSingleInstance().getContext() == null) {
            return;
        }
        String filesDir = ApplicationProxy.getSingleInstance().getContext().getExternalFilesDir("offline").getAbsolutePath();
        if (!BusinessConstant.DEBUG) {
            baseDir = new File(filesDir + File.separator + "api" + File.separator);
        } else {
            baseDir = new File(filesDir + File.separator + "qa" + File.separator);
        }

        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        baseDir.setReadable(true);
        baseDir.setWritable(true);
    }

    /**
     * Resolves the file and creates it empty when absent. It returns null for a null filename or
     * when creation fails. For example, dirPaths {"a"} and "task" give baseDir/a/task.txt, while
     * "task.json" is kept as is.
     */
    public static File getFile(String[] dirPaths, String filename) {
        ensureBaseDir();

        if (filename == null) {
            return null;
        }
        File dir = getDir(dirPaths);
        File tempFile;
        // Any dot anywhere in the name counts as an extension, so "v1.2" gets no .txt suffix.
        if (filename.contains(".")) {
            tempFile = new File(dir, filename);
        } else {
            tempFile = new File(dir, filename + ".txt");
        }
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return tempFile;
    }

    /**
     * @param dirPaths Sub path names
     */
    public static File getDir(String[] dirPaths) {
        ensureBaseDir();

        String usedPath = baseDir.getPath();
        if (dirPaths == null || dirPaths.length == 0) {
            return new File(usedPath);
        }
        File length = null;
        for (int index = 0; index < dirPaths.length; index++) {
            usedPath += File.separator + dirPaths[index];
            length = new File(usedPath);
            if (!length.exists()) {
                length.mkdir();
            }
        }
        return length;
    }

    public static boolean writeText(String[] dirPaths, String filename, String str) {
        File filepath = getFile(dirPaths, filename);
        if (filepath == null) {
            return false;
        }
        // The file from getFile exists at this point, so it is deleted; the output stream below
        // recreates it before writing.
        if (filepath.exists()) {
            filepath.delete();
        }
        // Uses the platform default charset, the same one ByteArrayOutputStream.toString uses in
        // readText.
        byte[] buffer = str.getBytes();

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        boolean isWriteFileSuccess = false;
        try {
            fos = new FileOutputStream(filepath);
            bos = new BufferedOutputStream(fos);
            bos.write(buffer);
            bos.flush();
            fos.flush();

            isWriteFileSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isWriteFileSuccess;
    }

    /**
     * Because getFile creates a missing file, reading a new name returns an empty string and
     * leaves an empty file behind. Null comes back when getFile fails, or when an IOException
     * occurs, since text is only assigned after the whole file is read.
     */
    public static String readText(String[] dirPaths, String filename) {
        File file = getFile(dirPaths, filename);
        String text = null;
        if (file == null || !file.exists()) {
            return text;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int readCount = 0;
            while ((readCount = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, readCount);
            }

            text = bos.toString();
            bos.close();
            fis.close();
        } catch (IOException e) {
        }

        return text;
    }

    /**
     * Skips subfolders and non-.txt files, matching names case-insensitively after trimming, and
     * also skips loginnewquality.txt. Each file is read again through readText with the same
     * dirPaths, and the results follow listFiles order, which is unspecified.
     */
    public static List<String> readAllTexts(String[] dirPaths) {
        List<String> results = new ArrayList<String>();
        File dir = getDir(dirPaths);
        if (dir == null || !dir.exists()) {
            return results;
        }

        File[] sunFile = dir.listFiles();
        String fileName;
        if (sunFile != null && sunFile.length != 0) {
            for (int index = 0; index < sunFile.length; ++index) {
                File item = sunFile[index];
                if (!item.isDirectory()) {
                    fileName = item.getName();
                    if (fileName.trim().toLowerCase().endsWith(".txt") && !fileName.trim().toLowerCase().equals("loginnewquality.txt")) {
                        String text = readText(dirPaths, fileName);
                        results.add(text);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Applies the same dot rule as getFile, so it targets the file writeText wrote. It returns
     * true whether or not a file was there.
     */
    public static boolean deleteFile(String[] dirPaths, String filename) {
        File dir = getDir(dirPaths);
        if (dir == null) {
            return false;
        }

        File filepath;
        if (filename.contains(".")) {
            filepath = new File(dir, filename);
        } else {
            filepath = new File(dir, filename + ".txt");
        }
        if (filepath.exists()) {
            filepath.delete();
        }

        return true;
    }

    /**
     * Copies oldPath into the folder newPath under its original name, creating only the last
     * folder level. Any exception, such as a missing source, returns false.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File newDir = new File(newPath);
        if (!newDir.exists()) {
            newDir.mkdir();
        }

        String targetPath = newPath + "/" + new File(oldPath).getName();
        try {
            int byteread = 0;
            InputStream inStream = new FileInputStream(oldPath);//读入原文件
            FileOutputStream fs = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
