/*
 * Describes one popup resource: its id, image, jump target and flags, with a type code that picks
 * how it opens. The three constants give the known type codes, and isDialogResource checks for the
 * first of them. The class is Serializable so instances can be passed through serialization.
 */
package com.taldabex.guanjia.home.bean;

import java.io.Serializable;

/**
 * Description: 弹框资源 集合bean
 */

public class ResourceLocationBean implements Serializable{

    /**
     * 弹框 展示 小程序进度条
     */
    public static final int TYPE_SKIP_TO_SMALL_PROGRESS = 1;

    /**
     * 弹框 展示 h5
     */
    public static final int TYPE_SKIP_TO_H5 = 2;

    /**
     * 显示某个 模块 并跳转到 某个模块
     */
    public static final int TYPE_SKIP_TO_SKIP_MODEL = 3;

    /**
     * 是否强制打开
     */

    private int forwardFlag;

    /**
     * 资源id
     */

    private long id;

    /**
     * 图片地址
     */
    private String img;

    /**
     * 要打开的功能id
     */

    private String jumpId;

    /**
     * 强制打开模式
     */

    private int jumpModel;

    /**
     * 跳转url
     */
    private String jumpUrl;

    /**
     * 资源类型
     */
    private int type;

    /**
     * Returns the raw int for the force-open flag; this class does not read it as a boolean.
     */
    public int getForwardFlag() {
        return forwardFlag;
    }

    /**
     * The id is a long here, unlike many of the String ids in the other beans.
     */
    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJumpId() {
        return jumpId;
    }

    /**
     * The force-open mode is returned as a raw int; this class defines no constants for its
     * values.
     */
    public int getJumpModel() {
        return jumpModel;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * True only when type equals TYPE_SKIP_TO_SMALL_PROGRESS (1); types 2 (H5) and 3 (module
     * jump), and the unset default 0, all give false.
     */
    public boolean isDialogResource(){
        return type == TYPE_SKIP_TO_SMALL_PROGRESS;
    }
    
    public void setForwardFlag(int forwardFlag) {
        this.forwardFlag = forwardFlag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpModel(int jumpModel) {
        this.jumpModel = jumpModel;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Stores any int unchecked, so a code other than 1, 2 or 3 reaches callers unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }
}
