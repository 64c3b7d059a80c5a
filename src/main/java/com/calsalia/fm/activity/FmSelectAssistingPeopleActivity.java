/*
 * Screen for entering assisting people, which keeps a list of item views and the name and ratio
 * pairs collected from them. Item views are tracked or dropped through the add and remove helpers,
 * and saveAssistingPeopleAllItemData turns each tracked view into one SelectAssistingPeopleData
 * entry. A listener set from outside receives name and ratio strings, and is called only if it was
 * registered before setListener runs.
 */
package com.calsalia.fm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.calsalia.fm.R;
import com.calsalia.fm.bean.SelectAssistingPeopleData;
import com.calsalia.fm.view.SelectAssistingPeopleItemView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FmSelectAssistingPeopleActivity extends QdBaseActivity implements View.OnClickListener {

    /**
     * Item views in the order they were added; the save method reads them in this order.
     */
    private List<SelectAssistingPeopleItemView> mAssistingPeopleItemViewList = new ArrayList<>();
    private OnReturnBackAssistingPeopleListener mOnReturnBackAssistingPeopleListener;
    /**
     * Filled by saveAssistingPeopleAllItemData, which appends without clearing, so each call adds
     * one more entry per item view.
     */
    public List<SelectAssistingPeopleData> mSelectAssistingPeopleDataList = new ArrayList<>();
    private Context mContext;


    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.fm_select_assisting_people));
    }

    @Override
    protected void setListener() {
        if (mOnReturnBackAssistingPeopleListener != null) {
            // Both arguments are empty strings here.
            mOnReturnBackAssistingPeopleListener.onReturnBack("", ""); //协办数据
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The keyboard starts hidden, and the window pans instead of resizing when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_select_assisting_people);
    }

    /**
     * 添加一个协办人条目
     */
    private void addAssistingPeopleItemView() {
        SelectAssistingPeopleItemView selectAssistingPeopleItemView = new SelectAssistingPeopleItemView(this);
        mAssistingPeopleItemViewList.add(selectAssistingPeopleItemView);
    }

    /**
     * 保存所有协办人条目的姓名和比例
     */
    private void saveAssistingPeopleAllItemData(){
        for (SelectAssistingPeopleItemView selectAssistingPeopleItemView : mAssistingPeopleItemViewList) {
            SelectAssistingPeopleData selectAssistingPeopleData = new SelectAssistingPeopleData();
            selectAssistingPeopleData.setName(selectAssistingPeopleItemView.getAssistingPeopleName());
            selectAssistingPeopleData.setRadio(selectAssistingPeopleItemView.getProportionalValue());
            mSelectAssistingPeopleDataList.add(selectAssistingPeopleData);
        }
    }

    /**
     *  移除协办人条目
     * @param selectAssistingPeopleItemView 要移除的条目
     */
    public void decreaseAssistingPeopleItemView(SelectAssistingPeopleItemView selectAssistingPeopleItemView) {
        // Removing a view also keeps it out of the next save.
        mAssistingPeopleItemViewList.remove(selectAssistingPeopleItemView);
    }


    public interface OnReturnBackAssistingPeopleListener {
        void onReturnBack(String name, String ratio);
    }

    public void setOnReturnBackAssistingPeopleListener(OnReturnBackAssistingPeopleListener onReturnBackAssistingPeopleListener) {
        mOnReturnBackAssistingPeopleListener = onReturnBackAssistingPeopleListener;
    }

}
