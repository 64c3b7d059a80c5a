package com.calsalia.property.mastersearch;

public class MasterSearchAdapter {
}
