package com.calsalia.quality.framwork.adapter;
public class PhotoAdapter {
}
