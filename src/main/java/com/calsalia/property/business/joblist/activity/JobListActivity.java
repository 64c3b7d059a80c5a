/*
 * Hosts the work-order list as a ViewPager of JobListFragment pages with a tab strip: seven fixed
 * tabs built from string resources, followed by one tab per saved filter read from
 * ScreenParamsStore. mTabs, mAllTabParams and mFragments are parallel lists indexed by tab
 * position, and every add or remove must change all of them, plus the tab layout and adapter, at
 * the same index. Filter results, saved or deleted filters, receive outcomes and the end of
 * loading arrive through onEventBusListener, which reshapes those lists, recolours the filter
 * label or refreshes a page. The search label opens SearchJobActivity for a result; the returned
 * keyword is stored in keyWord and announced with an INPUT_SEARCH_KEY event.
 */
package com.calsalia.property.business.joblist.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.business.joblist.adapter.JobListFragmentAdapter;
import com.calsalia.property.business.joblist.fragment.JobListFragment;
import com.calsalia.property.business.jobscreen.activity.JobScreenActivity;
import com.calsalia.property.business.jobscreen.bean.ScreenParamsBean;
import com.calsalia.property.common.argument.Constants;
import com.calsalia.property.crm.service.GetAllReasonRequest;
import com.calsalia.property.offlinecache.ScreenParamsStore;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.widget.tablayout.TabLayout;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JobListActivity extends QdBaseActivity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to recognise the reply from the search screen.
     */
    private static final int REQUEST_CODE_SEARCH = 100;
    /**
     * Number of fixed tabs; pages at or past this position come from saved filters, and
     * onPageSelected hides the filter button for them.
     */
    public static final int    DEFAULT_TAB_COUNT = 7;
    private TextView mTvFilter;
    private ImageView mIvBack;
    private TextView mTvKeyWord;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Pages in tab order; index i here matches index i of mTabs and mAllTabParams.
     */
    private List<Fragment> mFragments;
    private JobListFragmentAdapter mPagerAdapter;
    /**
     * Position of the page last selected in the pager, set in onPageSelected.
     */
    public int mCurrentIndex;
    private List<String>                 mTabs;
    /**
     * Filter parameters per tab, parallel to mTabs; a fixed tab's bean holds only its title and
     * the job state that initTabs fills in.
     */
    private List<ScreenParamsBean.ParamsBean> mAllTabParams;
    public String                        keyWord;
    /**
     * Last filter parameters received with GET_REFJOBLIST; once non-null, switching to a fixed tab
     * posts a refresh event for that page.
     */
    public   ScreenParamsBean.ParamsBean paramsBean;
    /**
     * Saved filters loaded in onQdCreate; initTabs appends one tab for each that has a name.
     */
    private List<ScreenParamsBean.ParamsBean> mFilterParams;

    @Override
    protected void getData() {
        // The loading dialog opened here is closed when a CRM_JOB_FRAGMENT_SHOW event reaches
        // onEventBusListener.
        dialogOn();
        GetAllReasonRequest getAllReasonRequest = new GetAllReasonRequest(this);
        getAllReasonRequest.refreshAllReason();
    }

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvFilter = (TextView) findViewById(R.id.tv_filter);
        mTvKeyWord = (TextView) findViewById(R.id.tv_key_word);
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_job_list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search changes nothing, so the previous keyword and its label stay.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SEARCH:
                    //搜索界面点击回车或者对应的item的回调
                    keyWord = data.getStringExtra(Constants.dataKey);
                    mTvKeyWord.setText(keyWord);
                    EventAction               action           = new EventAction(
                            EventType.INPUT_SEARCH_KEY);
                    // The event carries no data; the new keyword is left in the public keyWord
                    // field.
                    EventBus.getDefault().post(action);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_filter) {
            //进入筛选界面
            Intent intent = new Intent(this, JobScreenActivity.class);
            startActivity(intent);
        } else if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.tv_key_word) {
            //进入搜索界面
            Intent intent = new Intent(this, SearchJobActivity.class);
            // The current label text is passed so the search screen opens prefilled with it.
            intent.putExtra(Constants.dataKey, mTvKeyWord.getText().toString());
            startActivityForResult(intent, REQUEST_CODE_SEARCH);
        }
    }

    @Override
    protected void onEventBusListener(EventAction action) {
        switch (action.getType()) {
            case CRM_JOB_FRAGMENT_SHOW:
                //显示
                dialogOff();
                break;
            case CRM_RECEIVE_SUCCESS:
                //领取成功后刷新已领取工单fragment
                mViewPager.setCurrentItem(1);
                ((JobListFragment) mFragments.get(1)).setNewData();
                break;
            case CRM_RECEIVE_FAILURE:
                //领取失败刷新列表数据
                ((JobListFragment) mFragments.get(1)).setNewData();
                break;
            case GET_REFJOBLIST:
                //筛选之后的对应数据的筛选参数
                Object data1 = action.getData1();
                if (data1 instanceof ScreenParamsBean.ParamsBean) {
                    paramsBean = (ScreenParamsBean.ParamsBean) data1;
                    if (paramsBean == null) {
                        mTvFilter.setTextColor(ContextCompat.getColor(this, R.color.c2_a40));
                    } else {
                        //不为空  获取名字（常用筛选 ）和状态
                        boolean nameAndStateEmpty = TextUtils.isEmpty(paramsBean.getName()) && TextUtils
                                .isEmpty(paramsBean.getJobstate());
                        //获取楼栋房间点击筛选
                        boolean buildAndCommunityEmpty = TextUtils.isEmpty(paramsBean.getBuildid()) && TextUtils
                                .isEmpty(paramsBean.getCommunity());
                        //投诉原因以及房间是否为空
                        boolean reasonAndRoomEmpty = TextUtils.isEmpty(paramsBean.getReasoneid()) && TextUtils
                                .isEmpty(paramsBean.getRoomid());

                        // Grey (c2_a40) means no filter is active: name, state, building,
                        // community, reason and room all empty and position 0. Any one of them
                        // set, or a non-zero position, turns the label c2.
                        if (nameAndStateEmpty && buildAndCommunityEmpty && reasonAndRoomEmpty && paramsBean.getPosition() == 0) {
                            mTvFilter.setTextColor(ContextCompat.getColor(this, R.color.c2_a40));
                        } else {
                            //有筛选参数传递过来 修改筛选颜色
                            mTvFilter.setTextColor(ContextCompat.getColor(this, R.color.c2));
                        }
                    }
                }
                break;
            case CRM_DELETE_SCREEN_TYPE:
                //删除tab标签
                int index = (int) action.getData1();
                if (!CollectionUtils.isEmpty(mAllTabParams)) {
                    // Only the first matching tab is removed; the break also stops the loop from
                    // reading indices shifted by the removal.
                    for (int i = 0; i < mAllTabParams.size(); i++) {
                        ScreenParamsBean.ParamsBean paramsBean = mAllTabParams.get(i);
                        if (paramsBean != null && paramsBean.getPosition() == index) {
                            // The same index is removed from the tab strip and all three parallel
                            // lists before the adapter is told, keeping them aligned.
                            mTabLayout.removeTabAt(i);
                            mFragments.remove(i);
                            mAllTabParams.remove(i);
                            mTabs.remove(i);
                            mPagerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case CRM_SAVE_SCREEN_TYPE:
                //创建新的tab标签
                ScreenParamsBean.ParamsBean data11 = (ScreenParamsBean.ParamsBean) action.getData1();
                // A bean without a name would make an untitled tab, so it is ignored.
                if (data11 != null && !TextUtils.isEmpty(data11.getName())) {
                    // mFragments is null until onQdCreate runs, so a save event arriving earlier
                    // is dropped.
                    if (mFragments != null) {
                        mAllTabParams.add(data11);
                        mTabs.add(data11.getName());
                        Fragment fragment = new JobListFragment();
                        Bundle   bundle   = new Bundle();
                        bundle.putInt("typeIndex", 1);
                        // Read before the add, so it equals the new page's position: with 7 fixed
                        // tabs and 2 saved filters the new page gets index 9.
                        bundle.putInt("index", mFragments.size());
                        bundle.putString("crmData", data11.getName());
                        bundle.putSerializable(Constants.dataKey, data11);
                        fragment.setArguments(bundle);
                        mFragments.add(fragment);
                        mPagerAdapter.notifyDataSetChanged();
                        // Selects the tab just appended, position 9 in the example above.
                        mViewPager.setCurrentItem(mTabs.size() - 1);
                    }
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume calls of the same two analytics libraries.
        StatService.onPause(this);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_list);


        // These lists must exist, and mTabs must hold only the seven fixed titles, before
        // initViewPager runs from setListener.
        mTabs = new ArrayList<>();
        mFragments = new ArrayList<>();
        mAllTabParams = new ArrayList<>();

        mTabs.add(getString(R.string.crm_tab_to_be_assigned));
        mTabs.add(getString(R.string.crm_tab_has_receive_order));
        mTabs.add(getString(R.string.crm_tab_processing));
        mTabs.add(getString(R.string.crm_tab_over_time));
        mTabs.add(getString(R.string.crm_tab_finished));
        mTabs.add(getString(R.string.crm_tab_to_be_evaluated));
        mTabs.add(getString(R.string.crm_tab_all_job));
        // Saved filters may be absent; then mFilterParams stays null and only the fixed tabs are
        // built.
        ScreenParamsBean screenParams = ScreenParamsStore.getScreenParams();
        if (screenParams != null) {
            mFilterParams = screenParams.getParamsBeanList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTvKeyWord.setOnClickListener(this);

        //默认进入
        mTvFilter.setTextColor(ContextCompat.getColor(this, R.color.c2_a40));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
                //只有7个tab才显示常用筛选  判断当前的tab是不是常用筛选 还是新建筛选的
                if (position < DEFAULT_TAB_COUNT) {
                    mTvFilter.setVisibility(View.VISIBLE);
                    if (paramsBean != null) {
                        // Only after a filter has been received does moving to a fixed tab ask
                        // that page, identified by position, to reload.
                        EventAction mEventAction = new EventAction(
                                EventType.CRM_REFRESH_JOB_LIST_FRAGMENT);
                        mEventAction.data1 = position;
                        EventBusManager.getInstance().post(mEventAction);
                    }
                } else {
                    mTvFilter.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initViewPager();
    }

    private void initViewPager() {
        // initTabs appends saved-filter titles to mTabs and fills mAllTabParams, so the loop below
        // covers fixed and saved tabs alike.
        initTabs();
        for (int i = 0; i < mTabs.size(); i++) {
            Fragment fragment = new JobListFragment();
            Bundle   bundle   = new Bundle();
            //第7个之后为自定义筛选
            if (i > 6) {
                bundle.putInt("typeIndex", 1);
            } else if (i == 0) {
                bundle.putInt("typeIndex", 2);
            } else if (i == 1) {
                bundle.putInt("typeIndex", 4);
            } else if (i == 2) {
                bundle.putInt("typeIndex", 5);
            } else if (i == 3) {
                bundle.putInt("typeIndex", 3);
            } else if (i == 4) {
                bundle.putInt("typeIndex", 6);
            } else if (i == 5) {
                bundle.putInt("typeIndex", 7);
            } else if (i == 6) {
                bundle.putInt("typeIndex", 1);
            }
            // Equals i, since exactly one fragment is added per pass.
            bundle.putInt("index", mFragments.size());
            // Each page receives the bean at its own index, so mAllTabParams must be at least as
            // long as mTabs here.
            bundle.putSerializable(Constants.dataKey, mAllTabParams.get(i));
            bundle.putString("crmData", mTabs.get(i));
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // The adapter is built once; later tab changes in onEventBusListener go through
        // notifyDataSetChanged.
        mPagerAdapter = new JobListFragmentAdapter(getSupportFragmentManager(), mFragments, mTabs);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    private void initTabs() {
        // Cleared rather than recreated when it exists, so the list is rebuilt from scratch on
        // every call.
        if (mAllTabParams == null) {
            mAllTabParams = new ArrayList<>();
        } else {
            mAllTabParams.clear();
        }
        // With no titles there is nothing to pair, and mAllTabParams stays empty.
        if (CollectionUtils.isEmpty(mTabs)) {
            return;
        }
        // One bean per fixed title, so indices 0 to 6 line up with mTabs.
        for (int i = 0; i < mTabs.size(); i++) {
            ScreenParamsBean.ParamsBean paramsBean = new ScreenParamsBean.ParamsBean();
            paramsBean.setName(mTabs.get(i));
            mAllTabParams.add(paramsBean);
        }
        if (!CollectionUtils.isEmpty(mFilterParams)) {
            for (int i = 0; i < mFilterParams.size(); i++) {
                ScreenParamsBean.ParamsBean bean = mFilterParams.get(i);
                //tab标签的判空
                if ((bean != null) && (!TextUtils.isEmpty(bean.getName()))) {
                    mTabs.add(bean.getName());
                    mAllTabParams.add(bean);
                }
            }
        }
        // Runs over fixed and saved beans alike; a state that is already set is kept.
        for (int i = 0; i < mAllTabParams.size(); i++) {
            ScreenParamsBean.ParamsBean bean = mAllTabParams.get(i);
            //未设置工单状态时默认为"1"
            if ((bean != null) && (TextUtils.isEmpty(bean.getJobstate()))) {
                bean.setJobstate("1");
            }
        }
    }
}
