package com.taldabex.guanjia.mine.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of an image upload: the addresses of the stored images, in the order they were sent.
 */
public class UploadImageResponse implements Serializable {

    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }
}
