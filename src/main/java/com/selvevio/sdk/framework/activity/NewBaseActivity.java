/*
 * Base Activity for MVP-style pages that fixes the creation order. In onCreate it runs onQdCreate,
 * initView, setListener and then onProcess, so each hook can rely on the work of the ones before
 * it. Each instance is registered in ActivityCollector for its lifetime, and permission results
 * are forwarded to PermissionsUtils.
 */
package com.selvevio.sdk.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.selvevio.sdk.permission.PermissionsUtils;

/**
 * Activity 基类（MVP 页面用）：onCreate 中依次调用 onQdCreate、initView、setListener、onProcess
 */
public abstract class NewBaseActivity extends AppCompatActivity {
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so subclasses can use mContext inside onQdCreate and later
        // hooks.
        mContext = this;
        // Registered before the subclass hooks and removed in onDestroy, so ActivityCollector
        // holds exactly the activities between these two points.
        ActivityCollector.addActivity(this);
        // Runs first because it sets the layout; initView depends on those views existing.
        onQdCreate(savedInstanceState);
        initView();
        setListener();
        onProcess();
    }

    /**
     * 权限申请结果交给 PermissionsUtils（与 NewBaseFragment 相同）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super so fragments still receive their own results before PermissionsUtils
        // handles the request code.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 设置布局
     */
    protected abstract void onQdCreate(Bundle savedInstanceState);

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void setListener();

    /**
     * 处理业务
     */
    protected abstract void onProcess();
}
