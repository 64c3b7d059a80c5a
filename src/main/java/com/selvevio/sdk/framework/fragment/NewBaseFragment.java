/*
 * Fragment skeleton in which onCreateView takes a view built by the subclass or inflates a layout
 * id. onViewCreated then calls onQdCreated, initView, setListener and onProcess in that order.
 * Permission results go to the PermissionsUtils singleton along with the host activity, not to a
 * listener held by the fragment.
 */
package com.selvevio.sdk.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvevio.sdk.permission.PermissionsUtils;

public abstract class NewBaseFragment extends Fragment {

    /**
     * Holds the attached activity; reassigned from getActivity() in onCreateView.
     */
    protected Context mContext;
    protected Integer pageNo = 1;//页码
    protected Integer pageSize = 10;//分页大小
    protected Integer pageTotal;//总数

    private View view;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化元素
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = getQdCreateViewForInflat(inflater, container, savedInstanceState);
        // When getQdCreateViewForInflat supplies no view, the getQdContentView layout is inflated
        // with no parent.
        if (view == null) {
            view = inflater.inflate(getQdContentView(), null);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass handles the result first, then PermissionsUtils gets every request code,
        // permission and result without filtering.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onProcess comes last, after views and listeners are set up.
        onQdCreated(savedInstanceState);
        initView();
        setListener();
        onProcess();
    }

    /**
     * 公用的方法
     */
    protected final View findViewById(int id) {
        // A negative id yields null; otherwise the search covers only the view made in
        // onCreateView, so it cannot run before that.
        if (id < 0) {
            return null;
        }
        return view.findViewById(id);
    }

    protected View getQdCreateViewForInflat(LayoutInflater inflater, ViewGroup container,
                                            Bundle savedInstanceState) {
        return null;
    }

    /**
     * 获取布局
     */
    protected abstract int getQdContentView();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void setListener();

    /**
     * 处理
     */
    protected abstract void onProcess();

    /**
     * 当view初始化完成后
     */
    protected abstract void onQdCreated(Bundle savedInstanceState);

    /**
     * 下拉刷新加载第一页的数据
     */
    protected void getFirstPageData() {
    }

    /**
     * 上拉加载更多
     */
    protected void getMorePageData() {
    }

}
