package com.calsalia.property.crm.widget;

public class CallbackHandler {
}
