/*
 * Lists the child items of one quality standard passed as the serializable "data" extra and
 * returns the chosen item to the caller. Tapping an unfinished item with no children returns it at
 * once. An unfinished item with children instead opens a popup listing them, and picking one there
 * returns that child. Both paths put the item into the shared resultIntent under "dataBean", set
 * RESULT_OK and finish.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.calsalia.quality.R;
import com.calsalia.quality.newquality.adapter.SubStandardAdapter;
import com.calsalia.quality.newquality.bean.QualitySelectStandardBean;
import com.calsalia.quality.newquality.widget.QualityItemPopupWindow;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

public class QualitySelectSubStandardActivity extends QdBaseActivity {

    private RefreshableListView mRlvStandard;
    private SubStandardAdapter mAdapter;
    private QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean parentItem;
    private QualityItemPopupWindow mPopupWindow;
    /**
     * A single result intent is shared by both selection paths; each pick overwrites the
     * "dataBean" extra.
     */
    private Intent resultIntent;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.qm_activity_select_sub_standard);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves parentItem null, and getData then shows an empty list.
            parentItem = (QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean) intent.getSerializableExtra("data");
        }
        resultIntent = new Intent();
        mAdapter = new SubStandardAdapter(this);
        mPopupWindow = new QualityItemPopupWindow(this);
    }

    @Override
    protected void initView() {
        mRlvStandard = (RefreshableListView) findViewById(R.id.rlv_standard);
        mRlvStandard.setEmptyView(findViewById(R.id.rl_empty));
        mRlvStandard.setAdapter(mAdapter);

        initTitleView(getString(R.string.qm_select_standard));

        mRlvStandard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Context.getColor(int) needs API 23, which is why this handler is marked for API
            // level M.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one before reading the adapter, as in the
                // standard picker.
                QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean item = mAdapter.getItem(position - 1);
                if (item != null) {
                    // Items whose status is not STATUS_UN_FINISH do nothing when tapped.
                    if (item.getStatus() == QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean.STATUS_UN_FINISH) {
                        // The row's name is recolored through the holder stored in the view tag.
                        // When the popup is dismissed, notifyDataSetChanged rebinds the rows
                        // through the adapter.
                        SubStandardAdapter.SubStandardHolder holder = (SubStandardAdapter.SubStandardHolder) view.getTag();
                        if (holder != null) {
                            holder.nameView.setTextColor(getColor(R.color.qm_c12));
                        }
                        // 选中项, 返回结果到上级页面
                        if (CollectionUtils.isEmpty(item.getChildList())) {
                            resultIntent.putExtra("dataBean", item);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else {
                            // The popup receives the item's default executor id and name together
                            // with its children, takes the item's name as its title, and is
                            // toggled at the tapped row.
                            mPopupWindow.setData(item.getDefaultExeUserId(), item.getDefaultExeUserName(), item.getChildList()).setTitle(item.getName()).toggle(view);
                        }
                    }
                }
            }
        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mPopupWindow.setListener(new QualityItemPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(QualitySelectStandardBean.DataBean.QualityItemTreeVoListBean.ChildListBean item) {
                resultIntent.putExtra("dataBean", item);
                setResult(RESULT_OK, resultIntent);
                // The popup is dismissed before finishing, so it does not outlive the activity's
                // window.
                mPopupWindow.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void getData() {
        if (parentItem != null && parentItem.getChildList() != null) {
            mAdapter.setList(parentItem.getChildList());
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and released so it is not left showing on a destroyed activity.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();
    }
}
