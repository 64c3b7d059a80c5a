package com.calsalia.quality.framwork.adapter;
public class PhotoAdapterNew {
}
