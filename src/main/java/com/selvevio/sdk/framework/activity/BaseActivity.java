/*
 * Base class whose onCreate records the activity in ActivityCollector and then calls the four
 * subclass hooks in a fixed order. The record is removed again in onDestroy.
 */
package com.selvevio.sdk.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity 基类：onCreate 中依次调用 onQdCreate（设置布局）、initView、setListener、getData
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks run, so subclasses can use mContext in any of them.
        mContext = this;
        ActivityCollector.addActivity(this);
        // onQdCreate runs first, so whatever it sets up exists by the time initView, setListener
        // and getData run.
        onQdCreate(savedInstanceState);
        initView();
        setListener();
        getData();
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
     * 获取数据
     */
    protected abstract void getData();
}
