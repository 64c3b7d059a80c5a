package com.calsalia.quality.common.util;
public class LetterChecker {
}
