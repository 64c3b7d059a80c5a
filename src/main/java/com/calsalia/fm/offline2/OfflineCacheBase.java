/*
 * Empty abstract base that the offline cache classes extend; it declares no members.
 */
package com.calsalia.fm.offline2;

public abstract class OfflineCacheBase {
}
