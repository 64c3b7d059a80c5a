/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves.
 * Written from the project's callers: only the members they call or override.
 */
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while pulled. Translate: it moves along with the content. */
public enum SpinnerStyle {
    Translate
}
