package com.calsalia.property.framwork.utils;

public class DownLoadFileUtils {
}
