package com.selvevio.plugin.common.library.widget.expandabletextview;

/**
 * State of an ExpandableTextView: all lines shown, or cut to its collapsed line count.
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
