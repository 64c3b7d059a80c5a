/*
 * Plain data holder for one attachment: a numeric type, a type name and a URL, each with a getter
 * and setter, no checks, and Java's defaults of 0 and null until set.
 */
package com.calsalia.property.newfm.bean;

public class AttachList {
    private int adjunctType;//附件类型  1照片，2视频
    private String adjunctTypeName;//附件类型名称，其中有一个值为开始，上传附件时需要用到
    private String adjunctUrl;//附件地址

    public int getAdjunctType() {
        return adjunctType;
    }

    public String getAdjunctTypeName() {
        return adjunctTypeName;
    }

    public String getAdjunctUrl() {
        return adjunctUrl;
    }

    public void setAdjunctType(int adjunctType) {
        this.adjunctType = adjunctType;
    }

    public void setAdjunctTypeName(String adjunctTypeName) {
        this.adjunctTypeName = adjunctTypeName;
    }

    public void setAdjunctUrl(String adjunctUrl) {
        this.adjunctUrl = adjunctUrl;
    }
}
