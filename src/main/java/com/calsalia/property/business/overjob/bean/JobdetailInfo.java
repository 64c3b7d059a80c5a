package com.calsalia.property.business.overjob.bean;

/**
 * Element type of the old and new fault-photo lists kept by EvJobOverRepairActivity; no code reads
 * its fields.
 */
public class JobdetailInfo {
}
