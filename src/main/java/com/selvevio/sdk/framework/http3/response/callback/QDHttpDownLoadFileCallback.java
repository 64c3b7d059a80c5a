/*
 * Download callback whose conversion writes the response body to a file through FileConvert. It
 * takes the destination directory and file name from the request, then closes the raw response.
 */
package com.selvevio.sdk.framework.http3.response.callback;

import com.selvevio.sdk.framework.http3.convert.FileConvert;
import com.selvevio.sdk.framework.http3.request.DownLoadRequest;
import com.selvevio.sdk.framework.http3.response.QDResponse;

import java.io.File;

public abstract class QDHttpDownLoadFileCallback extends QDAbsCallback<File> {

    private FileConvert convert;

    public QDHttpDownLoadFileCallback(){
        this(null);
    }

    public QDHttpDownLoadFileCallback(String fileName){
        this(null, fileName);
    }

    public QDHttpDownLoadFileCallback(String fileDir, String fileName) {


    }

    @Override
    public QDResponse<File> convertSuccess(QDResponse
                                                        <File> response) throws Exception {

        // The cast needs setBaseRequest to have been called with a DownLoadRequest; otherwise the
        // exception leaves this method, since nothing here catches it.
        DownLoadRequest baseRequest = (DownLoadRequest) response.getBaseRequest();

        convert = new FileConvert(baseRequest.getDestFileDir(), baseRequest.getDestFileName());
        convert.setCallback(this);
        QDResponse<File> success = convert.convertSuccess(response);
        //这里是主动关闭上面的流
        success.getOkResponse().close();
        return success;


    }
}
