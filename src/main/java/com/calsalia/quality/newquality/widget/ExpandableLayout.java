package com.calsalia.quality.newquality.widget;
public class ExpandableLayout {
}
