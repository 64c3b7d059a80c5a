package com.calsalia.property.framwork.bean;

public class SkipProtocalBeanUtil {
}
