package com.calsalia.property.communityholder;

public class CommunityStore {
}
