package com.calsalia.property.business.jobscreen.adapter;

public class ScreenParamsAdapter {
}
