package com.calsalia.property.helper.common;

public class AnimationEvent {
}
