/*
 * Holds one public static, non-final field giving the key name "data".
 */
package com.calsalia.property.common.argument;

public class Constants {
    public static String dataKey = "data";
}
