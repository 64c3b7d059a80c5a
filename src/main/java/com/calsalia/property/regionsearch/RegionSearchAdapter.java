package com.calsalia.property.regionsearch;

public class RegionSearchAdapter {
}
