/*
 * Lets the user edit the list of assisting workers and each worker's share of the labour time,
 * then posts the result back as a sticky event. The starting list comes either from the
 * "mWorkerList" intent extra, when the selected-people flag is set, or from picker callbacks
 * received in onEventBus. The plus menu opens the picker with the ids of the people already
 * listed. Delete and keyboard-hide handlers edit the same alllist. Saving first rejects empty or
 * zero ratios, then checks that the ratios add up to no more than 100.
 */
package com.calsalia.property.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.adapter.CrmSelectAssistingPeopleAdapter;
import com.calsalia.property.crm.router.CrmRouter;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SoftKeyBoardListener;
import com.selvevio.sdk.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 协助人完成工时界面
 */
public class CrmSelectAssistingPeopleActivity extends QdBaseActivity implements View.OnClickListener {


    public CrmSelectAssistingPeopleAdapter adapter;
    private ListView   listview;

    private boolean isHaveSelectedPeple= false;//是否已经有添加的人物
    private TextView       mFmSelectAssistingPeopleSave;


    public static final String INTENT_FROM_FINISHED = "fromFinished";
    public static final String INTENT_DATA            = "getworkerdata";
    public static final String IS_HAVE_SELECTED_PEPLE = "isHaveSelectedPeple";
    public static final String ITEM_POSTION      = "postion";
    /**
     * Read from the "mWorkerList" extra in getData and copied into alllist only when
     * isHaveSelectedPeple is true.
     */
    private ArrayList<CrmGetWorkerBean.DataEntity.ListEntity> mWorkerList;
    private CrmJobIntentBean mCrmJobIntentBean;

    /**
     * Working list that the adapter shows and that the delete, keyboard, event and save handlers
     * all read or change; each change is followed by setPeople and notifyDataSetChanged so the
     * rows match it.
     */
    private List<CrmGetWorkerBean.DataEntity.ListEntity> alllist = new ArrayList<>();

    /**
     * 添加帮手第一个人员panel
     */
    private void addAssistingFirstPeopleItemView() {

        // When nothing was preselected, alllist is still empty here, so the list view starts with
        // no rows.
        adapter.setPeople(alllist);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化一个帮手第一个人员panel，业务完成
     */
    private void initJobFinishedAssistingFirstPeopleItemView() {
        if (mWorkerList != null && mWorkerList.size() > 0) {

            // Clearing before addAll keeps a repeated call from listing the same workers twice.
            if (alllist.size() > 0) {
                alllist.clear();
            }

            alllist.addAll(mWorkerList);
            adapter.setPeople(alllist);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Validates the ratios in three passes: it collects names with an empty or "0" ratio, then
     * adds up all ratios, then either alerts, asks for confirmation, or posts alllist and closes.
     */
    private void saveAssistingPeopleAllItemData() {
        String tips = "";
        for (CrmGetWorkerBean.DataEntity.ListEntity data : alllist) {
            // An empty ratio counts as zero, so it is reported here rather than reaching parseInt
            // below.
            if (TextUtils.isEmpty(data.getRadio()) || data.getRadio().equals("0")) {
                tips += data.getPersonName() + ",";
            }
        }
        // Each name was added with a trailing comma, so for names A and B tips is "A,B," and
        // substring trims it to "A,B".
        if (!TextUtils.isEmpty(tips)) {
            DialogUtil.showAlert(mContext,
                    "协助人(" + tips.substring(0, tips.length() - 1) + ")工时比例不能为0",
                    new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                        }
                    }, " 我知道了");
            return;
        }
        int selectedRate = 0;
        for (CrmGetWorkerBean.DataEntity.ListEntity data : alllist) {
            // Every ratio is non-empty and not "0" at this point; for example, 30, 40 and 30 add
            // up to 100.
            selectedRate += Integer.parseInt(data.getRadio());
        }
        // For example, ratios 60 and 50 add up to 110, which shows this alert and keeps the screen
        // open.
        if (selectedRate > 100) {
            DialogUtil.showAlert(mContext, getString(R.string.crm_all_ratio_tips_exceed100),
                                 new ColorDialog.OnPositiveListener() {
                                     @Override
                                     public void onClick(ColorDialog dialog) {
                                     }
                                 }, " 我知道了");
        } else if (selectedRate == 100) {
            // An exact total of 100 asks for confirmation first, and the result is posted and the
            // screen closed only when the user confirms.
            DialogUtil.showConfirm(mContext, "提示", getString(R.string.crm_all_ratio_tips_equals100),
                                   "确认", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            EventAction eventAction = new EventAction(EventType.CRMJOB_SELECT_ASSISTING_WORKER_CALLBACK);
                            eventAction.data1 = alllist;
                            // A sticky post stays with the bus, so a subscriber that registers
                            // later still receives it; finish follows so the screen closes after
                            // the list is handed over.
                            EventBusManager.getInstance().postSticky(eventAction);
                            finish();
                        }
                    });
        } else {
            // A total below 100, for example 50 alone, is posted without asking.
            EventAction eventAction = new EventAction(EventType.CRMJOB_SELECT_ASSISTING_WORKER_CALLBACK);
            eventAction.data1 = alllist;
            EventBusManager.getInstance().postSticky(eventAction);
            finish();
        }
    }

    @Override
    protected void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The flag defaults to false when the extra is absent, and then the worker list is
            // read but not shown.
            isHaveSelectedPeple = intent.getBooleanExtra(IS_HAVE_SELECTED_PEPLE,false);
            mWorkerList = intent.getParcelableArrayListExtra("mWorkerList");
            mCrmJobIntentBean = intent.getParcelableExtra(INTENT_DATA);
        }
        // 如果是业务完成 帮手面板
        if (isHaveSelectedPeple) {
            initJobFinishedAssistingFirstPeopleItemView();
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.crm_select_assisting_people));
        // The title-bar menu button acts as the add button that opens the worker picker.
        mImageMenu.setVisibility(View.VISIBLE);
        mImageMenu.setImageResource(R.drawable.crm_icon_add_white);

        listview = (ListView) findViewById(R.id.listview);
        mFmSelectAssistingPeopleSave = (TextView) findViewById(R.id.crm_select_assisting_people_save);
        mFmSelectAssistingPeopleSave.setOnClickListener(this);
        adapter = new CrmSelectAssistingPeopleAdapter(this);
        adapter.setOnDeleteListener(new CrmSelectAssistingPeopleAdapter.OnDeleteListener() {

            @Override
            public void onItemDelete(final int position) {
                DialogUtil.showConfirm(mContext, "提示", "确认删除吗？", "确认", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // The size check stops remove from throwing if the position no longer fits
                        // the list by the time the user confirms.
                        if (CrmSelectAssistingPeopleActivity.this.alllist != null && CrmSelectAssistingPeopleActivity.this.alllist.size() > position) {
                            CrmSelectAssistingPeopleActivity.this.alllist.remove(position);
                            adapter.setPeople(CrmSelectAssistingPeopleActivity.this.alllist);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        listview.setAdapter(adapter);
        mImageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the ids of the workers already listed so the picker receives them
                // together with the list itself.
                ArrayList<String>     personIds      = new ArrayList<String>(alllist.size());
                CrmGetWorkerBean.DataEntity.ListEntity listEntity;
                for (int i = 0, leng = alllist.size(); i < leng; i++) {
                    listEntity = alllist.get(i);
                    Log.d("删除记录 after1=", "==删除记录 点击增加====" + listEntity.getPersonName());
                    personIds.add(listEntity.getPersonId());
                }
                CrmRouter.startSelectAssistantWithIds(CrmSelectAssistingPeopleActivity.this,
                                                      mCrmJobIntentBean,
                                                      isHaveSelectedPeple,
                                                      alllist,
                                                      personIds);
            }
        });
        // This branch and the one in getData both bind alllist to the adapter, one for each value
        // of the flag.
        if (!isHaveSelectedPeple) {
            addAssistingFirstPeopleItemView();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.crm_select_assisting_people_save) {
            saveAssistingPeopleAllItemData();
        }
    }

    /**
     * Sticky delivery on the main thread means a picker result posted before this subscriber
     * registered still arrives and can update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100, sticky = true)
    public void onEventBus(EventAction eventAction) {
        if (eventAction == null) {
            return;
        }
        switch (eventAction.getType()) {
            // 选择帮手后传回的数据
            case FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK:
                // data2 must hold a Boolean; it replaces the selected-people flag that is passed
                // on the next picker launch.
                isHaveSelectedPeple = (Boolean) eventAction.data2;
                if (eventAction.data1 != null) {
                    // The whole list is replaced by the callback's list, and every worker's ratio
                    // is reset to "50", including ratios set earlier.
                    alllist.clear();
                    for (CrmGetWorkerBean.DataEntity.ListEntity data : (List<CrmGetWorkerBean.DataEntity.ListEntity>) eventAction.data1) {
                        data.setRadio("50");
                        alllist.add(data);
                    }
                    adapter.setPeople(alllist);
                    adapter.notifyDataSetChanged();
                }
                break;
            case FMJOB_SELECT_WORKER_PROPORTIONAL_CALLBACK_1:
                isHaveSelectedPeple = (Boolean) eventAction.data2;
                if (eventAction.data1 != null) {
                    alllist.clear();
                    for (CrmGetWorkerBean.DataEntity.ListEntity data : (List<CrmGetWorkerBean.DataEntity.ListEntity>) eventAction.data1) {
                        // Unlike the case above, this callback keeps ratios that are already set
                        // and only fills empty ones with "50".
                        if (TextUtils.isEmpty(data.getRadio())) {
                            data.setRadio("50");
                        }
                        alllist.add(data);
                    }
                    adapter.setPeople(alllist);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // 输入框位置工种变化
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                             WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_crm_select_assisting_people);
    }


    @Override
    protected void setListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // With no workers there is nothing to correct.
                if(CollectionUtils.isEmpty(alllist)){
                    return;
                }
                List<CrmGetWorkerBean.DataEntity.ListEntity> p = new ArrayList<>();
                for (CrmGetWorkerBean.DataEntity.ListEntity item: alllist) {
                    // A ratio left at "0" when the keyboard closes becomes "1", so the field never
                    // rests at zero; other values are kept unchanged.
                    if("0".equals(item.getRadio())){
                        item.setRadio("1");
                    }
                    p.add(item);
                }
                // p holds the same objects as alllist, changed in place, so alllist and the
                // adapter keep the same ratios.
                adapter.setPeople(p);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
