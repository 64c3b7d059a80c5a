package com.calsalia.property.crm.service;

public class CrmJobService {
}
