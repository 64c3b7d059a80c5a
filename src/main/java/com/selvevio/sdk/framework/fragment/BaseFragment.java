/*
 * Base for support-library fragments that build their view from a view or layout id supplied by a
 * subclass, then run setup through fixed hooks once the view exists. onCreateView creates or
 * inflates the view, and onViewCreated then calls onQdCreated, initView, setListener and getData
 * in that order. Permission results go to a listener set with setIMaterialPermissionsResult.
 */
package com.selvevio.sdk.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvevio.sdk.permission.IMaterialPermissionsResult;
import com.selvevio.sdk.permission.MaterialPermissions;

public abstract class BaseFragment extends Fragment {

    /**
     * Set to the activity in onAttach and reset from getActivity() in onCreateView, so it is null
     * before attachment.
     */
    public Context mContext;
    /**
     * Boxed counters kept for subclasses that page their data; pageTotal stays null until a
     * subclass assigns it.
     */
    protected Integer pageNo = 1;//页码
    protected Integer pageSize = 10;//分页大小
    protected Integer pageTotal;//总数

    private IMaterialPermissionsResult iMaterialPermissionsResult;

    /**
     * Root view returned by onCreateView; findViewById searches only inside it, so onCreateView
     * must have run first.
     */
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
        // Final so every subclass goes through this path: a non-null view from
        // getQdCreateViewForInflat is used, otherwise the getQdContentView layout is inflated
        // without a parent.
        mContext = getActivity();
        view = getQdCreateViewForInflat(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(getQdContentView(), null);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission and its result are read; empty arrays, which Android passes
        // when a request is interrupted, are ignored.
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        // When granted, the listener stored by setIMaterialPermissionsResult is notified; when
        // denied, the permission name goes to MaterialPermissions to show a message. requestCode
        // is not consulted.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            iMaterialPermissionsResult.onPermissionResultSuccess();
        } else {
            MaterialPermissions.permissionsMessage(getContext(),permissions[0]);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order holds on every view creation, so initView and setListener can rely on
        // onQdCreated, and getData runs last, after listeners are set.
        onQdCreated(savedInstanceState);
        initView();
        setListener();
        getData();
    }



    /**
     * 公用的方法
     */
    protected final <T extends View> T findViewById(int id) {
        // A negative id returns null; the cast to T is unchecked, so a mismatched type fails with
        // ClassCastException where the caller assigns it.
        if (id < 0) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    protected View getQdCreateViewForInflat(LayoutInflater inflater, ViewGroup container,
                                            Bundle savedInstanceState) {
        // Returning null makes onCreateView inflate getQdContentView(); override this to build the
        // view in code instead.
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
     * 获取数据
     */
    protected abstract void getData();

    /**
     * 当view初始化完成后
     */
    protected abstract void onQdCreated(Bundle savedInstanceState);

    /**
     * 更新View
     */
    protected void updateView() {
    }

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

    public void setIMaterialPermissionsResult(IMaterialPermissionsResult iMaterialPermissionsResult) {
        this.iMaterialPermissionsResult = iMaterialPermissionsResult;
    }
}
