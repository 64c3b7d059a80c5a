package com.calsalia.property.workerregion;

public class WorkerRegionAdapter {
}
