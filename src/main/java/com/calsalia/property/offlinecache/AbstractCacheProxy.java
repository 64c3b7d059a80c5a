/*
 * Empty base class that the offline cache proxies extend.
 */
package com.calsalia.property.offlinecache;

public abstract class AbstractCacheProxy {

}
