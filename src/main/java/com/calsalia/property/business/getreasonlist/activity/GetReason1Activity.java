/*
 * Shows one level of work-order reasons for the user to pick, configured by the CrmJobIntentBean
 * passed in the intent. onQdCreate must copy the bean's fields before initView and getData read
 * them. getData loads reason JSON from a configure request, the all-reasons request or the offline
 * cache. initUrlData splits the entries into ReasonSelection's static leaf and non-leaf lists,
 * filters the non-leaf ones and fills the adapter. Tapping a row either opens another instance of
 * this activity for the next level or reveals the confirm button. Confirming pushes the row onto
 * the shared ReasonSelection.reasonStack, and back navigation pops it.
 */
package com.calsalia.property.business.getreasonlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.module.reason.ReasonSelection;
import com.calsalia.property.module.reason.adapter.ReasonListAdapter;
import com.calsalia.property.module.reason.filter.ChildReasonFilter;
import com.calsalia.property.module.reason.filter.ReasonFilter;
import com.calsalia.property.module.reason.filter.RootReasonFilter;
import com.calsalia.property.module.reason.request.ReasonRequest;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.service.GetAllReasonRequest;
import com.calsalia.property.framwork.utils.DateUtils2;
import com.calsalia.property.offlinecache.CrmReasonCacheProxy;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/*一级原因获取*/
public class GetReason1Activity extends QdBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * NOT_REWORK and IS_REWORK are compared with mIsRework in getDataListIsRework; any other
     * value, null included, makes that method return an empty list.
     */
    private static final String NOT_REWORK = "0";
    private ListView myListView;
    /**
     * Rows handed to ReasonListAdapter; initListData replaces the contents in place, so the
     * adapter keeps the same list reference.
     */
    private List<GetReasonInfo.DataEntity.ReasonListEntity> mList = new ArrayList<>();
    private ImageView mBtnBack;
    private TextView mTextTitle;
    private ReasonListAdapter mAdapter;
    private static final String IS_REWORK = "1";
    public static final String TAG = "GetReason1Activity";
    /**
     * Index into mList of the last tapped row; -1 means nothing is tapped yet, so the confirm
     * button does nothing and goToNextReason returns early.
     */
    private int mPosition = -1;//设置show button
    private TextView mTv_sure;
    public static final String INTENT_IS_DETAIL = "isfromdetail";
    private CrmJobIntentBean.ReasonType mFromType; //判断从哪个定制界面进来
    private CrmJobIntentBean mCrmJobIntentBean;
    private String parentReasonID;
    private String mDoctype;
    /**
     * 2 marks a second-level screen and is set by goToNextReason before it opens the next
     * instance; 0 together with JOB_TRANSLATE turns on rework filtering.
     */
    private int isBigReason;
    private String mDicValue;
    private boolean isreasonListEntityList;
    /**
     * Computed only in initView and only when isreasonListEntityList is true; otherwise it stays
     * false.
     */
    private boolean canChoiceReason1;
    private String mIsRework;//作业项是否返工/返修,isRework="1"时，才会判断是否返修
    /**
     * Source values 6 and 21 switch off rework filtering when mIsRework is "0".
     */
    private int mSourceSystem;// 任务来源
    private List<GetReasonInfo.DataEntity.ReasonListEntity>  dataList=new ArrayList<>();

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_season);
        // The key matches the one written by both startActivity overloads; without the extra every
        // field keeps its default, e.g. isBigReason 0 and parentReasonID null.
        mCrmJobIntentBean = getIntent().getParcelableExtra("GetReason1Activity");
        if (null != mCrmJobIntentBean) {
            isBigReason = mCrmJobIntentBean.getIsBigReason();
            parentReasonID = mCrmJobIntentBean.getReason1Id();
            mFromType = mCrmJobIntentBean.getReasonType();
            mDoctype = mCrmJobIntentBean.getDocType();
            mDicValue = mCrmJobIntentBean.getDicValue();
            isreasonListEntityList = mCrmJobIntentBean.isreasonListEntityList();
            mIsRework=mCrmJobIntentBean.getIfRework();
            mSourceSystem=mCrmJobIntentBean.getSourceSystem();
        }
    }

    @Override
    protected void initView() {
        mBtnBack = (ImageView) findViewById(R.id.back_title);

        mTextTitle = (TextView) findViewById(R.id.content_title);
        myListView = ((ListView) findViewById(R.id.listView));
        mTv_sure = (TextView) findViewById(R.id.bottomBtns_button1);
        mTextMenu = (TextView) findViewById(R.id.menu_text_title);
        // Both action buttons start hidden; updateListView reveals them according to the tapped
        // row.
        mTv_sure.setText("确定");
        mTv_sure.setVisibility(View.GONE);
        mTextMenu.setText("下一步");
        mTextTitle.setText(R.string.getseason1);
        mTextMenu.setVisibility(View.GONE);
        mTv_sure.setOnClickListener(this);
        if (isreasonListEntityList) {
            // For example, CREATE_REPORT_CUSTOM gives true, JOB_TRANSLATE with dic value "3" gives
            // true, and JOB_TRANSLATE with "6" or "7" gives false.
            canChoiceReason1 = mFromType == CrmJobIntentBean.ReasonType.CREATE_REPORT_CUSTOM
                    || mFromType == CrmJobIntentBean.ReasonType.CREATE_REPORT_SELT
                    || (mFromType == CrmJobIntentBean.ReasonType.JOB_TRANSLATE && !"6".equals(mDicValue) && !"7".equals(mDicValue));
        }

        initListView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the most recent choice, which a previous level pushed in goToNextReason before
        // opening this one.
        if (!ReasonSelection.reasonStack.isEmpty()) {
            ReasonSelection.reasonStack.pop();
        }
    }

    private void initListView() {
        boolean showSum = false;
        // showSum ends up false only when all three hold: second level, reason 1 choosable and no
        // parent id; e.g. a second level opened with a parent id gives true.
        if (isBigReason != 2) {
            showSum = true;//原因1列表不展示
        }
        if (!canChoiceReason1) {//不可选原因1
            showSum = true;
        }
        if (!TextUtils.isEmpty(parentReasonID)) {//parentReasonID非空
            showSum = true;
        }
        mAdapter = new ReasonListAdapter(this, showSum, mList);
        myListView.setAdapter(mAdapter);
        myListView.setEmptyView(findViewById(R.id.emptyView));
    }


    @Override
    protected void setListener() {
        mBtnBack.setOnClickListener(this);
        mTextMenu.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        myListView.setOnItemClickListener(this);
    }


    @Override
    protected void getData() {
        if (mFromType == CrmJobIntentBean.ReasonType.JOB_TRANSLATE && (("6".equals(mDicValue) || "7".equals(mDicValue)))) {
            // "6" maps to "1" and "7" maps to "2"; the empty fallback cannot be reached under the
            // enclosing condition.
            String roleType = "6".equals(mDicValue) ? "1" : "7".equals(mDicValue) ? "2" : "";
            LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.configureInfoPath, mTextTitle.getText().toString().trim(), ReportBusinessType.CRM.name());
            // Falls back to an empty organ id when the user bean or its SaaS bean is absent.
            String organId = UserUtils.getInstance().getCrmUserBean() != null && UserUtils.getInstance().getCrmUserBean().getSaasBean() != null ? UserUtils.getInstance().getCrmUserBean().getSaasBean().getOrganId() : "";
            ReasonRequest.getInstance().fetchByConfigure(roleType, organId, new HttpRequestAbstractCallBack() {
                @Override
                public void onSuccessCallBack(String value) {
                    initUrlData(value);
                    dialogOff();
                }

                @Override
                public void onFailureCallBack(HttpException e, String errMsg) {
                    dialogOff();
                    showToast(errMsg);
                }

                @Override
                public void onCacheCallBack(String cacheValue) {
                    super.onCacheCallBack(cacheValue);
                    initUrlData(cacheValue);
                    dialogOff();
                }

                @Override
                public void onStartCallBack() {
                    dialogOn();
                }
            });
        } else {
            if (NetworkUtil.isNetworkAvaliable(mContext)) {//判标网络状态是否可用
                LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.allReasonOnePath, mTextTitle.getText().toString().trim(), ReportBusinessType.CRM.name());
                ReasonRequest.getInstance().fetchAllRoles(new HttpRequestAbstractCallBack() {
                    @Override
                    public void onSuccessCallBack(String value) {
                        Log.d("zhangsan","getReason1Activity==onSuccessCallBack==="+ value);
                        // Records the fetch time and update day before parsing, so it happens even
                        // if the body later proves unusable.
                        GetAllReasonRequest.saveAllReasonTime(String.valueOf(DateUtils2.currentTimeMillis()));
                        GetAllReasonRequest.saveUpdateDayTime();
                        initUrlData(value);
                        dialogOff();

                    }
                    @Override
                    public void onFailureCallBack(HttpException e, String errMsg) {
                        // On failure the list is still built from the offline cache, and the error
                        // text is then shown.
                        String  readValue = CrmReasonCacheProxy.readCrmReasons();
                        initUrlData(readValue);
                        dialogOff();
                        showToast(errMsg);
                    }

                    @Override
                    public void onCacheCallBack(String cacheValue) {
                        super.onCacheCallBack(cacheValue);
                    }

                    @Override
                    public void onStartCallBack() {
                        dialogOn();
                    }
                });
            } else {
                // Offline case: reads the cache directly with no loading dialog and still shows
                // the failure toast.
                String  readValue = CrmReasonCacheProxy.readCrmReasons();
                initUrlData(readValue);
                showToast(getString(R.string.http_failure));
            }
        }
    }

    /**
     * Checks run in order: an unparsable body or a non-zero code shows a failure toast, while
     * missing data or an empty reason list return silently and leave the previous rows shown.
     */
    private void initUrlData(String value) {
        GetReasonInfo reasonInfo = JSON.parseObject(value, GetReasonInfo.class);//解析网络数据
        if (null == reasonInfo) {
            showToast(R.string.http_failure);
            return;
        }
        if (reasonInfo.getCode() != 0) {
            showToast(R.string.http_failure);
            return;
        }
        if (null == reasonInfo.getData()) {
            return;
        }

        GetReasonInfo.DataEntity dataEntity = reasonInfo.getData();
        BeanUtils beanUtils = new BeanUtils(GetReason1Activity.this);
        beanUtils.handleQdpCode(dataEntity);
        List<GetReasonInfo.DataEntity.ReasonListEntity> reasonListEntityList = reasonInfo.getData().getReasonList();
        if (null == reasonListEntityList || reasonListEntityList.isEmpty()) return;
        // The static lists are cleared before refilling so that a second call, such as cache
        // followed by network, does not duplicate entries.
        ReasonSelection.childReasons.clear();
        ReasonSelection.rootReasons.clear();

        for (int i = 0; i < reasonListEntityList.size(); i++) {//区分叶子节点
            GetReasonInfo.DataEntity.ReasonListEntity reasonListEntity = reasonListEntityList.get(i);
            if(null==reasonListEntity){
                continue;
            }
            // isLeaf 1 goes to childReasons and any other value goes to rootReasons; only
            // rootReasons are filtered and shown below.
            if (reasonListEntity.getIsLeaf() == 1) {//是叶子节点
                ReasonSelection.childReasons.add(reasonListEntity);//添加进来
            } else {
                ReasonSelection.rootReasons.add(reasonListEntity);
            }
        }
        ReasonFilter reasonFilter = findDataFilter(mCrmJobIntentBean);
        List<GetReasonInfo.DataEntity.ReasonListEntity> dataList = reasonFilter.filter(mCrmJobIntentBean, ReasonSelection.rootReasons);

        // Rework filtering applies only to JOB_TRANSLATE at isBigReason 0; every other case shows
        // the filter result unchanged.
        if (mCrmJobIntentBean.getReasonType() == CrmJobIntentBean.ReasonType.JOB_TRANSLATE && mCrmJobIntentBean.getIsBigReason() == 0) {
            initListData(getDataListIsRework(dataList));
        } else {
            initListData(dataList);
        }
    }

    private List<GetReasonInfo.DataEntity.ReasonListEntity> getDataListIsRework(List<GetReasonInfo.DataEntity.ReasonListEntity> dataList) {
        List<GetReasonInfo.DataEntity.ReasonListEntity>  isReworkList=new ArrayList<>();
      // Example: mIsRework "0" with source 3 and rows whose ifRework is "0","1","0" keeps two
      // rows; with source 21 it keeps all three; mIsRework "1" keeps only the "1" row.
      if(NOT_REWORK.equals(mIsRework)){//mIsRework为0时 ，过滤ifRework==0数据
          if(mSourceSystem==6||mSourceSystem==21) {//数据源为6或21时，原因过滤逻辑取消
              isReworkList.addAll(dataList);
          }else{
              for (GetReasonInfo.DataEntity.ReasonListEntity entity:dataList) {
              if("0".equals(entity.getIfRework())){
                  isReworkList.add(entity);
              }
             }
          }
      } else if(IS_REWORK.equals(mIsRework)){//1时是返修，过滤
          for (GetReasonInfo.DataEntity.ReasonListEntity entity:dataList) {
              if("1".equals(entity.getIfRework())){
                  isReworkList.add(entity);
              }
          }
      }
        return isReworkList;
    }

    /**
     * Uses ChildReasonFilter when a parent reason id came in the intent, which gogoToNextReason
     * sets on the previous level; otherwise it uses RootReasonFilter.
     */
    ReasonFilter findDataFilter(CrmJobIntentBean mCrmJobIntentBean) {
        if (mCrmJobIntentBean == null) {
            return new RootReasonFilter();
        }
        if (!TextUtils.isEmpty(parentReasonID)) {
            return new ChildReasonFilter();
        } else {
            return new RootReasonFilter();
        }
    }

    private void initListData(List<GetReasonInfo.DataEntity.ReasonListEntity> reasonListEntities) {

        // An empty result leaves the old rows on screen instead of clearing them.
        if (null == reasonListEntities || reasonListEntities.isEmpty()) return;
        mList.clear();//清空数据
        mList.addAll(reasonListEntities);//添加进来后
        for (int i = 0; i < mList.size(); i++) {
            GetReasonInfo.DataEntity.ReasonListEntity reasonListEntity = mList.get(i);
            // Each row is marked before the adapter refresh, and updateListView later reads that
            // mark.
            isHaveLeaf(reasonListEntity);//找出 子节点数据
        }
        mAdapter.notifyDataSetChanged();//更新数据
    }

    private void isHaveLeaf(GetReasonInfo.DataEntity.ReasonListEntity reasonListEntity) {//某一级分类下，的子节点数据是否
        // A row has children when some rootReasons entry names its woTypeId as parentId; entries
        // in childReasons are not searched. A row with an empty id keeps whatever haveLeaf value
        // it already had.
        String parentID = reasonListEntity.getWoTypeId(); //parentID
        if (TextUtils.isEmpty(parentID)) {
            return;
        }
        reasonListEntity.setHaveLeaf(false);
        for (int i = 0; i < ReasonSelection.rootReasons.size(); i++) {
            if (parentID.equals(ReasonSelection.rootReasons.get(i).getParentId())) {
                reasonListEntity.setHaveLeaf(true);
                return;
            }
        }
    }

    @Override public void onClick(View v) {
        if (v == null) return;
        // Views are looked up again by id before the click is handled.
        mTextTitle = (TextView) findViewById(R.id.content_title);
        myListView = ((ListView) findViewById(R.id.listView));
        mTv_sure = (TextView) findViewById(R.id.bottomBtns_button1);
        int i = v.getId();
        if (i == R.id.back_title) {
            finish();
            if (!ReasonSelection.reasonStack.isEmpty()) {
                //如果回退，删除最后一次选中的
                ReasonSelection.reasonStack.pop();
            }

        } else if (i == R.id.menu_text_title) {//下一步
            goToNextReason(mPosition);
        } else if (i == R.id.bottomBtns_button1) {
            // Confirm is ignored until a row has been tapped.
            if (mPosition < 0) {
                return;
            }
            if (ReasonSelection.reasonStack == null) {
                ReasonSelection.reasonStack = new Stack<>();
            }
            GetReasonInfo.DataEntity.ReasonListEntity addEntity = mList.get(mPosition);//选中的数据
            if (null == addEntity) {
                return;
            }
            // The stack is shared across levels, so after two levels it holds the level-one entry
            // beneath the level-two entry.
            ReasonSelection.reasonStack.push(addEntity);
            //任务分派
            if (mFromType == CrmJobIntentBean.ReasonType.FENPAI) {
                mCrmJobIntentBean.setReason2Id(addEntity.getWoTypeId());
                mCrmJobIntentBean.setReason2Name(addEntity.getWoTypeName());
                mCrmJobIntentBean.setType(1);
                CrmRouter.startGetWorker(mContext, mCrmJobIntentBean, getIntent().getBooleanExtra(INTENT_IS_DETAIL, false));
            } else {//通知界面刷新
                EventAction eventAction=new EventAction(EventType.GET_SEASON);
                eventAction.data1=ReasonSelection.reasonStack;
                eventAction.data2=mFromType;
                EventBus.getDefault().post(eventAction);
            }

        }
    }

    /**
     * 跳转到二级原因
     * @param position
     */
    private void goToNextReason(int position) {
        // The bounds check covers the -1 default when the menu button is pressed before any row is
        // tapped.
        if (mList == null || mList.isEmpty() || position < 0 || position >= mList.size()) return;
        GetReasonInfo.DataEntity.ReasonListEntity reasonListEntity = mList.get(position);
        if (ReasonSelection.reasonStack == null) {
            ReasonSelection.reasonStack = new Stack<>();
        }
        ReasonSelection.reasonStack.push(reasonListEntity);
        // Mutates the shared bean: the next instance reads this woTypeId as its parent id, so it
        // uses ChildReasonFilter, and isBigReason 2 makes it act as the second level.
        mCrmJobIntentBean.setReason1Id(reasonListEntity.getWoTypeId());
        mCrmJobIntentBean.setReason1Name(reasonListEntity.getWoTypeName());
        mCrmJobIntentBean.setReasonType(mFromType);
        mCrmJobIntentBean.setDocType(mDoctype);
        mCrmJobIntentBean.setIsBigReason(2);//二级

        // Forwards the detail flag this screen received, so later levels route the same way.
        startActivity(this, mCrmJobIntentBean, getIntent().getBooleanExtra(INTENT_IS_DETAIL, false));

    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        updateListView(position);
    }

    private void updateListView(int position) {
        // Also marks exactly one row selected for the adapter, clearing every other row.
        mPosition = position;
        mTv_sure.setEnabled(true);
        for (int i = 0; i < mList.size(); i++) {//设置联动
            GetReasonInfo.DataEntity.ReasonListEntity reasonEntity = mList.get(i);
            if (i == position) {
                reasonEntity.setSelect(true);
            } else {
                reasonEntity.setSelect(false);
            }
        }

        // Rows without children show only confirm. Rows with children, when reason 1 is choosable
        // or the type is a CREATE_REPORT one, jump straight on a second level but show next and
        // confirm on the first. All other types always jump; e.g. FENPAI with a parent row opens
        // the next level at once.
        if (mList.get(position).isHaveLeaf()) {//有子节点
            if (canChoiceReason1) {//一级（canChoiceReason1 = true）
                if (isBigReason == 2) {//二级不显示
                    mTextMenu.setVisibility(View.GONE);
                    mTv_sure.setVisibility(View.GONE);
                    goToNextReason(position);
                } else {
                    mTv_sure.setEnabled(true);
                    mTextMenu.setVisibility(View.VISIBLE);
                    mTv_sure.setVisibility(View.VISIBLE);
                }
            } else {//不可选原因1
                // Reached when reason 1 is not choosable, which for these two types happens when
                // isreasonListEntityList was false.
                if (mFromType == CrmJobIntentBean.ReasonType.CREATE_REPORT_CUSTOM//（定制报事上报，定制报事外呼） 可选
                        || mFromType == CrmJobIntentBean.ReasonType.CREATE_REPORT_SELT) {
                    if (isBigReason == 2) {//二级
                        mTextMenu.setVisibility(View.GONE);
                        mTv_sure.setVisibility(View.GONE);
                        goToNextReason(position);
                    }
                    else {//一级
                        mTv_sure.setEnabled(true);
                        mTextMenu.setVisibility(View.VISIBLE);
                        mTv_sure.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTextMenu.setVisibility(View.GONE);
                    mTv_sure.setVisibility(View.GONE);
                    goToNextReason(position);
                }
            }
        } else {//没有子节点
            mTv_sure.setEnabled(true);
            mTextMenu.setVisibility(View.GONE);
            mTv_sure.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static selection state when this screen is destroyed.
        ReasonSelection.clearSelection();

        unregisterEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Reports a Umeng custom event each time the screen resumes, alongside the usual page
        // tracking.
        MobclickAgent.onEvent(mContext, "event_crm_matter_select_reason_category");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            // A GET_SEASON event, which confirm posts on any level, makes this screen finish as
            // well.
            case GET_SEASON:
                finish();
                break;
        }
    }

    public static void startActivity(Context context, CrmJobIntentBean intentBean) {
        // Returns without starting anything when the bean or its reason type is null, since later
        // code switches on that type.
        if (intentBean == null || intentBean.getReasonType() == null) {
            return;
        }
        Intent intent = new Intent(context, GetReason1Activity.class);
        intent.putExtra("GetReason1Activity" ,intentBean);
        context.startActivity(intent );//启动
    }
    public static void startActivity(Context context, CrmJobIntentBean intentBean, boolean isFrom) {
        if (intentBean == null || intentBean.getReasonType() == null) {
            return;
        }
        Intent intent = new Intent(context, GetReason1Activity.class);
        intent.putExtra("GetReason1Activity" ,intentBean);
        // The flag is stored under INTENT_IS_DETAIL and read back by goToNextReason and by the
        // FENPAI routing.
        intent.putExtra(INTENT_IS_DETAIL, isFrom);
        context.startActivity(intent );//启动
    }
}
