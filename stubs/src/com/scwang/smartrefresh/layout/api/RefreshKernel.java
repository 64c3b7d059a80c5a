/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
 * Written from the project's callers: only the members they call or override.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The handle that SmartRefreshLayout hands to its header and footer in onInitialized. The
 * project's headers keep no use of it, so it offers nothing more.
 */
public interface RefreshKernel {
}
