package com.calsalia.property.elevator.request;

public class ElevatorPartListRequest {
}
