/*
 * Shows the rooms of a chosen region with their fee status, fetched page by page through
 * LevyRoomApi, whose success and failure callbacks come back to this activity. At startup the
 * activity asks for the region list. That callback picks the cached region or the first one, then
 * requests the first page of rooms and that region's buildings. Two drop-down popups sit under the
 * title bar: one switches region, the other edits a filter of pay status, building, units and
 * floors. Filter edits go into the Current fields, are copied to the Histroy fields on Finish and
 * copied back on Cancel, and are kept per building id so unit and floor tags can be re-checked
 * when a building's lists arrive. Every touch is also passed to a listener that slides the header
 * up or down on clear vertical drags.
 */
package com.taldabex.paylevyfee.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.stat.QdStatistics;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.taldabex.paylevyfee.R;
import com.taldabex.paylevyfee.api.LevyRoomApi;
import com.taldabex.paylevyfee.adapter.BuildingTagAdapter;
import com.taldabex.paylevyfee.adapter.FloorTagAdapter;
import com.taldabex.paylevyfee.adapter.RegionTreeAdapter;
import com.taldabex.paylevyfee.adapter.UnitTagAdapter;
import com.taldabex.paylevyfee.adapter.UrgedPayRoomAdapter;
import com.taldabex.paylevyfee.bean.LevyFessBuildingListBean;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.taldabex.paylevyfee.bean.LevyfeesRegionTreeBean;
import com.taldabex.paylevyfee.support.LevyFeesNavigator;
import com.taldabex.paylevyfee.support.LevySessionStore;
import com.taldabex.paylevyfee.wiget.DropDownPopupWindow;
import com.taldabex.paylevyfee.wiget.FlowLayout;
import com.taldabex.paylevyfee.wiget.TagCloudLayout;
import com.taldabex.paylevyfee.wiget.TagFlowLayout;
import com.taldabex.paylevyfee.wiget.TagItem;
import com.taldabex.paylevyfee.wiget.TagItemView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own click, animator and LevyRoomApi listener, so every network result and every
 * header animation event lands in the callbacks near the end of the class.
 */
public class LevyfeesActivityMainListActivity extends QdBaseActivity implements View.OnClickListener, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, LevyRoomApi.LevyFeesListener {

    private Context mContext;
    private TextView mFilterLable;
    private TextView mMenuSearch;
    private TextView mEditSearch;

    private ImageView mIvSearchKeyClear;

    private TextView mFilterResetBtn;
    private TextView mFilterFinishBtn;
    private TextView mFilterCancelBtn;
    private View mPopFilterView;

    private RadioGroup mPayStatusLabel;
    private RadioButton mPayStatusAllPayLabel;
    private RadioButton mPayStatusNoPayLabel;
    private RadioButton mPayStatusHasPayLabel;

    /**
     * popupFilterWindow holds the filter form built in initPopFilterWindow, and popupWindow holds
     * the region list built in initPopWindow. Both are created during initView, and the show
     * methods, the click handlers and onDestroy all expect them to be non-null.
     */
    private DropDownPopupWindow popupFilterWindow;
    private DropDownPopupWindow popupWindow;
    private RegionTreeAdapter popProjectListAdapter;

    private UrgedPayRoomAdapter mLevyfeesListAdapter;

    private RefreshableListView rlvProject;
    private RefreshableListView mRvLevyfeesRoomRefreshView;
    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivShowPop;
    private LinearLayout mLlTitle;
    private LinearLayout mLlResultEmpty;
    private RelativeLayout mRlTitleContainer;
    private TagFlowLayout mBuildingNoLabel;

    private BuildingTagAdapter mBuildingTagAdapter;

    private LinearLayout mUnitLayout;
    private LinearLayout mFloorLayout;

    private TagCloudLayout mUnitsLabelXl;
    private TagCloudLayout mFloorsLabelXl;

    private UnitTagAdapter mUnitsTagAdapterxl;
    private FloorTagAdapter mFloorsTagAdapterxl;

    /**
     * The Histroy fields hold the committed filter from the last Finish; the Current fields hold
     * what the open filter form shows. Finish copies Current into Histroy, Cancel copies Histroy
     * back, and Reset or a region change clears both.
     */
    private String mHistroySelectBulidingId;
    private String mCurrentSelectBulidingId;
    /**
     * Pay status codes written by the radio group listener: 0 means all, 1 unpaid, 2 paid. The
     * value 1 is the default set in initPopFilterWindow and restored by Reset.
     */
    private int mHistroySelectPageStatus;
    private int mCurrentSelectPageStatus;

    /**
     * -1 means no building is selected; any other value indexes the building tag adapter.
     */
    private int mHistroySelectBulidingNoPosition = -1;
    private int mCurrentSelectBulidingNoPosition = -1;

    /**
     * Committed unit and floor tag positions keyed by building id, written on Finish.
     * onUnitAndFloorListByBuildingIdSuccess replays the entry for mCurrentSelectBulidingId to
     * re-check tags. Both maps are cleared on Reset, on a region change and when a fresh region
     * list arrives.
     */
    private Map<String,List<Integer>> mMapHistroySelectUnitsPostion = new HashMap<>();
    private Map<String,List<Integer>> mMapHistroySelectFloorPostion = new HashMap<>();

    /**
     * Positions are tag indexes, where index 0 is the leading all tag; they are kept so tags can
     * be re-checked later.
     */
    private List<Integer> mHistroySelectUnitsPostion = new ArrayList<>();
    private List<Integer> mCurrentSelectUnitsPostion = new ArrayList<>();

    /**
     * Tag names matching the positions above; these name lists are what the room query receives.
     */
    private List<String> mHistroySelectUnits = new ArrayList<>();
    private List<String> mCurrentSelectUnits = new ArrayList<>();

    private List<Integer> mHistroySelectFloorPostion = new ArrayList<>();
    private List<Integer> mCurrentSelectFloorPostion = new ArrayList<>();

    private List<String> mHistroySelectFloors = new ArrayList<>();
    private List<String> mCurrentSelectFloors = new ArrayList<>();

    /**
     * Buildings of the current region, refilled by onBuildingListByRegionIdSuccess and handed to
     * the building tag adapter.
     */
    private List<LevyFessBuildingListBean.Building> mBuildingList = new ArrayList<>();
    private List<String> mUnitList = new ArrayList<>();
    private List<String> mFloorList = new ArrayList<>();

    /**
     * Tag models rendered by the unit and floor clouds. They are rebuilt unchecked each time a
     * building's lists arrive, and cleared whenever the building selection is dropped.
     */
    private List<TagItem> mTagUnitsCloudList = new ArrayList<>();
    private List<TagItem> mTagFloorsCloudList = new ArrayList<>();

    private String mSearchKey;
    private String mSelectRegionId;
    private String mSelectRegionName;
    private List<LevyfeesRegionTreeBean.RegionTreeVo> mProjectList;
    /**
     * Page to request. It is reset to 1 for any new query, increased by pull-up, decreased after a
     * failed load-more, and overwritten by totalCount in OnLevyFeesGetRoomListSuccess.
     */
    private int mCurrentPageNum = 1;
    private int pageSize = 20;


    private ObjectAnimator mAnimator;


    /**
     * True while a popup is open; move events then skip the header slide check.
     */
    private boolean mNoSliding = false;

    private LevyRoomApi mLevyFeesGetRoomListDao;

    private View mToolbar;
    private View mLayout;
    private boolean isShow = true;

    /**
     * True only for a pull-up request. It decides whether results are appended and whether a
     * failure rolls the page counter back.
     */
    private boolean isLoadMore = false;


    GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
    });

    //滑动监听-------------------------------------------------------------------------------

    /**
     * 触摸事件分发回调
     */
    public interface TouchDispatchListener {
        /**
         * Receives each raw touch event from dispatchTouchEvent before the normal view dispatch.
         */
        boolean dispatchTouchEvent(MotionEvent event);
    }

    private boolean mIsTitleHide = false;//状态栏的显示或隐藏

    private boolean mIsAnim = false;//动画是否正在执行

    private TouchDispatchListener myOnTouchListener;

    /**
     * 注册监听
     *
     * @param listener
     */
    public void registerMyOnTouchListener(TouchDispatchListener listener) {
        onTouchListeners.add(listener);
    }

    /**
     * 反注册监听
     *
     * @param listener
     */

    public void unregisterMyOnTouchListener(TouchDispatchListener listener) {
        onTouchListeners.remove(listener);
    }

    /**
     * Coordinates of the previous touch event, used to measure the step of each move.
     */
    private float lastX = 0;
    private float lastY = 0;

    /**
     * Listeners that dispatchTouchEvent feeds with every touch; initListener adds one and
     * onDestroy removes it.
     */
    private ArrayList<TouchDispatchListener> onTouchListeners = new ArrayList(10);

    /**
     * Results of the last move event: isUp means that move started hiding the header, isDown that
     * it started showing it. onAnimationEnd and onClick read them afterwards.
     */
    private boolean isDown = false;
    private boolean isUp = false;

    /**
     * 设置margintop
     *
     * @param margin
     */
    public void setMarginTop(int margin) {
        // Replaces the list's layout params with fresh MATCH_PARENT RelativeLayout params that
        // carry only the top margin, so other rules set for this view in the layout are not kept.
        // Example: a margin of 180 leaves 180 pixels above the list.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(params);
        params2.setMargins(0, margin, 0, 0);
        mRvLevyfeesRoomRefreshView.setLayoutParams(params2);
        mRvLevyfeesRoomRefreshView.invalidate();
    }

    private void initListener() {
        //实现接口
        myOnTouchListener = new TouchDispatchListener() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // Delegates to dispathTouchEvent; dispatchTouchEvent below does not use the
                // returned value.
                return dispathTouchEvent(event);
            }
        };
        //注册接口
        registerMyOnTouchListener(myOnTouchListener);
    }


    /**
     * MotionEvent 每个事件按下、移动、抬起分别实现
     * ACTION_DOWN， ACTION_MOVE ， ACTION_UP
     *
     * @param ev
     * @return
     */
    private boolean dispathTouchEvent(MotionEvent ev) {
        //动画是在执行状态中，直接return false，否则会有闪现等一系列问题。
        if (mIsAnim) {
            return false;
        }
        //获取事件
        //这里的根据Y的移动来判断的
        int action = ev.getAction();
        float y = ev.getY();
        float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Seeds the reference point for the first move of the gesture.
                lastY = y;
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:

                //弹窗显示时不处理滑动
                if (mNoSliding) {
                    // The caller ignores this return value, so this only stops the slide check
                    // while a popup is shown.
                    return true;
                }

                float xdiff = Math.abs(y - lastY); //move的竖向移动距离
                float ydiff = Math.abs(x - lastX); //move的水平移动距离

                //手指是否向下移动
                boolean slideUp = (y > lastY) ? true : false;

                // Updating the reference on every move turns the two distances into per-event
                // steps rather than totals since ACTION_DOWN. A slow drag made of many small steps
                // therefore never passes the threshold of 12.
                lastY = y;//赋上一个位置值
                lastX = x;
                //水平移动小于12且竖向移动大于12时，认为是上下滑动，而不是平行滑动
                isUp = ydiff < 12 && xdiff > 12 && !mIsTitleHide && !slideUp;
                isDown = ydiff < 12 && xdiff > 12 && mIsTitleHide && slideUp;
                // Example: a step of 15 vertical and 3 horizontal, moving upward with the header
                // visible, sets isUp. The same step moving downward sets isDown only when the
                // header is already hidden.
                if (isUp) {
                    // Slides the head layout up by the toolbar height over 520 ms and at once
                    // shrinks the list's top margin to the remaining header height. With a 300
                    // pixel head and a 120 pixel toolbar the margin becomes 180.
                    com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayout, "translationY", 0, -mToolbar.getHeight());
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(520);
                    animator.start();
                    animator.addListener((Animator.AnimatorListener) this);
                    animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
                    setMarginTop(mLayout.getHeight() - mToolbar.getHeight());
                } else if (isDown) {
                    // Slides the header back to 0. The list margin is restored only in
                    // onAnimationEnd, after the header is back in place.
                    com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayout, "translationY", -mToolbar.getHeight(), 0);
                    animator.setDuration(520);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.start();
                    animator.addListener((Animator.AnimatorListener) this);
                    animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
                } else {

                    // No slide started, so the hidden flag and the animation lock keep their
                    // values.
                    return false;
                }
                // The flag flips when the animation starts. mIsAnim then blocks every further
                // event until onAnimationEnd clears it.
                mIsTitleHide = !mIsTitleHide;
                mIsAnim = true;

                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return false;
    }

    //滑动监听-------------------------------------------------------------------------------

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        // The API object is created here and given this activity as listener. initPopWindow,
        // reached from initView, calls it, so it must exist before the views are built.
        setContentView(R.layout.levyfees_activity_main_list1);
        mContext = this;
        mLevyFeesGetRoomListDao =new LevyRoomApi(mContext);
        mLevyFeesGetRoomListDao.setLevyFeesListener(this);
        LevySessionStore.saveCurrentLoginId();
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.toolbar);

        mRlTitleContainer = (RelativeLayout) findViewById(R.id.rl_title_container);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivShowPop = (ImageView) findViewById(R.id.iv_show_pop);
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mFilterLable = (TextView) findViewById(R.id.menu_text_title);
        mMenuSearch = (TextView) findViewById(R.id.menu_search);
        mIvSearchKeyClear = (ImageView) findViewById(R.id.iv_search_clear);
        mEditSearch = (TextView) findViewById(R.id.et_search_input);

        mRvLevyfeesRoomRefreshView = (RefreshableListView) findViewById(R.id.rv_levyfees_roomlist);

        mLayout = findViewById(R.id.head_layout);

        mLlResultEmpty = (LinearLayout) findViewById(R.id.ll_result_empty);
        mRvLevyfeesRoomRefreshView.setEmptyView(mLlResultEmpty);

        // Both popups are built here; the API callbacks later write into their views, such as
        // rlvProject and mBuildingTagAdapter.
        initPopWindow();
        initPopFilterWindow();


    }

    @Override
    protected void setListener() {
        ivLeft.setOnClickListener(this);
        mLlTitle.setOnClickListener(this);
        mFilterLable.setOnClickListener(this);
        mMenuSearch.setOnClickListener(this);
        mIvSearchKeyClear.setOnClickListener(this);
        mRlTitleContainer.setOnClickListener(this);
        mEditSearch.setOnClickListener(this);

        mRvLevyfeesRoomRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the next page with the Current filter fields. isLoadMore makes the
                // success callback append the rows and makes a failure step the page back.
                mCurrentPageNum++;
                isLoadMore = true;
                dialogOn(getString(R.string.levyfees_queryroomList_loading_tips));
                mLevyFeesGetRoomListDao.queryRoomListByFilters(mSelectRegionId, mCurrentSelectPageStatus, mCurrentSelectBulidingId
                        , mCurrentSelectUnits, mCurrentSelectFloors, 1, mCurrentPageNum, pageSize, "initListData");
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again at page 1, and the results replace the list.
                mCurrentPageNum = 1;
                isLoadMore = false;
                dialogOn(getString(R.string.levyfees_queryroomList_loading_tips));
                mLevyFeesGetRoomListDao.queryRoomListByFilters(mSelectRegionId, mCurrentSelectPageStatus, mCurrentSelectBulidingId
                        , mCurrentSelectUnits, mCurrentSelectFloors, 1, mCurrentPageNum, pageSize, "initListData");
            }
        });

        mRvLevyfeesRoomRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before the adapter is indexed, so
                // position 1 reads item 0.
                LevyfeesListBean.UrgedPayRoomVos urgedPayRoomVos = mLevyfeesListAdapter.getItem(position - 1);
                LevyFeesNavigator.startBillList(mContext, urgedPayRoomVos, mSelectRegionId, mSelectRegionName);
            }
        });

        // Registers the header-slide touch listener.
        initListener();

    }

    @Override
    protected void getData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every registered listener sees each event before normal dispatch; their results do not
        // change what this method returns.
        for (TouchDispatchListener listener : onTouchListeners) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initPopWindow() {

        // Shows the loading dialog that the region-list callback later relabels or closes.
        dialogOn();

        mLevyFeesGetRoomListDao.getRegionTreeList();

        View view = LayoutInflater.from(mContext).inflate(R.layout.levyfees_pop_project_list, null);
        TextView tvDismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        rlvProject = (RefreshableListView) view.findViewById(R.id.rlv_project);
        // The region list is never refreshed by pulling; only LevyFeesRegionTreeListSuccess fills
        // it.
        rlvProject.setMode(PullToRefreshBase.Mode.DISABLED);
        rlvProject.getRefreshableView().setFooterDividersEnabled(true);
        // The adapter is given this same list object, and the callback fills it with clear and
        // addAll rather than swapping in a new list.
        mProjectList = new ArrayList<>();
        popProjectListAdapter = new RegionTreeAdapter(this, mProjectList);
        rlvProject.setAdapter(popProjectListAdapter);

        popupWindow = new DropDownPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the region list this way lets header slides run again.
                mNoSliding = false;
                popupWindow.dismiss();
            }
        });

        rlvProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row shift as the room list: position 1 is item 0 of mProjectList.
                LevyfeesRegionTreeBean.RegionTreeVo regionTreeVo = mProjectList.get(position - 1);
                tvTitle.setText(regionTreeVo.getRegionTreeName());
                popupWindow.dismiss();
                // Choosing a different region drops every filter choice, pending and committed,
                // along with the per-building maps. Choosing the same region keeps them.
                if (!mSelectRegionId.equals(regionTreeVo.getRegionId())) {
                    mCurrentSelectFloorPostion.clear();
                    mCurrentSelectUnitsPostion.clear();
                    mCurrentSelectBulidingNoPosition = -1;
                    mCurrentSelectPageStatus = 1;
                    mCurrentSelectBulidingId = "";
                    mCurrentSelectUnits.clear();
                    mCurrentSelectFloors.clear();
                    // Checking the unpaid button also fires the radio listener, which sets
                    // mCurrentSelectPageStatus to 1 again.
                    mPayStatusNoPayLabel.setChecked(true);


                    mBuildingTagAdapter.setSelectedSet(new HashSet<Integer>());
                    mBuildingTagAdapter.notifyDataChanged();

                    mTagUnitsCloudList.clear();
                    mTagFloorsCloudList.clear();

                    mUnitLayout.setVisibility(View.GONE);
                    mFloorLayout.setVisibility(View.GONE);

                    mHistroySelectPageStatus = 1;
                    mHistroySelectBulidingId = "";
                    mHistroySelectBulidingNoPosition = -1;
                    mHistroySelectUnitsPostion.clear();
                    mHistroySelectUnits.clear();
                    mHistroySelectFloorPostion.clear();
                    mHistroySelectFloors.clear();

                    mMapHistroySelectUnitsPostion.clear();
                    mMapHistroySelectFloorPostion.clear();
                }

                // Whichever region is picked, the choice is saved, and page 1 is reloaded with the
                // filter now in effect together with that region's buildings.
                QdStatistics.INSTANCE.onEvent("event_PropertyFeeMainPage_SwitchCommunityClick", "PropertyFeeMainPage_SwitchCommunityClick", null, null);
                mSelectRegionId = regionTreeVo.getRegionId();
                mSelectRegionName = regionTreeVo.getRegionTreeName();
                mCurrentPageNum = 1;
                popProjectListAdapter.setSelectedRegionId(mSelectRegionId);
                popProjectListAdapter.notifyDataSetChanged();
                LevySessionStore.saveLevyRegionId(mSelectRegionId);
                dialogOn(getString(R.string.levyfees_queryroomList_loading_tips));
                mNoSliding = false;
                isLoadMore = false;
                mLevyFeesGetRoomListDao.queryRoomListByFilters(mSelectRegionId, mCurrentSelectPageStatus, mCurrentSelectBulidingId
                        , mCurrentSelectUnits, mCurrentSelectFloors, 1, mCurrentPageNum, pageSize, "initListData");
                mLevyFeesGetRoomListDao.getBuildingListByRegion(mSelectRegionId);
            }
        });
    }

    private void initPopFilterWindow() {
        mPopFilterView = LayoutInflater.from(mContext).inflate(R.layout.levyfees_pop_filter_search, null);
        mPayStatusLabel = (RadioGroup) mPopFilterView.findViewById(R.id.paystatus_radiogroup_layout);

        mPayStatusAllPayLabel = (RadioButton) mPopFilterView.findViewById(R.id.all_apy);
        mPayStatusNoPayLabel = (RadioButton) mPopFilterView.findViewById(R.id.no_pay);
        mPayStatusHasPayLabel = (RadioButton) mPopFilterView.findViewById(R.id.has_pay);

        mPayStatusNoPayLabel.setChecked(true);

        mCurrentSelectPageStatus = 1;
        mHistroySelectPageStatus = 1;

        // 单元与楼层布局
        mUnitLayout = (LinearLayout) mPopFilterView.findViewById(R.id.ll_unit_layout);
        mFloorLayout = (LinearLayout) mPopFilterView.findViewById(R.id.ll_floor_layout);

        mUnitLayout.setVisibility(View.GONE);
        mFloorLayout.setVisibility(View.GONE);

        mPayStatusLabel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.has_pay) {//已收款
                    mCurrentSelectPageStatus = 2;
                } else if (checkedId == R.id.no_pay) {//未收款
                    mCurrentSelectPageStatus = 1;
                } else if (checkedId == R.id.all_apy) {//全部
                    mCurrentSelectPageStatus = 0;
                }

            }
        });

        // 楼栋
        mBuildingTagAdapter = new BuildingTagAdapter(null);
        mBuildingNoLabel = (TagFlowLayout) mPopFilterView.findViewById(R.id.building_label_layout);
        //设置单选
        mBuildingNoLabel.setMaxSelectCount(1);
        mBuildingNoLabel.setAdapter(mBuildingTagAdapter);
        mBuildingNoLabel.setOnSelectListener(new TagFlowLayout.TagSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // 用户选择楼栋回调
                if (selectPosSet.isEmpty()) {
                    mCurrentSelectBulidingId = "";
                    mCurrentSelectBulidingNoPosition = -1;
                    mCurrentSelectUnitsPostion.clear();
                    mCurrentSelectFloorPostion.clear();

                    mCurrentSelectUnits.clear();
                    mCurrentSelectFloors.clear();

                    mTagUnitsCloudList.clear();
                    mTagFloorsCloudList.clear();
                    mBuildingTagAdapter.notifyDataChanged();

                    mUnitLayout.setVisibility(View.GONE);
                    mFloorLayout.setVisibility(View.GONE);
                } else {
                    // The loop keeps the last index it sees; with setMaxSelectCount(1) above, one
                    // index is expected.
                    for (Integer i : selectPosSet) {
                        mCurrentSelectBulidingNoPosition = i;
                        LevyFessBuildingListBean.Building buildingSelected = mBuildingTagAdapter.getItem(i);
                        mCurrentSelectBulidingId = buildingSelected.getId();
                    }
                }
            }
        });

        mBuildingNoLabel.setOnTagClickListener(new TagFlowLayout.TagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // An unchecked tag after the click means the building was deselected, so units and
                // floors are cleared and hidden. A checked tag starts a unit and floor request for
                // that building.
                final TagItemView tagView = (TagItemView) view;
                //选择楼栋
                if (!tagView.isChecked()) {
                    mCurrentSelectBulidingId = "";
                    mCurrentSelectBulidingNoPosition = -1;
                    mCurrentSelectUnits.clear();
                    mCurrentSelectUnitsPostion.clear();
                    mCurrentSelectFloors.clear();
                    mCurrentSelectFloorPostion.clear();

                    mTagUnitsCloudList.clear();
                    mTagFloorsCloudList.clear();
                    mBuildingTagAdapter.notifyDataChanged();

                    mUnitLayout.setVisibility(View.GONE);
                    mFloorLayout.setVisibility(View.GONE);
                } else {
                    final LevyFessBuildingListBean.Building building = mBuildingTagAdapter.getItem(position);
                    // The reply lands in onUnitAndFloorListByBuildingIdSuccess, which rebuilds
                    // both tag clouds and re-checks the committed positions saved for
                    // mCurrentSelectBulidingId.
                    mLevyFeesGetRoomListDao.getUnitAndFloorList(building.getId());
                }
                return false;
            }
        });

        // 单元
        mUnitsLabelXl = (TagCloudLayout) mPopFilterView.findViewById(R.id.unit_label_layout1);
        mUnitsTagAdapterxl = new UnitTagAdapter(this);
        mUnitsLabelXl.setAdapter(mUnitsTagAdapterxl);
        mUnitsLabelXl.setItemClickListener(new TagCloudLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Order matters: the tag states change first, the Current unit lists are then
                // rebuilt from them, and the view redraws last.
                changeUnitsState(mTagUnitsCloudList, position); //点击获取状态
                updateUnitsRecordList();

                mUnitsTagAdapterxl.notifyDataSetChanged();
            }
        });

        // 楼层
        mFloorsLabelXl = (TagCloudLayout) mPopFilterView.findViewById(R.id.floors_label_layout1);
        mFloorsTagAdapterxl = new FloorTagAdapter(this);
        mFloorsLabelXl.setAdapter(mFloorsTagAdapterxl);
        mFloorsLabelXl.setItemClickListener(new TagCloudLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                changeFloorsState(mTagFloorsCloudList, position); //点击获取状态
                updateFloorRecordList();
                mFloorsTagAdapterxl.notifyDataSetChanged();
            }
        });

        mFilterCancelBtn = (TextView) mPopFilterView.findViewById(R.id.levyfees_filter_cancel_btn);
        mFilterResetBtn = (TextView) mPopFilterView.findViewById(R.id.levyfees_filter_reset_btn);
        mFilterFinishBtn = (TextView) mPopFilterView.findViewById(R.id.levyfees_filter_finish_btn);
        mFilterCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel throws away edits made since the last Finish by copying the Histroy
                // fields back into Current.
                popupFilterWindow.dismiss();
                mCurrentSelectPageStatus = mHistroySelectPageStatus;
                mCurrentSelectBulidingId = mHistroySelectBulidingId;
                mCurrentSelectBulidingNoPosition = mHistroySelectBulidingNoPosition;

                mCurrentSelectUnitsPostion.clear();
                mCurrentSelectUnitsPostion.addAll(mHistroySelectUnitsPostion);

                mCurrentSelectUnits.clear();
                mCurrentSelectUnits.addAll(mHistroySelectUnits);

                mCurrentSelectFloors.clear();
                mCurrentSelectFloors.addAll(mHistroySelectFloors);

                mCurrentSelectFloorPostion.clear();
                mCurrentSelectFloorPostion.addAll(mHistroySelectFloorPostion);
                // Re-checking the radio button fires its listener, which writes the same status
                // again.
                if (mHistroySelectPageStatus == 0) {
                    mPayStatusAllPayLabel.setChecked(true);
                } else if (mHistroySelectPageStatus == 1) {
                    mPayStatusNoPayLabel.setChecked(true);
                } else if (mHistroySelectPageStatus == 2) {
                    mPayStatusHasPayLabel.setChecked(true);
                }

                // When a committed building exists, its tag is re-selected and its units and
                // floors are fetched again. The clouds then rebuild, and the saved positions in
                // the maps are re-checked.
                if (!(mHistroySelectBulidingNoPosition == -1) && !TextUtils.isEmpty(mHistroySelectBulidingId)) {
                    mBuildingTagAdapter.setSelectedPositions(mHistroySelectBulidingNoPosition);
                    mBuildingTagAdapter.notifyDataChanged();
                    if (mHistroySelectBulidingNoPosition != -1) {
                        LevyFessBuildingListBean.Building building = mBuildingTagAdapter.getItem(mHistroySelectBulidingNoPosition);
                        mLevyFeesGetRoomListDao.getUnitAndFloorList(building.getId());
                    }
                } else {
                    // With no committed building, any building picked during this session is
                    // dropped.
                    mCurrentSelectBulidingId = "";
                    mCurrentSelectBulidingNoPosition = -1;
                    mCurrentSelectUnits.clear();
                    mCurrentSelectUnitsPostion.clear();
                    mCurrentSelectFloors.clear();
                    mCurrentSelectFloorPostion.clear();

                    mTagUnitsCloudList.clear();
                    mTagFloorsCloudList.clear();
                    mBuildingTagAdapter.notifyDataChanged();

                    mUnitLayout.setVisibility(View.GONE);
                    mFloorLayout.setVisibility(View.GONE);
                }
                mNoSliding = false;
            }
        });

        mFilterResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the form, the committed filter and the per-building maps all at
                // once. It neither closes the popup nor reloads the list; the list changes only
                // after Finish.
                mCurrentSelectPageStatus = 1;
                mPayStatusNoPayLabel.setChecked(true);
                mCurrentSelectBulidingNoPosition = -1;
                mCurrentSelectBulidingId = "";
                mCurrentSelectUnits.clear();
                mCurrentSelectUnitsPostion.clear();

                mCurrentSelectFloors.clear();
                mCurrentSelectFloorPostion.clear();

                mBuildingTagAdapter.setSelectedSet(new HashSet<Integer>());
                mTagUnitsCloudList.clear();
                mTagFloorsCloudList.clear();

                mUnitLayout.setVisibility(View.GONE);
                mFloorLayout.setVisibility(View.GONE);

                mHistroySelectPageStatus = 1;
                mHistroySelectBulidingId = "";
                mHistroySelectBulidingNoPosition = -1;
                mHistroySelectUnitsPostion.clear();
                mHistroySelectUnits.clear();
                mHistroySelectFloorPostion.clear();
                mHistroySelectFloors.clear();

                mMapHistroySelectUnitsPostion.clear();
                mMapHistroySelectFloorPostion.clear();
            }
        });

        mFilterFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupFilterWindow.dismiss();
                mNoSliding = false;

                // Finish commits Current into Histroy, so a later Cancel returns to this state.
                mHistroySelectPageStatus = mCurrentSelectPageStatus;
                mHistroySelectBulidingId = mCurrentSelectBulidingId;
                mHistroySelectBulidingNoPosition = mCurrentSelectBulidingNoPosition;

                mHistroySelectUnitsPostion.clear();
                mHistroySelectUnitsPostion.addAll(mCurrentSelectUnitsPostion);

                mHistroySelectUnits.clear();
                mHistroySelectUnits.addAll(mCurrentSelectUnits);

                mHistroySelectFloorPostion.clear();
                mHistroySelectFloorPostion.addAll(mCurrentSelectFloorPostion);

                mHistroySelectFloors.clear();
                mHistroySelectFloors.addAll(mCurrentSelectFloors);

                // The stored value is a copy of the history list, so each building key keeps its
                // own positions.
                mMapHistroySelectUnitsPostion.put(mCurrentSelectBulidingId, new ArrayList<>(mHistroySelectUnitsPostion));
                mMapHistroySelectFloorPostion.put(mCurrentSelectBulidingId, new ArrayList<>(mHistroySelectFloorPostion));

                // A committed filter always reloads from page 1 and replaces the list.
                mCurrentPageNum = 1;
                dialogOn(getString(R.string.levyfees_queryroomList_loading_tips));
                isLoadMore = false;

                mLevyFeesGetRoomListDao.queryRoomListByFilters(mSelectRegionId, mCurrentSelectPageStatus, mCurrentSelectBulidingId
                        , mCurrentSelectUnits, mCurrentSelectFloors, 1, mCurrentPageNum, pageSize, "initListData");
            }
        });

        // The filter popup is not focusable and ignores outside touches. The code here closes it
        // from Cancel, from Finish, from showPopupWindow and in onDestroy.
        popupFilterWindow = new DropDownPopupWindow(mPopFilterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupFilterWindow.setTouchable(true);
        popupFilterWindow.setFocusable(false);
        popupFilterWindow.setOutsideTouchable(false);
        popupFilterWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Toggles one tag, with index 0 acting as the exclusive all tag. A checked tag is unchecked;
     * checking 0 unchecks the rest; checking another index unchecks 0. Example with tags all, 1, 2
     * in state T F F: tapping 2 gives F F T, then tapping 0 gives T F F. Replaying saved positions
     * on fresh unchecked tags therefore checks just those positions.
     */
    private void changeUnitsState(List<TagItem> lists, int position) {
        if (lists.get(position).isChecked()) {
            lists.get(position).setChecked(false);
        } else {
            if (position == 0) {
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setChecked(false);
                }
                lists.get(0).setChecked(true);
            } else {
                lists.get(0).setChecked(false);
                lists.get(position).setChecked(true);
            }
        }
    }

    /**
     * Same rule as changeUnitsState, applied to the floor tags.
     */
    private void changeFloorsState(List<TagItem> lists, int position) {
        if (lists.get(position).isChecked()) {
            lists.get(position).setChecked(false);
        } else {
            if (position == 0) {
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setChecked(false);
                }
                lists.get(0).setChecked(true);
            } else {
                lists.get(0).setChecked(false);
                lists.get(position).setChecked(true);
            }

        }
    }

    /**
     * Rebuilds both Current unit lists from the tag states in index order, so positions come out
     * ascending. Example: checked tags 1 and 3 give positions 1, 3 and their two names.
     */
    private void updateUnitsRecordList() {
        mCurrentSelectUnitsPostion.clear();
        mCurrentSelectUnits.clear();
        int lastIndex = mTagUnitsCloudList.size();
        for (int i = 0; i < lastIndex; i++) {
            TagItem tagItem = mTagUnitsCloudList.get(i);
            if (tagItem.isChecked()) {
                mCurrentSelectUnitsPostion.add(i);  //插入
                mCurrentSelectUnits.add(tagItem.getName());
            }
        }
    }

    /**
     * Same rebuild as updateUnitsRecordList, for floor positions and names.
     */
    private void updateFloorRecordList() {
        mCurrentSelectFloorPostion.clear();
        mCurrentSelectFloors.clear();
        int lastIndex = mTagFloorsCloudList.size();
        for (int i = 0; i < lastIndex; i++) {
            TagItem tagItem = mTagFloorsCloudList.get(i);
            if (tagItem.isChecked()) {
                mCurrentSelectFloorPostion.add(i);
                mCurrentSelectFloors.add(tagItem.getName());
            }
        }
    }

    /**
     * Wraps each name in an unchecked TagItem in the same order, so a tag's index equals the
     * name's index in the given list. An empty list gives no tags.
     */
    private List<TagItem> createFloorsData(List<String> list) {
        List<TagItem> xls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TagItem model = new TagItem();
            model.setName(list.get(i));
            model.setChecked(false);

            xls.add(model);
        }
        return xls;
    }

    /**
     * Same construction as createFloorsData, used for units.
     */
    private List<TagItem> createUnitsData(List<String> units) {
        List<TagItem> xls = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            TagItem model = new TagItem();
            model.setName(units.get(i));
            model.setChecked(false);

            xls.add(model);
        }
        return xls;
    }

    /**
     * Closes the filter popup and reopens the region list fresh under the title bar. Header slides
     * are blocked and the arrow is turned while it is open; the dismiss listener turns the arrow
     * back.
     */
    private void showPopupWindow() {
        if (popupFilterWindow.isShowing()){
            popupFilterWindow.dismiss();
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mNoSliding = true;
        popupWindow.showAsDropDown(mRlTitleContainer);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOutsideTouchable(true);
        ivShowPop.setRotation(-180);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivShowPop.setRotation(0);
            }
        });

    }

    /**
     * Opens the filter popup under the title bar after closing the region list, and blocks header
     * slides while it is shown.
     */
    private void showPopFilterWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mNoSliding = true;
        popupFilterWindow.showAsDropDown(mRlTitleContainer);
        popupFilterWindow.setAnimationStyle(R.style.PopupAnimation);
        popupFilterWindow.setClippingEnabled(true);
        popupFilterWindow.setOutsideTouchable(false);
        popupFilterWindow.update();
        popupFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        QdStatistics.INSTANCE.onPageStart("PropertyFeeMainPage", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QdStatistics.INSTANCE.onPageEnd("PropertyFeeMainPage");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();

        } else if (id == R.id.ll_title) {
            showPopupWindow();

        } else if (id == R.id.menu_text_title) {
            // While the header is hidden by an upward slide, taps on the filter label are ignored.
            if (mIsTitleHide && isUp && !isDown) {
                return;
            }
            // The statistics event is sent only when the filter popup is not already open.
            if (!popupFilterWindow.isShowing()) {
                mNoSliding = true;
                QdStatistics.INSTANCE.onEvent("event_PropertyFeeMainPage_ScreeningClick", "PropertyFeeMainPage_ScreeningClick", null, null);
            }
            showPopFilterWindow();
        } else if (id == R.id.menu_search || id == R.id.et_search_input) {
            LevyFeesNavigator.startLevySearch(this, mSelectRegionId, mSelectRegionName, mSearchKey);
        } else if (id == R.id.iv_search_clear) {
            mEditSearch.setText("");
            mIvSearchKeyClear.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupFilterWindow.isShowing()){
            popupFilterWindow.dismiss();
        }
        super.onDestroy();

        if (myOnTouchListener != null) {
            unregisterMyOnTouchListener(myOnTouchListener);
        }
    }

    @Override
    public void LevyFeesRegionTreeListSuccess(List<LevyfeesRegionTreeBean.RegionTreeVo> regionTreeVos) {
        // Ends the pull state of the region list before the result is handled.
        rlvProject.onRefreshComplete();
        if (!CollectionUtils.isEmpty(regionTreeVos)) {
            mProjectList.clear();
            //判断区域选中的本地缓存是否为空

            if (!TextUtils.isEmpty(LevySessionStore.getLevyRegionId())) {
                // Prefers the region saved in LevySessionStore when it is still in the returned
                // list, and otherwise takes the first entry. Example: if the saved id matches the
                // third entry, that entry's name becomes the title.
                for (LevyfeesRegionTreeBean.RegionTreeVo regionTreeVo : regionTreeVos) {
                    if (regionTreeVo.getRegionId().equals(LevySessionStore.getLevyRegionId())) {
                        mSelectRegionId = regionTreeVo.getRegionId();
                        mSelectRegionName = regionTreeVo.getRegionTreeName();
                        break;
                    }
                }
                if (TextUtils.isEmpty(mSelectRegionId)) {
                    //本地缓存的和已经有的区域对比之后，找不到，就默认选择列表中的第一个
                    LevyfeesRegionTreeBean.RegionTreeVo regionTreeVo = regionTreeVos.get(0);
                    if (regionTreeVo != null) {
                        mSelectRegionId = regionTreeVo.getRegionId();
                        mSelectRegionName = regionTreeVo.getRegionTreeName();
                    }
                }
            } else {
                //本地缓存为空的话，就默认选择列表中的第一个
                LevyfeesRegionTreeBean.RegionTreeVo regionTreeVo = regionTreeVos.get(0);
                if (regionTreeVo != null) {
                    mSelectRegionId = regionTreeVo.getRegionId();
                    mSelectRegionName = regionTreeVo.getRegionTreeName();
                }
            }
            tvTitle.setText(mSelectRegionName);
            mCurrentPageNum = 1;

            // The loading dialog opened in initPopWindow may still be up, so it is relabelled
            // rather than opening a second one.
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.setLabel(getString(R.string.levyfees_queryroomList_loading_tips));
            } else {
                dialogOn(getString(R.string.levyfees_queryroomList_loading_tips));
            }

            // Per-building positions from any earlier region are dropped.
            mMapHistroySelectUnitsPostion.clear();
            mMapHistroySelectFloorPostion.clear();
            // The first load always uses pay status 1, matching the unpaid default of the filter
            // form, and requests page 1.
            isLoadMore = false;
            //默认查第一页的欠费
            mLevyFeesGetRoomListDao.queryRoomListByStatus(mSelectRegionId, 1,
                    1, mCurrentPageNum, pageSize, "initListData");
            // Fills the building tags for the filter form.
            mLevyFeesGetRoomListDao.getBuildingListByRegion(mSelectRegionId);
            LevySessionStore.saveLevyRegionId(mSelectRegionId);
            // mProjectList is the adapter's own list, so the popup shows the regions once the
            // adapter is notified below.
            mProjectList.addAll(regionTreeVos);
            popProjectListAdapter.setSelectedRegionId(mSelectRegionId);
            popProjectListAdapter.notifyDataSetChanged();
        } else {
            // An empty or null region list closes the loading dialog, shows the empty view, and
            // shows an alert that finishes the activity when confirmed.
            dialogOff();
            mRvLevyfeesRoomRefreshView.setVisibility(View.VISIBLE);
            mLlResultEmpty.setVisibility(View.VISIBLE);
            mRvLevyfeesRoomRefreshView.setEmptyView(mLlResultEmpty);
            DialogUtil.showAlert(mContext, getString(R.string.levyfees_no_regiontreelist_data), new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    finish();
                }
            }, " 我知道了");
        }
    }

    @Override
    public void OnLevyFeesGetRoomListSuccess(List<LevyfeesListBean.UrgedPayRoomVos> urgedPayRoomVos, String role, int totalCount) {
        dialogOff();
        mRvLevyfeesRoomRefreshView.onRefreshComplete();
        // mCurrentPageNum takes the totalCount reported with this page; the branch below compares
        // it with 1.
        mCurrentPageNum = totalCount;

        // The adapter is made on the first result, which is also when both pull directions are
        // enabled.
        if (mLevyfeesListAdapter == null) {
            mLevyfeesListAdapter = new UrgedPayRoomAdapter(mContext);
            mRvLevyfeesRoomRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
            mRvLevyfeesRoomRefreshView.setAdapter(mLevyfeesListAdapter);
        }

        // Replaces the rows when mCurrentPageNum is 1 and rows arrived. Otherwise a pull-up
        // appends whatever came back, and any other case empties the adapter and shows the empty
        // view.
        if (mCurrentPageNum == 1 && !CollectionUtils.isEmpty(urgedPayRoomVos)) {
            mLlResultEmpty.setVisibility(View.GONE);
            mRvLevyfeesRoomRefreshView.setVisibility(View.VISIBLE);
            mLevyfeesListAdapter.setList(urgedPayRoomVos);
            mLevyfeesListAdapter.notifyDataSetChanged();
        } else if (isLoadMore){
            mLlResultEmpty.setVisibility(View.GONE);
            mRvLevyfeesRoomRefreshView.setVisibility(View.VISIBLE);
            mLevyfeesListAdapter.addMoreData(urgedPayRoomVos);
        } else {
            if (mLevyfeesListAdapter!=null){
                mLevyfeesListAdapter.clearAll();
            }
            mRvLevyfeesRoomRefreshView.setVisibility(View.VISIBLE);
            mLlResultEmpty.setVisibility(View.VISIBLE);
            mRvLevyfeesRoomRefreshView.setEmptyView(mLlResultEmpty);
        }
    }

    @Override
    public void onBuildingListByRegionIdSuccess(List<LevyFessBuildingListBean.Building> buildings) {
        // An empty or null building list clears the buildings shown.
        mBuildingList.clear();
        if (!CollectionUtils.isEmpty(buildings)) {
            // Re-selects the committed building by index, so the form matches the last Finish.
            mBuildingList.addAll(buildings);


            //恢复已保存的楼栋选中位置
            if ((mHistroySelectBulidingNoPosition != -1))
                mBuildingTagAdapter.setSelectedPositions(mHistroySelectBulidingNoPosition);
        }

        mBuildingTagAdapter.setDatas(mBuildingList);
        mBuildingTagAdapter.notifyDataChanged();
    }


    @Override
    public void onUnitAndFloorListByBuildingIdSuccess(List<String> units, List<String> floors) {
        dialogOff();
        // The unit and floor layouts become visible only when units came back. Floors alone fill
        // their tags but leave the layouts as they were.
        if (!CollectionUtils.isEmpty(units)) {
            mUnitLayout.setVisibility(View.VISIBLE);
            mFloorLayout.setVisibility(View.VISIBLE);

            mUnitList.clear();
            // Index 0 is always the all tag, which changeUnitsState treats as exclusive; server
            // units start at index 1.
            mUnitList.add(0, "全部");
            mUnitList.addAll(units);

            mTagUnitsCloudList.clear();
            mTagUnitsCloudList = createUnitsData(mUnitList);
            mUnitsTagAdapterxl.setItems(mTagUnitsCloudList);

            //筛选数据恢复
            if (!mMapHistroySelectUnitsPostion.isEmpty()) {
                // Positions saved by Finish for this building are replayed onto the fresh
                // unchecked tags. Example: saved positions 1 and 2 check the first two server
                // units.
                List<Integer> list = mMapHistroySelectUnitsPostion.get(mCurrentSelectBulidingId);
                if (!CollectionUtils.isEmpty(list)) {
                    for (int i : list) {
                        changeUnitsState(mTagUnitsCloudList, i);
                    }
                    // The Current unit lists are read back from the rebuilt tags of this building.
                    updateUnitsRecordList();
                }

            }
            mUnitsTagAdapterxl.notifyDataSetChanged();
        }

        if (!CollectionUtils.isEmpty(floors)) {
            mFloorList.clear();
            // As with units, the all tag sits at index 0 and server floors start at index 1.
            mFloorList.add(0, "全部");
            mFloorList.addAll(floors);
            mTagFloorsCloudList.clear();
            mTagFloorsCloudList = createFloorsData(mFloorList);
            mFloorsTagAdapterxl.setItems(mTagFloorsCloudList);

            //筛选数据恢复
            if (!mMapHistroySelectFloorPostion.isEmpty()) {
                // Floors follow the same restore rule as units, keyed by the same building id.
                List<Integer> list = mMapHistroySelectFloorPostion.get(mCurrentSelectBulidingId);

                if (!CollectionUtils.isEmpty(list)) {
                    for (int i : list) {
                        changeFloorsState(mTagFloorsCloudList, i);
                    }
                    updateFloorRecordList();
                }
            }
            mFloorsTagAdapterxl.notifyDataSetChanged();
        }
    }

    @Override
    public void onLevyFeesDataFail(int resultCode, String message, String role) {
        // Failures are told apart by the role string. A room-list failure during load-more keeps
        // the list and steps the page counter back; otherwise it clears the list and shows the
        // empty view. A region-list failure closes the screen once the alert is confirmed.
        // Building and unit/floor failures only show a toast.
        if ("GetRoomList".equals(role)) {
            dialogOff();
            mRvLevyfeesRoomRefreshView.onRefreshComplete();
            // A failed pull-up keeps the rows and steps the counter back, so the next pull-up asks
            // for the same page again.
            if (isLoadMore) {
                mCurrentPageNum--;
                return;
            }
            if (mLevyfeesListAdapter!=null){
                mLevyfeesListAdapter.clearAll();
            }
            mRvLevyfeesRoomRefreshView.setVisibility(View.VISIBLE);
            mLlResultEmpty.setVisibility(View.VISIBLE);
            mRvLevyfeesRoomRefreshView.setEmptyView(mLlResultEmpty);
        } else if ("FeesRegionTreeList".equals(role)) {
            dialogOff();
            rlvProject.onRefreshComplete();

            mRvLevyfeesRoomRefreshView.setVisibility(View.VISIBLE);
            mLlResultEmpty.setVisibility(View.VISIBLE);
            mRvLevyfeesRoomRefreshView.setEmptyView(mLlResultEmpty);
            DialogUtil.showAlert(mContext, getString(R.string.levyfees_no_regiontreelist_data), new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    finish();
                }
            }, " 我知道了");
        } else if ("BuildingList".equals(role)) {
            // Building failures leave the loading dialog as it is and only show the message.
            showToast("该小区下的楼栋: " + message);
        } else if ("UnitAndFloorList".equals(role)) {
            dialogOff();
            showToast("该小区下的单元与楼层:  " + message);

        }
    }



    @Override
    public void onAnimationEnd(Animator animation) {
        //标题栏显示后恢复列表的上边距
        if (isDown) {
            // Only a finished show animation restores the full header margin; a hide already set
            // its margin when it started.
            setMarginTop(mLayout.getHeight());
        }
        // Releases the lock so dispathTouchEvent handles moves again.
        mIsAnim = false;


    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    @Override
    public void onAnimationStart(Animator animation) {

    }



    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float value = (float) animation.getAnimatedValue();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
