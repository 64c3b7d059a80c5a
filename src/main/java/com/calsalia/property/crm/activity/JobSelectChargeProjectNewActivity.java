/*
 * Lets the user pick paid charge items for a community. getData reads earlier selections from the
 * intent and requests the cost configuration. initResponse then sends the price list through a
 * SafeHandler message to handleMessage. handleMessage fills the list, toggles the empty view,
 * marks earlier selections as selected, expands and scrolls to the group matching parentId, and
 * passes the charge type to the adapter. commitData posts a chosen group with its charge type as
 * an event.
 */
package com.calsalia.property.crm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.business.jobcharge.bean.JobSelectCharge;
import com.calsalia.property.business.jobcharge.bean.JobSelectCharge.DataEntity.PriceListEntity;
import com.calsalia.property.cost.api.CostRequest;
import com.calsalia.property.crm.adapter.CrmSelectChargeParentAdapter;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.SafeHandler;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 选择有偿收费项
 * 
 */
public class JobSelectChargeProjectNewActivity extends QdBaseActivity implements
		View.OnClickListener, SafeHandler.IHandlerHost {
	public static final String TAG = "JobSelectChargeProjectActivity";
	public static final String INTENT_PARENTLIST = "parentList";
	public static final String INTENT_SONLIST = "sonList";
	public static final String INTENT_PARENTID = "parentId";
	public static final String INTENT_SONID = "sonId";
	public static final String INTENT_COMMUNITYID = "communityid";
	/**
	 * Passed to the adapter's constructor. handleMessage appends into this same list and marks its
	 * children in place.
	 */
	private List<PriceListEntity> mPriceList = new ArrayList<PriceListEntity>();
	private RecyclerView mRecyclerView;
	public LinearLayoutManager layoutManager;
	private CrmSelectChargeParentAdapter mAdapter;
	private RelativeLayout mLayoutEmptyView; // 数据为空时的 空界面显示
	private TextView mTextTitle;

	private ImageView mImageBack;
	private int mChargeType;
	/**
	 * SafeHandler routes messages to this class's handleMessage.
	 */
	private Handler handler = new SafeHandler(this);
	/**
	 * Parallel lists: sonList.get(r) is the child id chosen under the parent id parentList.get(r).
	 * getData replaces both with intent extras.
	 */
	private List<String> parentList = new ArrayList<String>();
	private List<String> sonList = new ArrayList<String>();

	private String parentId;
	private String sonId;
	/**
	 * Index of the group matching parentId, used as the delayed scroll target.
	 */
	private int position = 0;// 滑动定位
	private String mCommunityId;

	@Override
	protected void onQdCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_job_select_charge_project_new);
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	@Override
	protected void initView() {
		mTextTitle = (TextView) findViewById(R.id.content_title);
		// 返回
		mImageBack = (ImageView) findViewById(R.id.back_title);
		mLayoutEmptyView = (RelativeLayout) findViewById(R.id.emptyView);

		mRecyclerView = (RecyclerView) findViewById(R.id.activity_job_select_charge_exPandlistview);
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(layoutManager);
		mAdapter = new CrmSelectChargeParentAdapter(this, mPriceList);
		mRecyclerView.setAdapter(mAdapter);

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			// Appends the received price list. The empty-view toggle below is based on the
			// combined list.
			mPriceList.addAll((List<PriceListEntity>) msg.obj);
			if (CollectionUtils.isEmpty(mPriceList)) {
				mRecyclerView.setVisibility(View.GONE);
				mLayoutEmptyView.setVisibility(View.VISIBLE);

			} else {
				mRecyclerView.setVisibility(View.VISIBLE);
				mLayoutEmptyView.setVisibility(View.GONE);

			}

			// For each earlier pair, the first matching child in the matching group is selected,
			// and the labeled break ends both inner loops after one match. For example, parentList
			// ["A","B"] with sonList ["a2","b1"] selects a2 in group A and b1 in group B. sonList
			// must be at least as long as parentList.
			if (!CollectionUtils.isEmpty(parentList)) {
				for (int r = 0; r < parentList.size(); r++) {// 遍历 parentList，同时取 sonList 中对应项
					search:
					for (int k = 0; k < mPriceList.size(); k++) {
						if (parentList.get(r).equals(
								mPriceList.get(k).getCostId())) {// 判断是否有 之前所选中
							for (int i = 0; i < mPriceList.get(k).getCostList()
									.size(); i++) {
								if (sonList
										.get(r)
										.equals(mPriceList.get(k).getCostList()
												.get(i).getStanID())) {
									mPriceList.get(k).getCostList().get(i)
											.setSelected(true); // 设置选中
									break search;
								}
							}
						}
					}
				}

			}

			if (!TextUtils.isEmpty(parentId)) {
				for (int k = 0; k < mPriceList.size(); k++) {
					Log.d("compare", "列表中costId只====" + mPriceList.get(k).getCostId()
							+ "===父ID===" + parentId);
					if (mPriceList.get(k).getCostId().equals(parentId)) {// 判断是否有
																			// 之前所选中
						mAdapter.expandedPosition = k;
						position = k;
						if (!TextUtils.isEmpty(sonId)) {
							for (int i = 0; i < mPriceList.get(k).getCostList()
									.size(); i++) {
								if (mPriceList.get(k).getCostList().get(i)
										.getStanID().equals(sonId)) {
									mPriceList.get(k).getCostList().get(i)
											.setSelected(true);
									break;
								}
							}
						}

					}
				}

				// The 400 ms delay gives the RecyclerView time to lay out the new items before
				// scrolling.
				mRecyclerView.postDelayed(new Runnable() {
					@Override
					public void run() {

						mRecyclerView.smoothScrollToPosition(position);
					}
				}, 400);
			}
			// mChargeType was set in initResponse before the message was sent, so it is current
			// here.
			mAdapter.setChildPosition(mChargeType);
			break;

		default:
			break;
		}

	}

	@Override
	protected void setListener() {
		mImageBack.setOnClickListener(this);
	}

	@Override
	protected void getData() {
		mTextTitle.setText(getString(R.string.crm_chargeproj_title));
		if (getIntent() != null) {
			parentId = getIntent().getStringExtra(INTENT_PARENTID);
			sonId = getIntent().getStringExtra(INTENT_SONID);
			parentList = getIntent().getStringArrayListExtra(INTENT_PARENTLIST);
			sonList = getIntent().getStringArrayListExtra(INTENT_SONLIST);
			mCommunityId = getIntent().getStringExtra(INTENT_COMMUNITYID);
		}
		// Sends a tracking request tagged with the price-list path, the page title and the CRM
		// business type.
		LuacUtils.ins().doBuryPointRequest(
				BaseUrlConfig.WainUrls.getJobListPricePath, getString(R.string.crm_chargeproj_title),
				ReportBusinessType.CRM.name());

		// 请求服务数据
		CostRequest.getInstance().queryCostConfig(mCommunityId, new HttpRequestAbstractCallBack() {
			@Override
			public void onStartCallBack() {
				super.onStartCallBack();
				dialogOn();
			}

			@Override
			public void onSuccessCallBack(String response) {
				dialogOff();
				initResponse(response);
			}

			@Override
			public void onFailureCallBack(HttpException ex, String msg) {
				super.onFailureCallBack(ex, msg);
				dialogOff();
				showToast(msg);
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view == null) {
			return;
		}
		if (view.getId() == R.id.back_title) {
			finish();
		}
	}

	// 提交数据
	private void commitData(int i, int j) {
		EventAction event = new EventAction(EventType.GET_JOB_CHARGE_DETAILS);
		event.data1 = j;
		event.data2 = mPriceList.get(i);
		event.data3 = mChargeType;
		EventBusManager.getInstance().post(event);
	}

	private void initResponse(String response) {
		JobSelectCharge select = JSON.parseObject(response,
				JobSelectCharge.class);
		// A null body, a non-zero code, or missing data or price list all lead to the failure
		// toast and the empty view.
		if (select != null && select.getCode() == 0 && select.getData() != null
				&& select.getData().getPriceList() != null) {
			// BeanUtils processes the data entity before the charge type and price list are read
			// from it.
			new BeanUtils(this).handleQdpCode(select.getData());

			JobSelectCharge.DataEntity dataEntity = select.getData();
			mChargeType = dataEntity.getChargeType();
			// The list update is handed to the handler, which does the view work in handleMessage.
			Message msg = Message.obtain();
			msg.obj = dataEntity.getPriceList();
			msg.what = 1;
			handler.sendMessage(msg);

		} else {
			showToast(R.string.http_failure);
			mLayoutEmptyView.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		}
	}

}
