package com.calsalia.property.common.report;

public class BuryPointConfig {
}
