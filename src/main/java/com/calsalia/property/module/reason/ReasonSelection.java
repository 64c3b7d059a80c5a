/*
 * Shared static state for picking reason categories: a list of top-level reasons, a list of
 * second-level reasons, a stack of reasons and a multi-select flag. clearAll empties the three
 * collections. clearSelection keeps the entries but unmarks every one in both lists.
 */
package com.calsalia.property.module.reason;

import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 保存原因分类列表及其选择状态
 */
public class ReasonSelection {
    public static List<GetReasonInfo.DataEntity.ReasonListEntity> rootReasons = new ArrayList<>();//存放一级问题分类
    public static List<GetReasonInfo.DataEntity.ReasonListEntity> childReasons = new ArrayList<>();//存放二级问题分类
    public static Stack<GetReasonInfo.DataEntity.ReasonListEntity> reasonStack = new Stack<>();//以栈的方式存放问题分类
    public static boolean multiSelect = false;

    /**
     * Leaves multiSelect unchanged, so the flag keeps its last value after a full clear.
     */
    public static void clearAll() {
        rootReasons.clear();
        childReasons.clear();
        reasonStack.clear();
    }

    //把一级和二级问题列表中的所有条目都置为未选中
    public static void clearSelection() {
        // The null checks are defensive only, since both lists start as empty ArrayLists and
        // clearAll never sets them to null.
        if (rootReasons != null && !rootReasons.isEmpty()) {
            for (int i = 0; i < rootReasons.size(); i++) {
                rootReasons.get(i).setSelect(false);
            }
        }
        if (childReasons != null && !childReasons.isEmpty()) {
            for (int i = 0; i < childReasons.size(); i++) {
                childReasons.get(i).setSelect(false);
            }
        }
    }

}
