package com.calsalia.property.communityapi;

public class CommunityApi {
}
