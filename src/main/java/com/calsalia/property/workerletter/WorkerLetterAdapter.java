package com.calsalia.property.workerletter;

public class WorkerLetterAdapter {
}
