package com.calsalia.property.roomsearch;

public class RoomSearchAdapter {
}
