/*
 * Shows one worker's profile, identified by a user id passed in the launch intent, and is built
 * through the base activity's hooks. initView binds the views and must run before setListener,
 * which uses them. getData requests the worker's details, and on success the parsed JSON fills the
 * header, the region work-order totals and the three fragment pages. A region chosen on the picker
 * screen comes back as an event and redraws the totals for that region. Tab views, the sliding
 * indicator line and the ViewPager are kept in step by page index.
 */
package com.calsalia.property.business.personalinformation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.user.request.UserInfoRequest;
import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo;
import com.calsalia.property.business.personalinformation.bean.WorkerDetailInfo.DataEntity.WorkerDetailEntity.RegionsWo;
import com.calsalia.property.business.personalinformation.fragment.LevelFragment;
import com.calsalia.property.business.personalinformation.fragment.OtherMedallFragment;
import com.calsalia.property.business.personalinformation.fragment.SkillValueFragment;
import com.calsalia.property.business.selectpersonregion.activity.SelectPersonRegionActivity;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.framwork.adapter.MyBaseFragmentAdapter;
import com.taldabex.image.widget.CircleImageView;
import com.selvevio.image.manager.ImageManager;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.CallPhoneUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonnalInfomateActivity extends QdBaseActivity implements OnClickListener{

	/**
	 * Id of the worker being shown, read from the extra keyed by TAG; it is also compared with the
	 * logged-in CRM user id to hide the contact buttons on one's own profile.
	 */
	private String mUserid;
	/**
	 * Stays empty until the worker detail loads; initViewPager uses this emptiness to build the
	 * pages just once.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private MyBaseFragmentAdapter mFragmentAdapter;

	private TextView mTextTitle;
	private ImageView mBtnBack;
	private CircleImageView mImgIcon;
	private TextView mTextName;
	private TextView mTextName1;
	private TextView mTextPhone;
	private TextView mTextRole;
	private RelativeLayout mBtnCommunity;
	private TextView mTextCommunity;
	private ImageView mImgCommunity;
	private TextView mTextDoJobNum;
	private TextView mTextEvalueteJobNum;
	private TextView mTextGoodEvalJobNum;
	private TextView mTextNormalEvalJobNum;
	private TextView mTextBadEvalJobNum;
	private TextView mBtnIM;
	private TextView mBtnPhone;

	private LinearLayout mLayoutTabs;
	/**
	 * Filled from the tab container's children in initTabs, so that container must have no more
	 * than three children.
	 */
	private TextView[] mTabs = new TextView[3];
	private View mViewLine;
	private ViewPager mViewPager;
	private int mScreenWidth;
	/**
	 * X offset where the last indicator animation ended, used as the start of the next slide.
	 */
	private int mCurrentIndicatorLeft;

	private WorkerDetailInfo mWorkerDetailInfo;
	/**
	 * Regions taken from the loaded detail; they are summed for the default totals and handed to
	 * the region picker.
	 */
	private ArrayList<RegionsWo> mCommunityInfos = new ArrayList<RegionsWo>();

	/**
	 * Also used as the extra key for the uid, as the base of the name key TAG + "1", and as the
	 * bundle key for the fragments' parcel.
	 */
	public static final String TAG = "PersonnalInfomateActivity";
	
	/**
	 * Static builder for the launch intent, separate from the instance getIntent() because of its
	 * parameters; the name extra is used for the title until server data arrives.
	 */
	public static Intent getIntent(Context mContext,String uid,String name)
	{
		Intent intent = new Intent(mContext, PersonnalInfomateActivity.class);
		intent.putExtra(TAG, uid);
		intent.putExtra(TAG + "1", name);

		return intent;
	}

	@Override
	protected void onQdCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personnal_infomate);

		// Read here, before initView, because initView compares it with the current user's id.
		mUserid = getIntent().getStringExtra(TAG);
	}

	@Override
	protected void setListener() {
		mBtnIM.setOnClickListener(this);
		mBtnPhone.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);
		mBtnCommunity.setOnClickListener(this);

		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < mTabs.length; i++) {
					mTabs[i].setEnabled(true);
				}
				// A disabled tab marks the current page. position indexes mTabs, so the pager must not
				// have more pages than tabs.
				mTabs[position].setEnabled(false);
				
				slideLine(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
				
			}
		});
	}

	@Override
	protected void initView() {
		findViewById(R.id.lay_titile).setBackgroundResource(R.color.c_34b5fc);

		mBtnBack = (ImageView) findViewById(R.id.back_title);
		mTextTitle = (TextView) findViewById(R.id.content_title);
		mImgIcon = (CircleImageView) findViewById(R.id.icon_personal);
		mTextName = (TextView) findViewById(R.id.name_personal);
		mLayoutTabs = (LinearLayout) findViewById(R.id.container_tabs_personal);
		mViewLine = findViewById(R.id.line_personal);
		mViewPager = (ViewPager) findViewById(R.id.viewPager_personal);
		mTextName1 = (TextView) findViewById(R.id.name_personalinformate);
		mTextPhone = (TextView) findViewById(R.id.phone_personalinformate);
		mTextRole = (TextView) findViewById(R.id.role_personalinformate);
		mBtnCommunity = (RelativeLayout) findViewById(R.id.container_community_personalinformate);
		mTextCommunity = (TextView) findViewById(R.id.community_personalinformate);
		mImgCommunity = (ImageView) findViewById(R.id.community_btn_personalinformate);
		mTextDoJobNum = (TextView) findViewById(R.id.dojobnum_personalinformate);
		mTextEvalueteJobNum = (TextView) findViewById(R.id.evaluatejobnum_personalinformate);
		mTextGoodEvalJobNum = (TextView) findViewById(R.id.goodEvalJobNum_personalinformate);
		mTextNormalEvalJobNum = (TextView) findViewById(R.id.normalEvalJobNum_personalinformate);
		mTextBadEvalJobNum = (TextView) findViewById(R.id.badEvalJobNum_personalinformate);
		mBtnIM = (TextView) findViewById(R.id.bottomBtns_button1);
		mBtnPhone = (TextView) findViewById(R.id.bottomBtns_button2);

		mBtnIM.setText("发消息");
		mBtnPhone.setText("打电话");

		String name = getIntent().getStringExtra(TAG + "1");
		// Placeholder title and name from the intent; initViewData later replaces mTextName with
		// the server's user name.
		mTextTitle.setText(name + "的个人中心");
		mTextName.setText(name);

		// If mUserid is null, equals returns false and both buttons stay visible.
		if(UserUtils.getInstance().getCrmUserId().equals(mUserid)){
			//获取用户信息如果是自己，隐藏聊天和打电话按钮
			mBtnIM.setVisibility(View.GONE);
			mBtnPhone.setVisibility(View.GONE);
		}

		// The detail has not loaded yet, so this call only sizes the indicator and resets the tabs
		// without creating the pages.
		initViewPager();
	}

	@Override
	protected void getData() {
		// The loading dialog opens on start and is closed on both success and failure, so it does
		// not stay up after an error.
		new UserInfoRequest().requestUserInfo(mUserid, new HttpRequestAbstractCallBack() {
			
			@Override
			public void onStartCallBack() {
				super.onStartCallBack();
				dialogOn();
			}
			
			@Override
			public void onSuccessCallBack(String jsonObject) {
				super.onSuccessCallBack(jsonObject);
				dialogOff();
				
				initWorkerUrlData(jsonObject);
			}
			
			@Override
			public void onFailureCallBack(HttpException e, String msg) {
				super.onFailureCallBack(e, msg);
				dialogOff();
				showToast(msg);
			}
		});
	}

	@Override
	protected void onEventBusListener(EventAction action) {
		// The picker screen posts the chosen RegionsWo in data1, and the totals switch to that
		// single region.
		switch (action.getType())
		{
			case SELECT_PERSON_REGION:
				initRegionView((RegionsWo) action.data1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {	
		// Views are matched by reference because one listener serves all four buttons.
		if(mBtnIM == v){
			//聊天

			if(mWorkerDetailInfo == null){
				return;
			}
			
			String userName = mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getUserName();
			String userAccountId = mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getUserAccoutId();
			CrmRouter.sendImPrivateBroadcast(mContext,userName,userAccountId);
		}else if(mBtnBack == v){
			finish();
		}else if(mBtnCommunity == v){
			// The whole region list is passed, and the choice comes back through
			// onEventBusListener.
			startActivity(SelectPersonRegionActivity.getIntent(PersonnalInfomateActivity.this, mCommunityInfos));
		}else if(mBtnPhone == v){
			if(mWorkerDetailInfo == null){
				return;
			}

			CallPhoneUtils.showCallPhoneDialog(PersonnalInfomateActivity.this, mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getUserMobileNum());
		}
	}

	private void initViewPager(){
		initLine();
		initTabs();
		// The fragments and adapter are created only once, after the worker detail has loaded.
		// Any other call only resizes the indicator and resets the tabs.
		if(mFragments.isEmpty() && mWorkerDetailInfo != null){
			mFragments.clear();
			
			Fragment frag1=new SkillValueFragment();
			Fragment frag2=new LevelFragment();
			Fragment frag3=new OtherMedallFragment();
			// A single bundle is shared by all three fragments, so each one receives the same
			// parsed detail under TAG.
			Bundle bundle = new Bundle();
			bundle.putParcelable(TAG, mWorkerDetailInfo);
			frag1.setArguments(bundle);
			frag2.setArguments(bundle);
			frag3.setArguments(bundle);
			
			mFragments.add(frag1);
			mFragments.add(frag2);
			mFragments.add(frag3);
			
			mFragmentAdapter = new MyBaseFragmentAdapter(getSupportFragmentManager(), mFragments);
			mViewPager.setAdapter(mFragmentAdapter);
		}
	}

	private void initTabs(){
		for(int i=0;i<mLayoutTabs.getChildCount();i++)
		{
			// Each tab's index is stored as its tag, so the click listener can map the tapped view
			// straight to a page.
			mTabs[i] = (TextView) mLayoutTabs.getChildAt(i);
			mTabs[i].setEnabled(true);
			mTabs[i].setTag(i);
			mTabs[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem((Integer)v.getTag());
	
				}
			});
		}
		
		// The first tab starts disabled to mark page 0, matching the pager's initial page.
		mTabs[0].setEnabled(false);
	}

	private void initLine(){
		mScreenWidth = ScreenUtil.getScreenWidth(mContext);
		mCurrentIndicatorLeft = 0;

		LayoutParams lp = (LayoutParams) mViewLine.getLayoutParams();									
		// The indicator is one third of the screen wide to match three equal tabs; for example, a
		// 1080 px screen gives 360 px.
		lp.width = (int) (mScreenWidth / 3.0f);
		mViewLine.setLayoutParams(lp);
	}

	private void slideLine(int difIndex){
		// The translation runs from the previous left edge to the target tab's left edge, and
		// fillAfter holds the line there because its layout position does not change. For example,
		// on a 1080 px screen, going from tab 0 to tab 2 moves the line from 0 to 720 px in 100
		// ms.
		TranslateAnimation animation = new TranslateAnimation(mCurrentIndicatorLeft, mTabs[difIndex].getLeft(), 0, 0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(100);
		animation.setFillAfter(true);
		mViewLine.startAnimation(animation);
		
		mCurrentIndicatorLeft = mTabs[difIndex].getLeft();
	}

	private void initWorkerUrlData(String jsonObject){
		mWorkerDetailInfo = JSON.parseObject(jsonObject, WorkerDetailInfo.class);

		//判断返回数据是否为空
		if (mWorkerDetailInfo != null && mWorkerDetailInfo.getCode() == 0 && mWorkerDetailInfo.getData() != null) {					//无异常
			// With no person info, the method returns without filling views or showing a toast,
			// and mWorkerDetailInfo is still kept.
			if(mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo() == null){
				return;
			}

			new BeanUtils(this).handleQdpCode(mWorkerDetailInfo.getData());

			initViewData();
		} else {
			showToast(R.string.http_failure);
		}
	}

	private void initViewData(){
		ImageManager.displayImage(this, mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getHeadUrl(), mImgIcon);
		
		mTextName.setText(mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getUserName());
		mTextName1.setText("姓名：" + mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getUserName());
		mTextPhone.setText("电话：" + mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getUserMobileNum());
		mTextRole.setText(mWorkerDetailInfo.getData().getWorkerDetail().getPersonInfo().getRoleName());
		mCommunityInfos.clear();
		// The region list is emptied and refilled, so a reload does not duplicate regions.
		mCommunityInfos.addAll(mWorkerDetailInfo.getData().getWorkerDetail().getRegionsWo());
		// Passing null selects the aggregate view over all regions.
		initRegionView(null);
		// The detail now exists, so this call creates the fragments and the adapter.
		initViewPager();
	}

	private void initRegionView(RegionsWo regionsWo){
		// The region button starts disabled and is enabled only when there is something to pick: a
		// specific region was chosen, or more than one region exists.
		mBtnCommunity.setEnabled(false);
		mImgCommunity.setVisibility(View.GONE);

		String regionName = "";
		int woTotal = 0;
		int woEvaluateTotal = 0;
		int woGoodTotal = 0;
		int woCommonTotal = 0;
		int woBadTotal = 0;
		if(regionsWo != null){
			mBtnCommunity.setEnabled(true);
			mImgCommunity.setVisibility(View.VISIBLE);
			
			regionName = regionsWo.getRegionName();
			woTotal = regionsWo.getWoTotal();
			woEvaluateTotal = regionsWo.getWoEvaluateTotal();
			woGoodTotal = regionsWo.getWoGoodTotal();
			woCommonTotal = regionsWo.getWoCommonTotal();
			woBadTotal = regionsWo.getWoBadTotal();
		}else{
			// With no regions, the name stays empty and all totals stay 0. With one region, its
			// name is shown and the button stays disabled. With several, their count is shown
			// instead; for example, three regions display "3".
			if (mCommunityInfos.isEmpty()) {
			} else if (mCommunityInfos.size() == 1) {
				regionName = mCommunityInfos.get(0).getRegionName();
			} else {
				regionName = String.valueOf(mCommunityInfos.size());
				mBtnCommunity.setEnabled(true);
				mImgCommunity.setVisibility(View.VISIBLE);
			}

			// Totals are summed across regions; for example, woTotal values of 5 and 7 display 12.
			for (int i = 0; i < mCommunityInfos.size(); i++) {
				RegionsWo bean = mCommunityInfos.get(i);
				woTotal += bean.getWoTotal();
				woEvaluateTotal += bean.getWoEvaluateTotal();
				woGoodTotal += bean.getWoGoodTotal();
				woCommonTotal += bean.getWoCommonTotal();
				woBadTotal += bean.getWoBadTotal();
			}
		}

		mTextCommunity.setText(regionName);
		mTextDoJobNum.setText(String.valueOf(woTotal));
		mTextEvalueteJobNum.setText(String.valueOf(woEvaluateTotal));
		mTextGoodEvalJobNum.setText(String.valueOf(woGoodTotal));
		mTextNormalEvalJobNum.setText(String.valueOf(woCommonTotal));
		mTextBadEvalJobNum.setText(String.valueOf(woBadTotal));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Both analytics SDKs are paired with their onResume calls so session time is tracked.
		StatService.onPause(this);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// The worker-detail event is logged on every resume, not just the first.
		MobclickAgent.onEvent(mContext, "event_crm_matter_get_worker_detail");
		MobclickAgent.onResume(mContext);
	}
}
