/*
 * Abstract list-adapter base that holds a context and a list of assigner user entries, and
 * declares no methods.
 */
package com.calsalia.fm.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.calsalia.fm.bean.fmbean.FmAssignerListBean;

import java.util.List;

public abstract class AssignerAdapter2 extends BaseAdapter {
    Context context;
    List<FmAssignerListBean.UserListBean> userList;
}
