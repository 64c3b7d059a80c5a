/*
 * Helpers for image files and bitmaps. compress downsamples a picture so its pixel count roughly
 * fits a budget, applies the EXIF rotation, and writes it under the same file name into
 * CameraLoader's per-user picture directory. computeSampleSie picks the BitmapFactory sample size,
 * and getPicRotate with reviewPicRotate turns the EXIF orientation into a rotated bitmap. move
 * copies a file to a timestamped JPEG name under "lfimages", and bmpToByteArray encodes a bitmap
 * as PNG bytes. Failures mostly come back as null instead of exceptions.
 */
package com.selvevio.plugin.common.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.selvevio.image.gallery.model.CameraException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class BitMapUtils {

    /**
     * Both constants evaluate to 307200; compress uses maxSize as a pixel count, not a byte count.
     */
    public static final int MAXSIZE_1M=1024*300;
    public static final int MAXSIZE_300K=1024*300;
    private final static String TAG="BitMapUtils";


    /**
     * 按像素上限缩放图片并保存到图片目录
     * @param picPath
     * @param maxSize
     * @return
     */
    public static String compress(String picPath,int maxSize) {
        // maxSize is raised to at least 307200, so a request of 100000 still allows 307200 pixels.
        maxSize=maxSize<MAXSIZE_300K? MAXSIZE_300K:maxSize;
        if (TextUtils.isEmpty(picPath)) {
            return null;
        }
        File picDir = null;
        try {
            picDir = CameraLoader.getInstance().getPictureDir();
        } catch (CameraException e) {
            e.printStackTrace();
        }
        // A CameraException above is only logged, leaving picDir null, so the method returns null
        // here.
        if (picDir == null) {
            return null;
        }
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        File file = new File(picPath);
        //获取文件描述
        BitmapFactory.Options options =  new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight and does not allocate pixels.
        options.inJustDecodeBounds = true;
        //解码图片文件
        BitmapFactory.decodeFile(picPath, options);
        //根据图片大小缩放
        options.inSampleSize = computeSampleSie(options, -1, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap rawBitmap = BitmapFactory.decodeFile(
                picPath, options);

        //处理图片旋转
         rawBitmap=reviewPicRotate(rawBitmap,picPath);


        //保存图片
        File myCaptureFile = new File(picDir, file.getName());
        // An existing file with the same name is removed so the output replaces it.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myCaptureFile);

            // JPEG sources are written as JPEG and all others as PNG, which is lossless and ignores
            // the quality. If the decode failed, rawBitmap is null, the exception here is caught,
            // and null is returned.
            String lowerName = file.getName().toLowerCase(Locale.ROOT);
            Bitmap.CompressFormat format = (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg"))
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
            rawBitmap.compress(format, 100, out);


            // Recycled only after compress has finished with the pixels; the bitmap cannot be used
            // afterwards.
            rawBitmap.recycle();
            out.flush();

            // The path is returned after the flush, and the stream is closed in the finally block.
            return myCaptureFile.getPath();
        } catch (Exception e) {
            Log.d(TAG, "compress: "+e.toString());
            return null;
        }finally {
            if (out!=null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }

    }




    // 计算图片的缩放值
    private static int computeInitialSampleSize(BitmapFactory.Options options,
                                                int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // The smallest integer factor that brings w*h under maxNumOfPixels; -1 means no pixel
        // limit and gives 1.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));
        // With no side limit (-1) the upper bound is 128; otherwise it is the largest factor that
        // keeps both sides at least minSideLength.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With both limits at -1 no scaling is needed. With only a pixel limit, the lower bound
        // decides; otherwise the side-limit bound wins.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }


    //计算图片缩放值
    public static int computeSampleSie(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Sizes up to 8 round up to the next power of two, so 5 becomes 8. Larger sizes round up
        // to a multiple of 8, so 9 becomes 16 and 17 becomes 24.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 获取图片旋转角度
     *
     * @param path
     * @return
     */
    public static int getPicRotate(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag reads as normal. Flip and transpose orientations match no case and
            // also yield 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);//获取图片的旋转方向

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * 拷贝文件到本地 lfimages 目录
     * @param imagPath
     * @return
     */
    public static String move(String imagPath) {
        String outStr=null;
        // Returns null for an empty path, a missing source, a missing base directory or a target
        // directory that cannot be created.
        if (TextUtils.isEmpty(imagPath))return null;
        File inFile = new File(imagPath);
        if (!inFile.exists())return null;
        File baseDir = FileUtils.getBaseFile();
        if (baseDir==null)return null;
        File targetDir=new File(baseDir,"lfimages");
        if (!targetDir.exists()&&!targetDir.mkdirs())return null;
        // The name always ends in .jpg whatever the source format. If two calls produce the same
        // timestamp string, the earlier copy is deleted and overwritten below.
        outStr=targetDir.getPath()+ File.separator+"IMG_"+ TimeUtils.getTimeTampString()+".jpg";
        File outFile=new File(outStr);
        if (outFile.exists()){
            outFile.delete();
        }

        BufferedInputStream inputStream=null;
        BufferedOutputStream outputStream=null;
        int len=-1;
        try {
            try {
                inputStream=new BufferedInputStream(new FileInputStream(imagPath));
                outputStream=new BufferedOutputStream(new FileOutputStream(outFile));
                byte[] buffer=new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((len=inputStream.read(buffer))!=-1){
                    outputStream.write(buffer,0,len);
                }
                outputStream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Any copy error turns the result into null, even though the target path was
                // already chosen.
                outStr=null;
            } catch (IOException e) {
                e.printStackTrace();
                outStr=null;
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream!=null)outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outStr;


    }


    /**将Bitmap转换为字节数组
     * @param bitmap
     * @param needRecycle　是否释放掉bitmap 内存
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            // Recycling must wait until compress has read the pixels; callers passing true must
            // not touch the bitmap afterwards.
            if (needRecycle) {
                bitmap.recycle();
            }

            // The bytes are taken before close; closing a ByteArrayOutputStream does not discard
            // its contents.
            byte[] result = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }








    /**
     * 旋转图片
     * @param bitmap
     * @param filePath
     * @return
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String filePath){

        // The angle comes from the file's EXIF data, not from the bitmap, so both must refer to
        // the same image.
        int roateAngle=getPicRotate(filePath);
        if (roateAngle!=0){
            if (bitmap!=null){
                Matrix m = new Matrix();
                int width =bitmap.getWidth();
                int height =bitmap.getHeight();
                m.setRotate(roateAngle);
                // createBitmap returns a new rotated bitmap; for 90 and 270 degrees, width and
                // height swap, so 500x375 becomes 375x500.
                bitmap = Bitmap.createBitmap(bitmap, 0,0, width,height, m, true);
            }
        }
        // A null bitmap or a zero angle is returned unchanged.
        return bitmap;
    }
}
