/*
 * Empty Serializable root type for data entity classes, with a fixed serialization version of 1.
 */
package com.selvevio.sdk.framework.bean;

import java.io.Serializable;

/**
 * 所有数据实体的基类
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
