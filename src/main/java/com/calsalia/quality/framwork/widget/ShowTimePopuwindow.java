package com.calsalia.quality.framwork.widget;
public class ShowTimePopuwindow {
}
