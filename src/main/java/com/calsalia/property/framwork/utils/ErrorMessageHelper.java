package com.calsalia.property.framwork.utils;

public class ErrorMessageHelper {
}
