package com.calsalia.property.business.overjob.bean;

public class JobdetailInfo {
}
