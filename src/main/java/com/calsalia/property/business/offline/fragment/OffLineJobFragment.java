/*
 * Shows the offline jobs still waiting for upload and lets the user submit them one at a time or
 * all at once. getData merges the jobs from OfflineJobManager with the FM create-order records
 * from FmCreateOrderDao, and keeps each job only if the user is logged in for its job type.
 * submitJob hands each job to a submitter chosen by job type. The results come back as EventBus
 * events: success events set status 3 and schedule a delayed removal through mHandler, and failure
 * events set status 2. While a one-key run is active, each result calls controlOneKeySubmitStatus
 * to submit the next job, and the host activity's paging and tab clicks are locked.
 */
package com.calsalia.property.business.offline.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.property.R;
import com.calsalia.property.api.url.EventKeys;
import com.calsalia.property.business.offline.activity.OffLineActivity;
import com.calsalia.property.business.offline.adapter.OfflineSubmitJobAdapter;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.offline.webrequest.OfflineJobSubmitter;
import com.calsalia.property.business.overjob.webrequest.CrmJobOverRequest;
import com.calsalia.property.crm.widget.CallbackHandler;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.fm.api.JobSubmitTask;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.offline.bean.FmCreateOrderRequestBean;
import com.selvevio.plugin.common.library.offline.dao.FmCreateOrderDao;
import com.selvevio.plugin.common.library.offline.upload.FmCreateOrderService;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.EnumModuleUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment--工作提交
 * 
 */
public class OffLineJobFragment extends QdBaseFragment implements CallbackHandler.HandlerCallback{

	/**
	 * 数据列表
	 */
	public List<OfflineJobBean> mList = new ArrayList<OfflineJobBean>();
	
	/**
	 * Set only in onAttach when the host is an OffLineActivity; while it is null, controlScroll
	 * changes nothing.
	 */
	private OffLineActivity offLineActivity;
    
	private RefreshableRecyclerView mRecyclerView;
	private TextView mTvEmpty;
	/**
	 * Shown only when more than one job is listed; its text switches between the start and cancel
	 * labels of a one-key run.
	 */
	private Button mBtnOneKeySubmit;
	
	private OfflineSubmitJobAdapter mAdapter;
	
	/**
	 * 一键提交状态   0默认  1正在提交中  2停止一键提交
	 */
	private int oneKeySubmitStatus;
	
	/**
	 * Delivers the delayed REMOVE_ITEM messages back to callBack on this fragment.
	 */
	private CallbackHandler<OffLineJobFragment> mHandler;
	
	private final static int REMOVE_ITEM = 1;
	
	@Override
	protected int getQdContentView() {
		return R.layout.fragment_offline;
	}
	
	@Override
	protected void initView() {
		mRecyclerView = (RefreshableRecyclerView)findViewById(R.id.rl_data);
		mTvEmpty = (TextView)findViewById(R.id.tv_empty);
		mBtnOneKeySubmit = (Button) findViewById(R.id.btn_one_key_submit);
	}

	@Override
	protected void onQdCreated(Bundle savedInstanceState) {
		// The adapter is built on this exact list instance, so getData clears and refills it
		// rather than replacing it; replacing it would leave the adapter showing a stale list.
		mList = new ArrayList<>();
		mAdapter = new OfflineSubmitJobAdapter(mContext, mList);
		mHandler = new CallbackHandler<>(this);
	}

	@Override
	protected void setListener() {
		// Pull-to-refresh is off, but updateUIShow still calls onRefreshComplete on each update.
		mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(layoutManager);
		
		mAdapter.setOnClickSubmitListener(new OfflineSubmitJobAdapter.OnClickSubmitListener() {
			@Override
			public void onClick(int position) {
				//adapter里做点击判断，需要控制的处理
				if(oneKeySubmitStatus == 0 && !CollectionUtils.isEmpty(mList) && position < mList.size()){
					// 友盟
					MobclickAgent.onEvent(mContext, "event_crm_matter_submit_report");
					OfflineJobBean bean = mList.get(position);
					// The row shows status 1 first; then controlOneKeySubmitStatus, with the run
					// status at 0, finds this status-1 job and disables the one-key button until
					// the result arrives.
					bean.setStatus(1);
					mAdapter.notifyItemChanged(position);
					controlOneKeySubmitStatus();
					submitJob(bean);
				}
			}
		});
		
		//一键提交和取消
		mBtnOneKeySubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A three-way toggle. Active (1) becomes stop-requested (2), which takes effect
				// when the in-flight job reports back. Stop-requested (2) becomes active again
				// before that report, so the run just continues. Idle (0) starts a new run.
				if(oneKeySubmitStatus == 1){//正在提交中
					mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);
					//标记，当前item提交完，不在提交
					oneKeySubmitStatus = 2;
				}else if(oneKeySubmitStatus == 2){
					//当前item还未提交完，继续本次一键提交
					mBtnOneKeySubmit.setText(R.string.crm_offline_cancel_one_key_submit);
					oneKeySubmitStatus = 1;
				}else{
					mBtnOneKeySubmit.setText(R.string.crm_offline_cancel_one_key_submit);
					oneKeySubmitStatus = 1;
					
					//修改状态
					for (OfflineJobBean bean : mList) {
						if(bean !=null){
							// Every job is marked as submitting up front, even though the jobs are
							// sent one after another.
							bean.setStatus(1);
						}
					}
					
					//刷新
					mAdapter.notifyDataSetChanged();
					//当前开始一键提交的位置
					iterator = new ArrayList<>(mList).iterator();
					//触发第一个item
					if(iterator.hasNext()){
						// Only the first job is sent here; each later job is sent from
						// controlOneKeySubmitStatus when the previous result arrives.
						submitJob(iterator.next());
					}
				}
				//一键提交的时候，禁止滚动
				controlScroll();
			}
		});
		
		mRecyclerView.setAdapter(mAdapter);
	}
	
	private Iterator<OfflineJobBean> iterator;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof OffLineActivity){
			offLineActivity = (OffLineActivity)activity;
		}
	}
	
	@Override
	protected void onEventBusListener(EventAction event) {
		switch (event.getType()) {
		// On success the next job is not submitted here; that happens in callBack after the
		// delayed removal, which calls controlOneKeySubmitStatus.
		case EV_CREATE_JOB:
		{
			//防止上报之前崩溃
			if(event.data1 != null && event.data1 instanceof OfflineJobBean){
				OfflineJobBean item = (OfflineJobBean)event.data1;
				item.setStatus(3);
				mAdapter.notifyDataSetChanged();
				sendMsgToDeleteItem(item);
			}
		}
			break;
		// A failed job stays in the list with status 2, so the run is advanced at once instead of
		// through callBack.
		case EV_CREATE_JOB_FAIL:
		{
			//防止上报之前崩溃
			if(event.data1 != null && event.data1 instanceof OfflineJobBean){
				OfflineJobBean item = (OfflineJobBean)event.data1;
				item.setStatus(2);
				mAdapter.notifyDataSetChanged();
				//控制一键提交按钮状态
				controlOneKeySubmitStatus();
			}
		}
			break;
		case JOB_SETDO_CALLBACK:			//工作提交--设置责任人
		{
			//防止上报之前崩溃
			if(event.data1 != null && event.data1 instanceof OfflineJobBean){
				OfflineJobBean item = (OfflineJobBean)event.data1;
				item.setStatus(3);
				mAdapter.notifyDataSetChanged();
				sendMsgToDeleteItem(item);
			}
		}
		    break;
		case JOB_REPLY_CALLBACK:			//工作提交--回复
		{
			//防止上报之前崩溃
			  if(event.data1 != null && event.data1 instanceof OfflineJobBean){
				  OfflineJobBean item = (OfflineJobBean)event.data1;
				  item.setStatus(3);
				  mAdapter.notifyDataSetChanged();
				  sendMsgToDeleteItem(item);
			  }
		}
		    break;
		case JOB_OVER_OFFLINE_CALLBACK:			//工作提交--完成
		{
			//防止上报之前崩溃
			  if(event.data1 != null && event.data1 instanceof OfflineJobBean){
				  OfflineJobBean item = (OfflineJobBean)event.data1;
				  item.setStatus(2);
				  mAdapter.notifyDataSetChanged();
				  //控制一键提交按钮状态
				  controlOneKeySubmitStatus();
			  }
		}
		    break;
		case JOB_OVER_OFFLINE_BTN_CALLBACK://工作完成按钮
			if(event != null){
				//防止上报之前崩溃
				  if(event.data1 != null && event.data1 instanceof OfflineJobBean){
					  OfflineJobBean item =(OfflineJobBean)event.data1;
					  item.setStatus(2);
					  mAdapter.notifyDataSetChanged();
					  //控制一键提交按钮状态
					  controlOneKeySubmitStatus();
				  }
			 }
			break;
		// The event carries the FM request bean rather than the list item, so the matching row is
		// found by an equal submitTime among job-type-8 beans; only the first match is updated.
		case FMJOB_CREATE_FAILURE_CALLBACK:
			FmCreateOrderRequestBean failureBean = (FmCreateOrderRequestBean) event.data1;
			String reason = (String) event.data2;
			
			if(failureBean != null && !TextUtils.isEmpty(failureBean.getSubmitTime()) && !CollectionUtils.isEmpty(mList)){
				for (OfflineJobBean bean : mList) {
					if(bean != null && bean.getJobtype() == 8){
						FmCreateOrderRequestBean requestBean = bean.getFmCreateOrderRequestBean();
						if(requestBean != null && failureBean.getSubmitTime().equals(requestBean.getSubmitTime())){
							bean.setStatus(2);
							bean.setErrorMsg(reason);
							mAdapter.notifyDataSetChanged();
							//控制一键提交按钮状态
							controlOneKeySubmitStatus();
							break;
						}
					}
				}
			}
			break;
		// Same submitTime match as the failure case; the matched row is removed after the delay,
		// and that removal advances any one-key run.
		case FMJOB_CREATE_CALLBACK:
			if (event.data1 instanceof FmCreateOrderRequestBean) {
				FmCreateOrderRequestBean successBean = (FmCreateOrderRequestBean) event.data1;
				if(successBean != null && !TextUtils.isEmpty(successBean.getSubmitTime()) && !CollectionUtils.isEmpty(mList)){
					for (OfflineJobBean bean : mList) {
						if(bean != null && bean.getJobtype() == 8){
							FmCreateOrderRequestBean requestBean = bean.getFmCreateOrderRequestBean();
							if(requestBean != null && successBean.getSubmitTime().equals(requestBean.getSubmitTime())){
								bean.setStatus(3);
								mAdapter.notifyDataSetChanged();
								
								//发送消息删除item
								sendMsgToDeleteItem(bean);
								break;
							}
						}
					}
				}
			}
			break;
		// When data1 is true, data2 lists request beans; every row whose fmPlanOrderId is in that
		// list is removed at once, with no delay. The run is advanced here only when data3 is not
		// a job, because a data3 job advances it through its own delayed removal. Any exception in
		// this block is swallowed.
		case OVER_JOB:
		{
			boolean status = false;
			if(event.data1 != null && event.data1 instanceof Boolean){
				status = (Boolean)event.data1;
			}
			if(status){
				try{
					List<String> ids = new ArrayList<>();
					List<FmCreateOrderRequestBean> datas = (ArrayList<FmCreateOrderRequestBean>) event.data2;
					if(!CollectionUtils.isEmpty(datas)){
						for (FmCreateOrderRequestBean fmCreateOrderRequestBean : datas) {
							ids.add(fmCreateOrderRequestBean.getFmPlanOrderId());
						}
					}
					
					Iterator<OfflineJobBean> iter = mList.iterator();
					while(iter.hasNext()){
						OfflineJobBean jobBean = iter.next();
						if(jobBean.getFmCreateOrderRequestBean() != null &&
								ids.contains(jobBean.getFmCreateOrderRequestBean().getFmPlanOrderId())){
							iter.remove();
						}
						
					}
					mAdapter.notifyDataSetChanged();
					//刷新界面
					updateUIShow();
					
					//控制一键提交按钮状态
					if(!(event.data3 instanceof OfflineJobBean)){
						controlOneKeySubmitStatus();
					}
				}catch (Exception e){
				
				}
			}
			// Handled whether or not data1 was true.
			if(event.data3 != null && event.data3 instanceof OfflineJobBean){
				OfflineJobBean item = (OfflineJobBean)event.data3;
				item.setStatus(3);
				mAdapter.notifyDataSetChanged();
				sendMsgToDeleteItem(item);
			}
		}
			break;
			
		case OFFLINE_DELETE_DIRTY_DATA:
			if(event.data1 instanceof OfflineJobBean){
				sendMsgToDeleteItem((OfflineJobBean)event.data1);
			}
			break;
			
		// Rows whose fix-order orderId, as a string, appears among the orderIds of the data2 jobs
		// are removed at once; data3 is then marked done and removed after the delay, and that
		// removal refreshes the screen and advances the run.
		case EV_CHECK_ITEM_SUCESS:
			boolean checkStatus = false;
			if(event.data1 != null && event.data1 instanceof Boolean){
				checkStatus = (Boolean)event.data1;
			}
			if(checkStatus){
				try{
					List<String> ids = new ArrayList<>();
					List<OfflineJobBean> datas = (ArrayList<OfflineJobBean>) event.data2;
					if(!CollectionUtils.isEmpty(datas)){
						for (OfflineJobBean evOfflineJobBean : datas) {
							ids.add(evOfflineJobBean.getEvOfflineJobBean().getFixOrderBean().orderId + "");
						}
					}
					
					Iterator<OfflineJobBean> iter = mList.iterator();
					while(iter.hasNext()){
						OfflineJobBean jobBean = iter.next();
						if(jobBean.getEvOfflineJobBean() != null &&
								jobBean.getEvOfflineJobBean().getFixOrderBean() != null &&
								ids.contains(jobBean.getEvOfflineJobBean().getFixOrderBean().orderId + "")){
							iter.remove();
						}
						
					}
				}catch (Exception e){
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
				}
			}
			
			OfflineJobBean item = (OfflineJobBean)event.data3;
			item.setStatus(3);
			mAdapter.notifyDataSetChanged();
			sendMsgToDeleteItem(item);
			break;
		// A row whose jobid matches the CRM reply id is reset to status 0 and its error is
		// cleared, so it can be submitted again.
		case CRM_REPLY_SUCCESS:
			if(event != null && event.data1 != null && event.data1 instanceof String){
				String itemId = (String)event.data1;
				if(!CollectionUtils.isEmpty(mList)){
					for(int i=0;i<mList.size();i++){
						OfflineJobBean bean = mList.get(i);
						if(bean != null && !TextUtils.isEmpty(itemId) && itemId.equals(bean.getJobid())){
							bean.setErrorMsg("");
							bean.setStatus(0);
							bean.setErrorFlag(0);
							mAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 刷新数据
	 */
	public void refresh(){
		getData();
	}
	
	@Override
	protected void getData(){
		List<OfflineJobBean> jobs = new ArrayList<>();
		
		List<OfflineJobBean> tempData = OfflineJobManager.getInstance().getOfflineJobs();
		
		if(!CollectionUtils.isEmpty(tempData)){
			jobs.addAll(tempData);
		}
		
		// Each FM create-order record is wrapped in a new bean that takes its job type and code
		// from the record, so FM events can be matched back to it through
		// getFmCreateOrderRequestBean.
		List<FmCreateOrderRequestBean> fmCreateJobList = FmCreateOrderDao.getInstance().getFmCreateJobDatas();
		if(!CollectionUtils.isEmpty(fmCreateJobList)){
			for (FmCreateOrderRequestBean bean : fmCreateJobList) {
				OfflineJobBean t = new OfflineJobBean();
				t.setJobtype(bean.getJobType());
				t.setJobcode(bean.getJobCode());
				t.setFmCreateOrderRequestBean(bean);
				jobs.add(t);
			}
		}
		
		mList.clear();
		
		// Filters by job type: type 0 needs a CRM login, type 3 needs UserSession logged in, and
		// type 7 needs a non-empty new-FM organ id; types 8 and 9 are always kept, and any other
		// type is dropped. For example, a type-3 job is not listed while the user is logged out of
		// UserSession.
		for(int i = 0; i < jobs.size(); i++){
			OfflineJobBean bean = jobs.get(i);
			if(bean.getJobtype() == 0 && UserUtils.getInstance().isLoginCrm()){
				mList.add(bean);
			}else if(bean.getJobtype() == 3 && UserSession.isLoggedIn()){
				mList.add(bean);
			}else if(bean.getJobtype() == 7 && !TextUtils.isEmpty(UserUtils.getInstance().getLoginNewFm().getOrganId())){
				mList.add(bean);
			}else if(bean.getJobtype() == 8){
				mList.add(bean);
			}else if(bean.getJobtype() == 9){
				mList.add(bean);
			}
		}
		
		//刷新
		updateUIShow();
	}
	
	/**
	 * 提交任务
	 * 提交的时候需要设置模块
	 * @param offLineBean
	 */
	public void submitJob(OfflineJobBean offLineBean){
		if(offLineBean != null){
			// Each branch sets the module value before it starts its submitter. Types 3 and 9
			// share OfflineJobSubmitter and differ only in the last argument. An unlisted type is
			// not submitted.
			switch (offLineBean.getJobtype()) {
			case 0:
				//友盟
				MobclickAgent.onEvent(mContext, "event_crm_matter_complete_submit_data");
				//物业事项提交
				EnumModuleUtils.getInstance().setModuleValue(1);
				new CrmJobOverRequest(mContext,offLineBean,true).start();
				
				break;
			case 3:
				//友盟
				MobclickAgent.onEvent(mContext, EventKeys.elevatorCompleteSubmitEvent);
				EnumModuleUtils.getInstance().setModuleValue(2);
				OfflineJobSubmitter submitter = new OfflineJobSubmitter(mContext,offLineBean, true, 3);
				submitter.startProcessing();
				break;
				
			case 7:
				EnumModuleUtils.getInstance().setModuleValue(3);
				JobSubmitTask task = new JobSubmitTask(mContext, offLineBean, true, 3);
				task.startSubmit();
				
				 break;
				 
			case 8:
				EnumModuleUtils.getInstance().setModuleValue(3);
				// Only the request bean is passed on, which is why the FM result events are
				// matched by submitTime and not by the list item.
				FmCreateOrderService fmCreateOrderServer = new FmCreateOrderService(mContext, offLineBean.getFmCreateOrderRequestBean(), true);
				fmCreateOrderServer.commit();
				 break;
				 
			case 9:
				EnumModuleUtils.getInstance().setModuleValue(2);
				new OfflineJobSubmitter(mContext, offLineBean, true, 9).startProcessing();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(mContext,OffLineJobFragment.class.getSimpleName());
		MobclickAgent.onPageStart(OffLineJobFragment.class.getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(mContext,OffLineJobFragment.class.getSimpleName());
		MobclickAgent.onPageEnd(OffLineJobFragment.class.getSimpleName());
	}
	
	/**
	 * With an empty list only the empty text shows. With one job the one-key button is hidden,
	 * since that job can be sent from its row; with two or more jobs the button is shown.
	 */
	private void updateUIShow(){
		if(CollectionUtils.isEmpty(mList)){
			mTvEmpty.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
			mBtnOneKeySubmit.setVisibility(View.GONE);
		}else{
			mTvEmpty.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
			if(mList.size() > 1){
				mBtnOneKeySubmit.setVisibility(View.VISIBLE);
			}else{//只有一项
				mBtnOneKeySubmit.setVisibility(View.GONE);
			}
		}
		mRecyclerView.onRefreshComplete();
		mAdapter.notifyDataSetChanged();
	}
	
	private void controlScroll(){
		// Status 0 unlocks and status 1 or 2 locks. Tab clickability is switched on each child of
		// the indicator's first child, which is cast to LinearLayout.
		if(oneKeySubmitStatus == 0){//默认，开放滚动
			if(offLineActivity != null){
				if(offLineActivity.mViewPager != null){
					offLineActivity.mViewPager.setNoScroll(false);
	            }
	            if(offLineActivity.mTabIndicator != null){
	            	LinearLayout ll = (LinearLayout) offLineActivity.mTabIndicator.getChildAt(0);
	            	for(int i = 0; i < ll.getChildCount(); i++){
	            		View child = ll.getChildAt(i);
	            		if(child != null){
	            			child.setClickable(true);
	            		}
	            	}
	            }
			}
		}else{
			if(offLineActivity != null){
				if(offLineActivity.mViewPager != null){
					offLineActivity.mViewPager.setNoScroll(true);
				}
				if(offLineActivity.mTabIndicator != null){
		        	LinearLayout ll = (LinearLayout) offLineActivity.mTabIndicator.getChildAt(0);
		        	for(int i = 0; i < ll.getChildCount(); i++){
		        		View child = ll.getChildAt(i);
		        		if(child != null){
		        			child.setClickable(false);
		        		}
		        	}
				}
			}
		}
	}
	
	
	
	/**
	 * 发送消息删除item数据
	 * @param jobBean
	 */
	private void sendMsgToDeleteItem(OfflineJobBean jobBean){
		// The 500 ms delay keeps the done state visible on screen before the row disappears.
		Message m = Message.obtain();
		m.what = REMOVE_ITEM;
		m.obj = jobBean;
		mHandler.sendMessageDelayed(m, 500);
	}

	@Override
	public void callBack(Message msg) {
		switch (msg.what) {
		case REMOVE_ITEM:
			OfflineJobBean jobBean = (OfflineJobBean)msg.obj;
			// Only a job still in mList is handled, so a second removal of the same job, for
			// example after OVER_JOB already dropped it, does nothing and does not advance the run
			// again. After a removal, the screen is refreshed and the run advances.
			if(jobBean != null && !CollectionUtils.isEmpty(mList)){
				if(mList.contains(jobBean)){
					if(oneKeySubmitStatus == 0){
						mList.remove(jobBean);
					}else if(iterator != null){
						//正在一键提交,一键提交遍历的是副本，直接从列表移除
						mList.remove(jobBean);
					}
					updateUIShow();
					controlOneKeySubmitStatus();
				}
			}
			break;

		default:
			break;
		}
	}
	
	private OfflineJobBean nextOneKeyJob(){
		// Consumes snapshot entries until one is still in mList; returns null once the snapshot is
		// used up or no run has ever started.
		while(iterator != null && iterator.hasNext()){
			OfflineJobBean bean = iterator.next();
			if(mList.contains(bean)){
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * 控制一键提交的状态
	 */
	private void controlOneKeySubmitStatus(){
		//正在提交中
		if(oneKeySubmitStatus == 1){
			// Active run: submit the next remaining job, or finish by returning to idle, restoring
			// the label and unlocking scroll. Example: with jobs A, B and C, A's success removes A
			// and sends B, and after C the run ends.
			OfflineJobBean next = nextOneKeyJob();
			if(next != null){//有下一个
				submitJob(next);
			}else{
				oneKeySubmitStatus = 0;
				mBtnOneKeySubmit.setText(R.string.crm_offline_one_key_submit);
				//置位后，控制滚动
				controlScroll();
			}
		}else if(oneKeySubmitStatus == 2){ //停止提交
			// Stop request: all jobs were marked 1 when the run started, so every remaining job,
			// failed ones included, is reset to 0. The iterator is left in place; the next start
			// builds a new one.
			oneKeySubmitStatus = 0;
			if(!CollectionUtils.isEmpty(mList)){
				for (OfflineJobBean bean : mList) {
					if(bean != null){
						bean.setStatus(0);
					}
				}
				mAdapter.notifyDataSetChanged();
			}
			//置位后，控制滚动
			controlScroll();
		}else{
			//没有正在提交中的item时，需要控制
			if(!CollectionUtils.isEmpty(mList)){
				//是否有正在提交中的item
				boolean isHaveSubmitItem = false;
				// Idle: the one-key button is disabled while any job is still submitting from its
				// row, and stays disabled on an empty list.
				for (OfflineJobBean jobBean : mList) {
					if(jobBean != null && jobBean.getStatus() == 1){//正在提交中
						isHaveSubmitItem = true;
						break;
					}
				}
				if(isHaveSubmitItem){
					mBtnOneKeySubmit.setEnabled(false);
				}else{
					mBtnOneKeySubmit.setEnabled(true);
				}
			}else{
				mBtnOneKeySubmit.setEnabled(false);
			}
		}
	}
	
}
