package com.calsalia.property.business.offline.webrequest;

public class OfflineJobRequest {
}
