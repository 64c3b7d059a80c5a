/*
 * Lets the user pick one worker for a job and then carries out the job step that the intent's
 * reason type calls for. onQdCreate reads the intent bean, and getData sends the reason parameters
 * and receives the worker list. initUrlData gives each worker a first letter, sorts the list, and
 * puts a recent-workers section taken from the local cache at the top of mList. The adapter shares
 * mList and mCacheList, so search, clearing the search and row selection all work by changing
 * those lists in place. A row click marks one worker, and whetherFenpai then assigns, transfers or
 * submits a next step.
 */
package com.calsalia.property.business.getworker.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.worker.adapter.WorkerLetterAdapter;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.business.jobdetail.bean.JobNextBean;
import com.calsalia.property.crm.cache.CrmWorkerCache;
import com.calsalia.property.crm.reason.CrmJobRequest;
import com.calsalia.property.crm.reason.ReasonSubmitPresenter;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.job.network.JobDetailRequest;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.sc.signin.PinyinUtils;
import com.calsalia.property.framwork.widget.SideBar;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.BeanUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetWorkerActivity extends QdBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

	private ImageView mBtnSearch;
	private EditText mEditSearch;
	private SideBar mSideBar;
	private TextView mTextLetterDialog;
	private ListView mLvWorkers;

	public static final String INTENT_DATA = "getworkerdata";
	public static final String INTENT_IS_DETAIL = "isfromdetail";

	/**
	 * Rows the adapter draws: the recent section first, then the sorted server list. This code
	 * only changes this instance and never reassigns it, so the adapter built in initLv keeps
	 * seeing the current rows.
	 */
	private List<CrmGetWorkerBean.DataEntity.ListEntity> mList = new ArrayList<>();
	/**
	 * Recent section handed to the adapter alongside mList. It is reloaded from mOfflineList
	 * whenever the search text is cleared or filtered.
	 */
	private List<CrmGetWorkerBean.DataEntity.ListEntity> mCacheList = new ArrayList<>();
	/**
	 * Server workers that have a name, sorted by letter. It stays null until a successful response
	 * with a non-empty list arrives, which is why searchWorker and the text watcher check it.
	 */
	private List<CrmGetWorkerBean.DataEntity.ListEntity> mListEntitys;
	//缓存的人员集合
	private List<CrmGetWorkerBean.DataEntity.ListEntity> mOfflineList = new ArrayList<>();
	private WorkerLetterAdapter mAdapter;
	private String mDicValue;
	private int mType;
	private CrmGetWorkerBean mGetWorkerInfo;
	private CrmJobIntentBean mCrmJobIntentBean;
	private String mReasonId;
	private String mJobid;
	private String mVersionNum;
	/**
	 * Index into mList of the last clicked row; -1 means no row has been clicked yet.
	 */
	private int mWorkerPosition = -1;
	private String mDoroles;
	private String mBeCommunityId;
	/**
	 * Server entry whose personId equals the current user's CRM id; it can be added to the recent
	 * section even when it is not cached.
	 */
	private CrmGetWorkerBean.DataEntity.ListEntity selfEntity;

	@Override
	protected void onQdCreate(Bundle savedInstanceState) {

		// Pan mode moves the window instead of resizing it when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_get_worker);
		// The intent must carry this bean, since every field read below comes from it. The reason
		// id prefers reason2 and falls back to reason1 when reason2 is empty.
		mCrmJobIntentBean =
				getIntent().getParcelableExtra(INTENT_DATA);
		mReasonId = mCrmJobIntentBean.getReason2Id();
		if (TextUtils.isEmpty(mReasonId)) {
			mReasonId = mCrmJobIntentBean.getReason1Id();
		}
		mJobid = mCrmJobIntentBean.getJobId();
		mVersionNum = mCrmJobIntentBean.getVersionNum();
		mDoroles = mCrmJobIntentBean.getDoRoles();
		mBeCommunityId = mCrmJobIntentBean.getBeCommunityId();
		mDicValue = mCrmJobIntentBean.getDicValue();
		mType = mCrmJobIntentBean.getType();
	}

	@Override
	protected void initView() {

		initTitleView(getString(R.string.crm_getworker_title));
		mBtnSearch = (ImageView) findViewById(R.id.search_getWorker);
		mEditSearch = (EditText) findViewById(R.id.editSearch_getWorker);
		mTextLetterDialog = (TextView) findViewById(R.id.letterDialog_getWorker);
		mSideBar = (SideBar) findViewById(R.id.letters_getWorker);
		mLvWorkers = (ListView) findViewById(R.id.listView);
		// The sidebar shows the letter being touched in this overlay text view.
		mSideBar.setTextView(mTextLetterDialog);
		initLv();
	}


	@Override
	protected void getData() {
		// Shows the progress dialog when the request starts and hides it on both success and
		// failure. A failure also shows the server message as a toast.
		CrmJobRequest.getInstance().submitReason(mJobid, mDoroles, mReasonId,
				mBeCommunityId, mType, mDicValue, new HttpRequestAbstractCallBack() {
					@Override
					public void onFailureCallBack(HttpException exception, String msg) {
						super.onFailureCallBack(exception, msg);
						showToast(msg);
						dialogOff();
					}

					@Override
					public void onStartCallBack() {
						super.onStartCallBack();
						dialogOn();
					}

					@Override
					public void onSuccessCallBack(String result) {
						super.onSuccessCallBack(result);
						initUrlData(result);
						dialogOff();
					}
				});
	}

	/**
	 * @param result json串
	 */
	private void initUrlData(String result) {
		// A null parse or a non-zero code shows a failure toast. An empty or missing list returns
		// silently and leaves the list view on its empty view.
		mGetWorkerInfo = JSON.parseObject(result, CrmGetWorkerBean.class);
		if (mGetWorkerInfo == null) {
			showToast(R.string.http_failure);
			return;
		}

		if (mGetWorkerInfo.getCode() != 0) {
			showToast(R.string.http_failure);
			return;
		}

		if (mGetWorkerInfo.getData() == null || mGetWorkerInfo.getData().getList() == null
				|| mGetWorkerInfo.getData().getList().isEmpty()) {
			return;
		}
		//code本地化
		BeanUtils beanUtils = new BeanUtils(this);
		beanUtils.handleQdpCode(mGetWorkerInfo.getData());
		// The cast expects the parsed list to be an ArrayList.
		mListEntitys = (ArrayList<CrmGetWorkerBean.DataEntity.ListEntity>) mGetWorkerInfo.getData().getList();
		List<CrmGetWorkerBean.DataEntity.ListEntity> removeList = new ArrayList<>();
		mList.clear();
		// Nameless entries are collected and removed after the loop, because removing them inside
		// an index loop with a fixed size would shift the indices.
		for (int i = 0, size = mListEntitys.size(); i < size; i++) {
			CrmGetWorkerBean.DataEntity.ListEntity entity = mListEntitys.get(i);
			if (entity != null) {
				if (!TextUtils.isEmpty(entity.getPersonId()) && entity.getPersonId().equals(UserUtils.getInstance().getCrmUserId())) {
					selfEntity = entity;
				}
				String userName = entity.getPersonName();
				if (!TextUtils.isEmpty(userName)) {
					String letter = userName.substring(0, 1);
					// Only the first character of the name is converted, so the letter used for
					// sorting and sidebar jumps comes from the start of the name.
					String firstLetter = PinyinUtils.getFirstLetter(letter);
					entity.setLetter(firstLetter);
				} else {
					removeList.add(entity);
				}
			}
		}

		mListEntitys.removeAll(removeList);

		//排序
		if (!CollectionUtils.isEmpty(mListEntitys)) {
			// mListEntitys is sorted in place, so afterTextChanged and doCompare rebuild mList
			// from an already sorted list.
			Collections.sort(mListEntitys, new Comparator<CrmGetWorkerBean.DataEntity.ListEntity>() {
				@Override
				public int compare(CrmGetWorkerBean.DataEntity.ListEntity lhs, CrmGetWorkerBean.DataEntity.ListEntity rhs) {
					if (TextUtils.isEmpty(lhs.getLetter()) || TextUtils.isEmpty(rhs.getLetter())) {
						return 0;
					}
					return lhs.getLetter().compareTo(rhs.getLetter());
				}
			});
		}

		mList.addAll(mListEntitys);

		boolean isSelfEntityInLocal = false;
		// The cache is read by the intent's type, the same type value getData sends.
		CrmGetWorkerBean offlineWorkerBean = new CrmWorkerCache().loadWorker(mCrmJobIntentBean.getType());
		if (offlineWorkerBean != null) {
			List<CrmGetWorkerBean.DataEntity.ListEntity> offlineList = new ArrayList<>();
			if (offlineWorkerBean.getData() != null && !CollectionUtils.isEmpty(offlineWorkerBean.getData().getList())) {
				offlineList.addAll(offlineWorkerBean.getData().getList());
			}

			//过滤超过一周的保存时间
			long currentTime = System.currentTimeMillis();
			// Entries with saveTime 0 or older than one week are dropped. A week is 3600*1000*24*7
			// = 604,800,000 ms, which fits in an int. For example, an entry saved 8 days ago is
			// 691,200,000 ms old, so it is removed. The i-- after each removal keeps the next
			// element from being skipped.
			for (int i = 0; i < offlineList.size(); i++) {
				if (offlineList.get(i).getSaveTime() == 0) {
					offlineList.remove(i);
					i--;
					continue;
				}
				if (currentTime - offlineList.get(i).getSaveTime() < 3600 * 1000 * 24 * 7) {
					//未过期
				} else {
					//删除过期数据
					offlineList.remove(i);
					i--;
				}
			}
			//对比后台的数据，过滤不存在的人员
			for (int i = 0; i < offlineList.size(); i++) {
				if (!TextUtils.isEmpty(offlineList.get(i).getPersonId())) {
					for (int r = 0; r < mList.size(); r++) {
						if (!TextUtils.isEmpty(mList.get(r).getPersonId()) && offlineList.get(i).getPersonId().equals(mList.get
								(r).getPersonId())) {
							CrmGetWorkerBean.DataEntity.ListEntity entity = offlineList.get(i);
							entity.setOrderNum(mList.get(r).getOrderNum());//防止本地跟后台对不上
							mOfflineList.add(entity);
						}
					}
				}
			}

			// Moves the current user to the end of the recent section and stops at the first
			// match.
			for (int j = 0; j < mOfflineList.size(); j++) {
				if (!TextUtils.isEmpty(mOfflineList.get(j).getPersonId()) && mOfflineList.get(j).getPersonId().equals(UserUtils.getInstance().getCrmUserId())) {
					CrmGetWorkerBean.DataEntity.ListEntity entity = mOfflineList.get(j);
					mOfflineList.remove(j);
					mOfflineList.add(entity); //添加到最后一位
					isSelfEntityInLocal = true;
					break;
				}
			}
		}
		// If the current user was not in the cache but is in the server list, they are appended to
		// the recent section only when mDicValue is "6" or "7".
		if (!isSelfEntityInLocal && selfEntity != null &&
				!TextUtils.isEmpty(mDicValue) && (mDicValue.equals("6") || mDicValue.equals("7"))) {
			mOfflineList.add(selfEntity);
		}

		// The recent section goes in front of the sorted list. For example, 2 recent and 10 server
		// workers give 12 rows, with the first two being recent. A recent worker therefore also
		// appears again in the server part of the list.
		mCacheList.addAll(mOfflineList);
		mList.addAll(0, mCacheList);
		LogUtil.d("mcacheList的值===" + mCacheList.size());
		mAdapter.setFilter("");
	}

	private void initLv() {
		// The adapter is given the mList and mCacheList fields themselves, plus mDicValue.
		mAdapter = new WorkerLetterAdapter(this, mList, mCacheList, mDicValue);
		mLvWorkers.setAdapter(mAdapter);
		mLvWorkers.setEmptyView(findViewById(R.id.emptyView));
	}

	@Override
	protected void setListener() {
		// The keyboard search action and the search button both go through searchWorker.
		mEditSearch.setOnEditorActionListener(this);
		mBtnBack.setOnClickListener(this);
		mBtnSearch.setOnClickListener(this);
		mSideBar.setOnTouchingLetterChangedListener(
				new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(final String letter) {

						if (TextUtils.isEmpty(letter)) {
							return;
						}

						// The section is looked up by the upper-cased first letter. setSelection
						// is posted so that it runs on the list view's message queue.
						char firstChar = letter.toUpperCase().charAt(0);
						final int position = mAdapter.getPositionForSection(firstChar);

						if (position != -1 && !CollectionUtils.isEmpty(mList)) {
							mLvWorkers.post(new Runnable() {
								@Override
								public void run() {
									mLvWorkers.setSelection(position);
								}
							});
						}
					}
				});

		mLvWorkers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// A click selects the row and then immediately starts the flow for the reason
				// type.
				nofityWorkerData(position);
				whetherFenpai();

			}

		});

		mEditSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the search restores the recent section on top of mListEntitys. The
				// result keeps the sorted order of mListEntitys.
				if (s == null || TextUtils.isEmpty(s.toString().trim())) {
					// The lists are rebuilt from mListEntitys and mOfflineList rather than from
					// the previous filter result, so removing text widens the list again.
					mList.clear();
					mCacheList.clear();
					mCacheList.addAll(mOfflineList);
					if (!CollectionUtils.isEmpty(mListEntitys)) {
						mList.addAll(mListEntitys);
					}
					if (!CollectionUtils.isEmpty(mOfflineList)) {
						mList.addAll(0, mOfflineList);
					}
					if (mAdapter != null) {
						mAdapter.setFilter("");
					}
					return;
				}
				doCompare(s.toString().trim());
			}
		});
	}

	/**
	 * Matching is a case-insensitive substring test on personName. For example, "li" keeps both
	 * "Li Lei" and "Ali". The lists start again from the full sources each time, so successive
	 * searches do not stack. Names are non-null here because initUrlData removed nameless entries.
	 */
	private void doCompare(String filterStr) {
		mList.clear();
		if (mListEntitys != null) {
			mList.addAll(mListEntitys);
		}
		mCacheList.clear();
		mCacheList.addAll(mOfflineList);
		for (int i = 0; i < mList.size(); i++) {
			String str = mList.get(i).getPersonName();
			if (str.toLowerCase().contains(filterStr.toLowerCase())) {
			} else {
				mList.remove(i);
				i--;
			}
		}
		for (int i = 0; i < mCacheList.size(); i++) {
			String str = mCacheList.get(i).getPersonName();
			if (!str.toLowerCase().contains(filterStr.toLowerCase())) {
				mCacheList.remove(i);
				i--;
			}
		}
		mList.addAll(0, mCacheList);

		/**
		 * 添加过滤列表
		 */
		mAdapter.setFilter(filterStr);
	}

	/**
	 * 处理选择的人员状态
	 * @param position
	 */
	private void nofityWorkerData(int position) {
		// Out-of-range positions are ignored. The position is still recorded when the row is
		// already selected, so whetherFenpai uses the clicked row.
		if (CollectionUtils.isEmpty(mList)) {
			return;
		}

		if (position < 0 || position >= mList.size()) {
			return;
		}

		mWorkerPosition = position;
		//已经选择了,则不做处理
		if (mList.get(position).isSelect()) {
			return;
		}
		//处理实体类状态,保持同一时刻只有一个状态为true
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setIsSelect(false);
			if (i == position) {
				mList.get(i).setIsSelect(true);
			}
		}

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}

		int id = v.getId();
		if (id == R.id.back_title) {
			finish();
		} else if (id == R.id.search_getWorker) {
			searchWorker();
		}
	}

	/**
	 * 搜索
	 */
	private void searchWorker() {
		// Empty input shows a toast. So does having no server list, in which case there is nothing
		// to filter.
		String str = mEditSearch.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			showToast("请输入搜索条件");
			return;
		}

		/**
		 *根据员工姓名对员工list进行过滤，并重新加载
		 */
		if (mListEntitys == null || mListEntitys.isEmpty()) {
			showToast("没有工人");
			return;
		}

		doCompare(str);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returns true for every editor action, so the action is always consumed.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchWorker();
		}
		return true;
	}

	@Override
	protected void onEventBusListener(EventAction eventAction) {
		// GET_SEASON and SELECT_WORKER close this screen. CRM_REPLY_SUCCESS runs the flow again
		// with the stored position, for example after the reply screen opened on a 501 error.
		switch (eventAction.getType()) {
			case GET_SEASON:
				finish();
				break;
			case SELECT_WORKER:
				finish();
				break;
			//根据不同的原因类型判断流走向
			case CRM_REPLY_SUCCESS:
				whetherFenpai();
				break;
			default:
				break;
		}
	}

	/**
	 * 判断是否分派
	 */
	private void whetherFenpai() {
		// Handles three reason types: assign, transfer and next step. Any other type does nothing.
		// Transfer and next step need a clicked position inside mList and a worker that has both a
		// name and an id.
		CrmJobIntentBean.ReasonType reasonType = mCrmJobIntentBean.getReasonType();
		if (reasonType == CrmJobIntentBean.ReasonType.FENPAI) {
			//分派
			paidan();
		} else if (reasonType == CrmJobIntentBean.ReasonType.JOB_TRANSLATE) {
			//转派
			if (mWorkerPosition != -1 && mWorkerPosition < mList.size()) {
				CrmGetWorkerBean.DataEntity.ListEntity entity = mList.get(mWorkerPosition);
				if (entity != null && entity.getPersonName() != null && entity.getPersonId() != null) {
					// Transfer does not submit anything here. It posts the chosen entity as data1
					// of a SELECT_WORKER event.
					EventAction eventAction = new EventAction(EventType.SELECT_WORKER);
					eventAction.data1 = entity;
					EventBusManager.getInstance().post(eventAction);
				}
			}
		} else if (reasonType == CrmJobIntentBean.ReasonType.JOB_NEXT) {
			//下一步
			if (mWorkerPosition != -1 && mWorkerPosition < mList.size()) {
				CrmGetWorkerBean.DataEntity.ListEntity entity = mList.get(mWorkerPosition);
				if (entity != null && entity.getPersonName() != null && entity.getPersonId() != null) {
					//下一步
					final JobNextBean nextJob = new JobNextBean();
					nextJob.jobId = mJobid;
					nextJob.nextUserId = entity.getPersonId();// 选中的工人Id
					nextJob.nextUserName = entity.getPersonName();// 选中的工人name
					//提报时埋点
					MobclickAgent.onEvent(mContext, "event_crm_matter_next");
					LuacUtils.ins().doBuryPointRequest(BaseUrlConfig.WainUrls.jobNextPath, "选择人员-下一步", ReportBusinessType.CRM
							.name());
					JobDetailRequest.getInstance().submitNextStep(nextJob, new HttpRequestAbstractCallBack() {
						@Override
						public void onStartCallBack() {
							super.onStartCallBack();
							dialogOn();
						}

						@Override
						public void onSuccessCallBack(String result) {
							//添加工人到本地缓存
							if (nextJob != null) {
								CrmWorkerCache cache = new CrmWorkerCache();
								cache.addWorker(nextJob.nextUserId, nextJob.nextUserName, 3);
							}
							dialogOff();
							finish();

							EventAction eventAction = new EventAction(EventType.SELECT_WORKER);
							eventAction.data1 = true;
							EventBusManager.getInstance().post(eventAction);
						}

						@Override
						public void onFailureCallBack(HttpException exception, String msg) {
							super.onFailureCallBack(exception, msg);
							dialogOff();
							// Error code 501 opens a confirm dialog. If the user confirms, the
							// reply screen opens with a new bean copied from the current one, and
							// a procMode of 0 is replaced by 7. Any other failure shows the
							// message as a toast.
							if (exception != null && exception.getErrorCode() == 501) {
								DialogUtil.showConfirm(mContext, "没有填写投诉还原和处理措施，是否现在填写？", new ColorDialog.OnPositiveListener() {
									@Override
									public void onClick(ColorDialog dialog) {
										dialog.dismiss();
										CrmJobIntentBean intentBean = new CrmJobIntentBean();
										intentBean.setJobId(mCrmJobIntentBean.getJobId());
										intentBean.setJobCode(mCrmJobIntentBean.getJobCode());
										intentBean.setReason1Id(mCrmJobIntentBean.getReason1Id());
										intentBean.setBeCommunityId(mCrmJobIntentBean.getBeCommunityId());
										intentBean.setReportName(mCrmJobIntentBean.getReportName());
										if (mCrmJobIntentBean.getProcMode() == 0) {
											intentBean.setProcMode(7);
										} else {
											intentBean.setProcMode(mCrmJobIntentBean.getProcMode());
										}
										CrmRouter.startReply(mContext, intentBean);
									}
								});
							} else {
								showToast(msg);
							}
						}
					});

				}
			}
		}

	}

	/**
	 * 分派
	 */
	private void paidan() {
		// Does nothing until a valid row has been clicked. The isfromdetail extra defaults to
		// false when it is absent.
		if (mWorkerPosition == -1 || mWorkerPosition >= mList.size()) {
			return;
		}

		//埋点
		MobclickAgent.onEvent(mContext, "event_crm_matter_send_order");

		String Id = mList.get(mWorkerPosition).getPersonId();
		String name = mList.get(mWorkerPosition).getPersonName();

		ReasonSubmitPresenter presenter = new ReasonSubmitPresenter(mContext,
				mJobid, mReasonId, Id, name, mVersionNum, mCrmJobIntentBean.getReasonType(), getIntent().getBooleanExtra
				(INTENT_IS_DETAIL, false));
		presenter.submit();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume calls are kept in pairs. onResume also logs the select-worker
		// event each time the screen resumes.
		StatService.onPause(this);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		MobclickAgent.onEvent(mContext, "event_crm_matter_select_worker");
		MobclickAgent.onResume(mContext);
	}
}
