package com.calsalia.property.buildsearch;

public class BuildSearchAdapter {
}
