package com.calsalia.property.elevetor.bean;

public class LiftFixChangeListEntity {
}
