/*
 * Uploads a list of queued offline work-order jobs to the server one job at a time, each job
 * passing through up to four stages: replies, handle, finish, and planned-order finish with its
 * inspection items. commit() loads the job at jobIndex into shared fields. Each stage first
 * uploads local audio or image files, replaces the local paths in the request with the returned
 * URLs, and then sends the request. Success callbacks start the next stage and finally
 * advanceToNextJob, which calls commit again or posts a sync-success event. Every step continues
 * only from an asynchronous callback, so the fields and the two iterators carry the position
 * between calls. A failure stops the chain; in offline mode the job is saved back, or the user is
 * asked in a dialog whether to delete or keep it.
 */
package com.calsalia.fm.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.calsalia.fm.R;
import com.calsalia.fm.analytics.EventKeys;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FmFinishPlanOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmHandleRequestBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmReplyRequestBean;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.widget.dialog.NormalAlertDialog;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.http.LFUploadManager;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.net.NetWorkUtils;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *  离线计划工单任务上传
 * <p/>
 */
public class FmOfflinePlanUploadService extends QdBaseService
{
	/**
	 * commit() fills these from the current job, and they are changed in place as stages finish:
	 * the first reply is removed once it is sent, and attachment lists are rebuilt with uploaded
	 * URLs.
	 */
	private FmOfflineOrderRequestBean offlineOrderRequest;
	private List<FmReplyRequestBean> replyRequests;
	private FmHandleRequestBean handleRequest;
	private FmFinishRequestBean finishRequest;
	private FmFinishPlanOrderRequestBean finishPlanOrder;
	private NormalAlertDialog dialog;
	/**
	 * jobIndex walks jobs from 0 to jobCount - 1; jobCount is fixed at construction from
	 * jobs.size().
	 */
	private List<OfflineJobBean> jobs;
	private OfflineJobBean currentJob;
	private Context context;

	private int jobIndex;
	private int jobCount;
	/**
	 * Chooses the analytics labels and, on failure, whether the job is stored again and the user
	 * is told; when false, most failures only close the progress dialog.
	 */
	private boolean offline;

	
	/**
	 * Traversal position through the planned order's items and their inspection items, kept in
	 * fields because each image upload resumes the walk from its callback; inspectionItem is the
	 * item whose URLs case 4 of applyUploadedUrls writes back.
	 */
	private Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean> planOrderItemIterator;
	private Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean> inspectionItemIterator;
	private FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean planOrderItem;
	private FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean inspectionItem;
	
	
	
	/**
	 * Starts the planned-order pass: each inspection item with local images is uploaded first, and
	 * submitPlanOrder runs at the end of the walk. Requires finishPlanOrder and its item list to
	 * be non-null, which uploadFinishAttachments checks.
	 */
	private void preparePlanOrderItems(){
        //先把所有巡检项提交，把没提交的留下来
	    planOrderItemIterator = finishPlanOrder.getFmPlanOrderItemReqDtoList().iterator();
	    nextPlanOrderItem();//逐条提交巡检项目，没有则会在最后提交计划工单
	}

	
	
	/**
	 * Sends only the first pending reply; on success it is removed and finishReplyStep decides
	 * whether another reply, the handle stage or the finish stage follows.
	 */
	private void submitReply()
	{
		MobclickAgent.onEvent(context,EventKeys.jobReplyKey);
		
		String name = "工单详情-回复";
		if(offline)
		{
			name = "离线-工单-回复";
		}
		String businessName = offline? ReportBusinessType.OFFLINE.name():ReportBusinessType.NewFM.name();//离线工单
		LuacUtils.ins().doBuryPointRequest(ApiUrls.replyOrderUrl, name, businessName);

		FmOrderApi.replyOrder(replyRequests.get(0), new HttpRequestAbstractCallBack() {
				@Override
				public void onFailureCallBack(HttpException error, String msg)
				{
					dialogOff();
					if(offline)
					{
						// Error code 40 opens the delete/keep dialog with isPlanOrder false, so
						// choosing delete uses discardJob; any other failure saves the job and
						// posts the completion event. When not offline, only the progress dialog
						// closes.
						if(error!=null && error.getErrorCode()==40)
						{
							showDeleteDialog(msg,false);
						}
						else
						{
							showToast(R.string.http_failure);
							handleUploadFailure(true);
						}
					}
				}

				@Override
				public void onStartCallBack()
				{
					
				}

				@Override
				public void onSuccessCallBack(String result)
				{
					// Removing the sent reply is what moves the loop forward, since
					// uploadReplyAttachments always works on index 0.
					replyRequests.remove(0);
					finishReplyStep();
				}
			});
	}

	
	private void finishReplyStep()
	{
		// The job ends here only when no other stage is pending, and it is then discarded rather
		// than deleted as in finishJob. Otherwise uploadReplyAttachments takes the next reply or,
		// once the list is empty, moves to the handle or finish stage.
		if (replyRequests.isEmpty() && handleRequest == null && finishRequest == null && finishPlanOrder == null)//全部结束
		{
			if (!offline)
			{
				showToast(StringUtils.getString(R.string.fm_order_reply_submit_success));
			}
			OfflineJobManager.getInstance().discardJob(currentJob);
			advanceToNextJob();
		} else
		{
			uploadReplyAttachments();//提交下一项
		}
	}

	
	private void updateProgress()
	{
		// Example: jobIndex 1 with jobCount 3 gives 2 / 3 * 100 = 66.67, formatted with no
		// decimals as 67 and shown as 已上传67%. The float cast avoids integer division, which would
		// give 0 for every job but the last.
		NumberFormat nt = NumberFormat.getInstance();
		// 设置百分数精确度0即不保留小数
		nt.setMaximumFractionDigits(0);
		// 最后格式化并输出
		String result = nt.format((((float)(jobIndex + 1)) / jobCount) * 100);
		Log.i("result", "num1和num2的百分比为:" + result + "%");
		mProgress.setLabel("已上传" + result + "%");
	}

	
	/**
	 * Called after the handle request succeeds. Without a finish or planned-order request the job
	 * is discarded and the next one starts; otherwise the finish stage runs.
	 */
	private void finishFinishStep()
	{
		
		if (finishRequest == null && finishPlanOrder==null)
		{
			OfflineJobManager.getInstance().discardJob(currentJob);
			advanceToNextJob();
		} else
		{
			uploadFinishAttachments();
		}
	}

	/**
	 * Entry point, also called by advanceToNextJob for each following job. It returns without
	 * posting any event when the job, its id or its order request is missing, and the later jobs
	 * are then not started.
	 */
	public void commit()
	{
		currentJob = jobs.get(jobIndex);

		if (currentJob == null || TextUtils.isEmpty(currentJob.getJobid()))
		{
			return;
		}
		offlineOrderRequest = currentJob.getFmOfflineOrderRequestBean();
		if(offlineOrderRequest==null) return;

		replyRequests = offlineOrderRequest.getFmReplyRequestBeans();//回复
		 handleRequest = offlineOrderRequest.getFmHandleRequestBean();//处理
		 finishRequest = offlineOrderRequest.getFmFinishRequestBean();//完成
		 finishPlanOrder = offlineOrderRequest.getFmFinishPlanOrderRequestBean();//计划工单完成

		// The progress dialog opens only for the first job; later jobs only update its label.
		if (jobIndex == 0)
		{
			dialogOn();
		}
		updateProgress();

		// Processing starts at the first stage present, in the order replies, handle, finish.
		// uploadFinishAttachments also covers the planned order and the case where nothing is left
		// to send.
		if (replyRequests != null && !replyRequests.isEmpty())
		{
			uploadReplyAttachments();//提交回复中用户上传的多媒体
		}
		else if(handleRequest != null)
		{
			uploadHandleAttachments();//提交处理中用户上传的多媒体
		}
		else
		{
			uploadFinishAttachments();//提交完成中用户上传的多媒体
		}
	}

	
	private void uploadReplyAttachments()
	{
		// Once every reply is sent, control passes on to the handle stage, or else to the finish
		// stage.
		if (replyRequests.isEmpty())
		{
			if(handleRequest != null)
			{
				uploadHandleAttachments();//提交处理中用户上传的多媒体
			}
			else
			{
				uploadFinishAttachments();//提交完成中用户上传的多媒体
			}
			return;
		}
		

		FmReplyRequestBean replyRequest = replyRequests.get(0);
		List<FmReplyRequestBean.AttachReplyListBean> attachReplyList = replyRequest.getAttachReplyList();
		List<FmReplyRequestBean.AttachReplyListBean> attachReplyList2 = new ArrayList<>();
		String audio = null;
		List<String> imagePaths = new ArrayList<String>();

		audio = replyRequest.getSoundUrl();

		// Attachments with a local path are kept and uploaded. Entries already holding a remote
		// URL are kept as they are.
		if (!CollectionUtils.isEmpty(attachReplyList))
		{
			for (int i = 0; i < attachReplyList.size(); i++)
			{
				FmReplyRequestBean.AttachReplyListBean replyInfo = attachReplyList.get(i);
				if(StringUtils.isPath(replyInfo.getAdjunctUrl())){
					imagePaths.add(replyInfo.getAdjunctUrl());
					attachReplyList2.add(replyInfo);
				} else if(StringUtils.isUrl(replyInfo.getAdjunctUrl())){
					attachReplyList2.add(replyInfo);
				}
			}
		}
		// The list is rebuilt in place, so entries that are neither a local path nor a URL are
		// dropped. applyUploadedUrls relies on this, because it treats every remaining non-URL
		// entry as a local one.
		if (!CollectionUtils.isEmpty(attachReplyList))
		{
			attachReplyList.clear();
			replyRequest.getAttachReplyList().clear();
			replyRequest.getAttachReplyList().addAll(attachReplyList2);
		}

		// The sound file is uploaded only when it is a local path and not already a URL; a remote
		// sound URL stays in the request untouched.
		if (StringUtils.isUrl(audio) || !StringUtils.isPath(audio))
		{
			audio = null;
		}

		// Steps chain through callbacks: audio upload, then image upload, then submitReply,
		// skipping whichever has nothing to send.
		if (!TextUtils.isEmpty(audio))
		{
			uploadAudio(audio, imagePaths);
		} else if (!imagePaths.isEmpty())
		{
			uploadImages(imagePaths, 1);
		} else
		{
			submitReply();//回复
		}
	}

	/**
	 * Moves to the next plan order item that has inspection items and starts its inspection walk;
	 * items without any are skipped by recursion. When the iterator is exhausted or was never set,
	 * the planned order is submitted.
	 */
	private void nextPlanOrderItem(){//计划工单巡检项提交完成 提交下一项
	    if(null != planOrderItemIterator &&  planOrderItemIterator.hasNext()){
	        planOrderItem = planOrderItemIterator.next();
            if(null != planOrderItem&&!CollectionUtils.isEmpty(planOrderItem.getFmInspectionItemReqDtoList())){
                inspectionItemIterator = planOrderItem.getFmInspectionItemReqDtoList().iterator();
                nextInspectionItem();                
            }
            else{
                nextPlanOrderItem();
            }
	    }
	    else{//提交完成，提交计划工单
	        submitPlanOrder();
	    }
	    
	}
	
	/**
	 * Uploads the local images of the next inspection item that has any, with one upload per item;
	 * items with nothing local are skipped. When this plan item's inspection items run out,
	 * control goes back to nextPlanOrderItem.
	 */
	private void nextInspectionItem(){
        //循环提交图片
        if(null != inspectionItemIterator && inspectionItemIterator.hasNext()){
            inspectionItem = inspectionItemIterator.next();
            if(null == inspectionItem || CollectionUtils.isEmpty(inspectionItem.getInspectionItemAttachDtoList())){
                nextInspectionItem();
            }
            else{
                FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean item;
                Iterator<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> it 
                        = inspectionItem.getInspectionItemAttachDtoList().iterator();
                
                List<String> tempUrls = new ArrayList<>();
                String url = "";
                // Each attachment falls into one of three cases. Empty values and URLs are left as
                // they are, local paths are queued for upload, and anything else is removed from
                // the item's list.
                while(it.hasNext()){
                    item = it.next();
                    url = item.getAdjunctUrl();
                    if(TextUtils.isEmpty(url)||StringUtils.isUrl(url)) {//忽略
                        continue;
                    }
                    if(StringUtils.isPath(url)){
                        tempUrls.add(url);
                        continue;
                    }
                    if(!StringUtils.isUrl(url)){//这条路径有问题，删除不管
                        it.remove();
                    }
                }   
                if(!CollectionUtils.isEmpty(tempUrls)){
                    // The type 4 callback writes the URLs back into inspectionItem and calls
                    // nextInspectionItem, so the walk resumes from there.
                    uploadImages(tempUrls, 4);//循环提交图片
                }
                else{
                    nextInspectionItem();
                }
            }

        }
        else{
            nextPlanOrderItem();
        }

	}
	
	/**
	 * thisCount is not stored; progress uses jobs.size(). The dialog passed in is reused by
	 * showDeleteDialog, which creates its own when it is null. Uploading begins only when commit()
	 * is called.
	 */
	public FmOfflinePlanUploadService(Context context,List<OfflineJobBean> jobs,boolean offline, int thisCount,
			NormalAlertDialog dialog)
	{
		super(context);
		this.context = context;
		this.jobs = jobs;
		jobIndex = 0;
		jobCount = jobs.size();
		this.offline = offline;
		this.dialog = dialog;
		
	}


	
	/**
	 * Closes the progress dialog and posts JOB_OVER_OFFLINE_CALLBACK. Used by handleUploadFailure
	 * in offline mode and by both buttons of the delete/keep dialog.
	 */
	private void postOfflineOverCallback(){
		dialogOff();
		EventAction ea =  new  EventAction<Boolean>(EventType.JOB_OVER_OFFLINE_CALLBACK);
		EventBus.getDefault().post(ea);
	}

	/**
	 * Ends a job that reached the finish or planned-order stage, or had nothing left to send, with
	 * deleteJob instead of the discardJob used after replies or handling, then moves on.
	 */
	private void finishJob()
	{
		OfflineJobManager.getInstance().deleteJob(currentJob);
		advanceToNextJob();
	}

	/**
	 * Example: with jobCount 3, jobIndex 0 and 1 move on to commit(); at jobIndex 2 the dialog
	 * closes and FM_SYNC_UPLOAD_SUCCESS is posted. Each job starts from the previous job's
	 * callback, so jobs never overlap.
	 */
	private void advanceToNextJob()
	{
		if (jobIndex < jobCount - 1)
		{
			++jobIndex;
			commit();
		} else
		{
			dialogOff();
			EventAction ea =  new  EventAction<Boolean>(EventType.FM_SYNC_UPLOAD_SUCCESS);
			EventBus.getDefault().post(ea);
		}
	}


	/**
	 * Sends the handle request after its images have been replaced with URLs; success passes to
	 * finishFinishStep, and failures are handled as in submitReply.
	 */
	private void submitHandle()
	{
		MobclickAgent.onEvent(context,EventKeys.executionOrderKey);
		
		String name = "工单详情-执行";
		if(offline)
		{
			name = "离线-工单-执行";
		}
		String businessName = offline? ReportBusinessType.OFFLINE.name():ReportBusinessType.NewFM.name();//离线工单
		LuacUtils.ins().doBuryPointRequest(ApiUrls.handleOrderUrl, name, businessName);
		
		FmOrderApi.handleOrder(handleRequest, new HttpRequestAbstractCallBack() {
				@Override
				public void onFailureCallBack(HttpException error, String msg)
				{
					dialogOff();
					if(offline)
					{
						if(error!=null && error.getErrorCode()==40)
						{
							showDeleteDialog(msg,false);
						}
						else
						{
							showToast(R.string.http_failure);
							handleUploadFailure(true);
						}
					}
				}

				@Override
				public void onStartCallBack()
				{
					
				}

				@Override
				public void onSuccessCallBack(String result)
				{
					finishFinishStep();
				}
			});
	
	}


	
	/**
	 * Uses the same filtering as replies: local paths are kept and queued, URLs are kept, and
	 * other entries are dropped. Without local images the request is sent at once; otherwise the
	 * type 2 upload reaches submitHandle through applyUploadedUrls.
	 */
	private void uploadHandleAttachments()
	{			
		   List<FmHandleRequestBean.AttachHandleListBean> attachHandleList = this.handleRequest.getAttachHandleList();
			List<String> imagePaths = new ArrayList<String>();
			List<FmHandleRequestBean.AttachHandleListBean> attachInfo2 = new ArrayList<>();
			if(!CollectionUtils.isEmpty(attachHandleList)){	
				for (int i = 0; i < attachHandleList.size(); i++)
				{
					FmHandleRequestBean.AttachHandleListBean arrivalInfo = attachHandleList.get(i);
					if(StringUtils.isPath(arrivalInfo.getAdjunctUrl())){
						imagePaths.add(arrivalInfo.getAdjunctUrl());
						attachInfo2.add(arrivalInfo);
					} else if(StringUtils.isUrl(arrivalInfo.getAdjunctUrl())){
						attachInfo2.add(arrivalInfo);
					}
				}
			}
			if(!CollectionUtils.isEmpty(attachHandleList)){
				attachHandleList.clear();
				handleRequest.getAttachHandleList().clear();
				handleRequest.getAttachHandleList().addAll(attachInfo2);
			}
				
			if (imagePaths.isEmpty())
			{
				submitHandle();
			} else
			{
				uploadImages(imagePaths, 2);
			}
	}

	
	private void uploadFinishAttachments()
	{
		// When a finish request is present, only that request is sent and its success ends the job
		// through finishJob, so a planned-order request in the same job is not sent on this path.
		if(finishRequest != null)
		{
			List<FmFinishRequestBean.AttachFinishListBean> attachFinishList = finishRequest.getAttachFinishList() ;
	
			if (CollectionUtils.isEmpty(attachFinishList))
			{
				submitFinish();
			} else
			{
				List<String> imagePaths = new ArrayList<String>();
				Iterator<FmFinishRequestBean.AttachFinishListBean> it = attachFinishList.iterator();
				FmFinishRequestBean.AttachFinishListBean img;
				while(it.hasNext()){
					img = it.next();
					String url = null == img ? null : img.getAdjunctUrl();
					
					// Unlike the reply and handle lists, null and empty entries stay in this list;
					// only entries that are neither a URL nor a path are removed.
					if(null == img ||  TextUtils.isEmpty(url)|| StringUtils.isUrl(url)){//忽略
						continue;
					}
					
					if(StringUtils.isPath(url)){
						imagePaths.add(url);
						continue;
					}
					
					it.remove();
				}
				
				if(CollectionUtils.isEmpty(imagePaths)){
					submitFinish();
				}
				else{
					uploadImages(imagePaths, 3);
				}
			}			
		}
		else if(finishPlanOrder!=null && !CollectionUtils.isEmpty(finishPlanOrder.getFmPlanOrderItemReqDtoList())){
		    preparePlanOrderItems();//准备提交巡检项目
		}
		else
		{
			finishJob();
		}
	}
	
	/**
	 * Sent once every inspection image is uploaded, and success deletes the job. In offline mode,
	 * error code 40 shows the dialog with isPlanOrder true, so choosing delete uses deleteJob.
	 */
	private void submitPlanOrder()//提交计划工单完成
    {
        //计划工单完成
        String name = "工单详情-计划工单完成";
        if (offline)
        {
            name = "离线-工单-计划工单完成";
        }
        String businessName = offline ? ReportBusinessType.OFFLINE.name() : ReportBusinessType.NewFM.name();// 离线工单
        LuacUtils.ins().doBuryPointRequest(ApiUrls.finishPlanOrderUrl, name, businessName);

        FmOrderApi.finishPlanOrder(finishPlanOrder, new HttpRequestAbstractCallBack()
        {
            @Override
            public void onStartCallBack()
            {

            }

            @Override
            public void onSuccessCallBack(String msg)
            {
                finishJob();
            }

            @Override
            public void onFailureCallBack(HttpException error, String msg)
            {
                dialogOff();
                if (!offline)
                {
                    return;
                }

                if (error!=null && error.getErrorCode() == 40)
                {
                    showDeleteDialog(msg,true);
                } else
                {
                    showToast(R.string.http_failure);
                    handleUploadFailure(true);
                }

            }
        });
    }

	private void uploadAudio(final String audio,final List<String> attachUrls)
	{
		// The network is checked before uploading, so a device without a connection fails at once;
		// in offline mode the job is saved back.
		if(!NetWorkUtils.isNetOK(context)){
			dialogOff();
			if(offline){
				showToast(R.string.http_failure);
			}
			handleUploadFailure(true);
			return;
		}
		LFUploadManager.getInstance().uploadAudio(audio, new LFUploadManager.LFUploadAudioCallBack() {
			
			@Override
			public void onSuccessCallBack(String url) {
				// The returned URL replaces the local sound path of the reply being sent, before
				// its images or the reply itself follow.
				replyRequests.get(0).setSoundUrl(url);
				if(attachUrls.isEmpty()){
					submitReply();//回复
				}
				else{
					uploadImages(attachUrls,1);
				}
			}
			
			@Override
			public void onStartCallBack() {
				
			}
			
			@Override
			public void onFailureCallBack(String msg) {
				dialogOff();
				if(offline){
					showToast(R.string.http_failure);
				}
				handleUploadFailure(true);
			}
		});
	}

	/**
	 * 上传图片，成功后按多媒体类型回填url
	 * @param imagePaths
	 * @param mediaType 1 回复，2 处理，3 完成，4 巡检项
	 */
	private void uploadImages(final List<String> imagePaths, final int mediaType)
	{
		// Same network check as in uploadAudio. mediaType is passed through unchanged so that
		// applyUploadedUrls knows which request receives the URLs and which submit step follows.
		if(!NetWorkUtils.isNetOK(context)){
			dialogOff();
			if(offline){
				showToast(R.string.http_failure);
			}
			handleUploadFailure(true);
			return;
		}
		LFUploadManager.getInstance().upload1MImg(imagePaths, new LFUploadManager.LFUploadImgCallBack() {
			
			@Override
			public void onSuccessCallBack(List<String> urls) {
				applyUploadedUrls(urls, mediaType);
			}
			
			@Override
			public void onStartCallBack() {
				
			}
			
			@Override
			public void onFailureCallBack(String msg) {
				dialogOff();
				if(offline){
					showToast(R.string.http_failure);
				}
				handleUploadFailure(true);
			}
		});
	}

	private void submitFinish()
	{
		
		// 按工单类别上报埋点
		int orderCategory = finishRequest.getOrderCategory();
		// Requires finishRequest to be non-null. Categories 14 or 15, 13 and 99 each log their own
		// analytics key; any other category logs none.
		if(orderCategory == 14 || orderCategory == 15){
			MobclickAgent.onEvent(context,EventKeys.meterJobOverKey);
		}else if(orderCategory == 13){
			MobclickAgent.onEvent(context,EventKeys.completeSubmitDataKey);
		}else if(orderCategory == 99){
			MobclickAgent.onEvent(context,EventKeys.planJobCompleteKey);
		}
		
		String name = "工单详情-完成";
		if(offline)
		{
			name = "离线-工单-完成";
		}
		String businessName = offline? ReportBusinessType.OFFLINE.name():ReportBusinessType.NewFM.name();//离线工单
		LuacUtils.ins().doBuryPointRequest(ApiUrls.finishOrderUrl, name, businessName);
		
		
		FmOrderApi.finishOrder(finishRequest, new HttpRequestAbstractCallBack() {
			
			@Override
			public void onSuccessCallBack(String msg) {
				finishJob();
			}
			
			@Override
			public void onStartCallBack() {
				
			}
			
			@Override
			public void onFailureCallBack(HttpException error, String msg) {
				dialogOff();
				
				// A null error takes the network-failure path. In offline mode, code 40 asks
				// whether to delete or keep the job. Any other server error shows the server's
				// message and, in offline mode, saves the job. This is the only submit step whose
				// failure shows a message outside offline mode.
				if(error==null){
					if(offline){
						showToast(R.string.http_failure);
					}
					handleUploadFailure(true);
				}else if(offline && error.getErrorCode()==40){
					showDeleteDialog(msg,true);
				}else{
					showToast(msg);
					handleUploadFailure(false);
				}
			}
		});
	}


	/**
	 * 将url应用到所有的多媒体中
	 * @param urls
	 * @param mediaType 1 回复，2 处理，3 完成，4 巡检项
	 */
	private void applyUploadedUrls(List<String> urls, int mediaType)
	{
		// An empty result closes the progress dialog and stops the job chain, with nothing saved
		// or posted.
		if(CollectionUtils.isEmpty(urls)){
			dialogOff();
			return;
		}
		switch (mediaType)
		{
			// Cases 1 to 3 replace the local entries with the returned URLs, each with adjunctType
			// 1. All cases keep the entries that already had a URL.
			case 1:
				//网络请求、多媒体处理
				List<FmReplyRequestBean.AttachReplyListBean> attachIds = replyRequests.get(0).getAttachReplyList();
				// Example: [URL u, path p], with p uploaded to r, becomes [u, r] with r given
				// adjunctType 1. Removing every non-URL entry is safe only because
				// uploadReplyAttachments already dropped entries that were neither path nor URL.
				if(!CollectionUtils.isEmpty(attachIds)){
					for(int i = attachIds.size() - 1; i >= 0; i--){
						if(!StringUtils.isUrl(attachIds.get(i).getAdjunctUrl())){
							attachIds.remove(i);
						}
					}
					for(String id : urls){
						FmReplyRequestBean.AttachReplyListBean attachInfo = new FmReplyRequestBean.AttachReplyListBean();
						attachInfo.setAdjunctType(1);
						attachInfo.setAdjunctUrl(id);
						attachIds.add(attachInfo);
					}
					replyRequests.get(0).setAttachReplyList(attachIds);
				}
				submitReply();
				break;

			case 2:
				List<FmHandleRequestBean.AttachHandleListBean> attachExeIds = handleRequest.getAttachHandleList();
				if(!CollectionUtils.isEmpty(attachExeIds)){
					for(int i = attachExeIds.size() - 1; i >= 0; i--){
						if(!StringUtils.isUrl(attachExeIds.get(i).getAdjunctUrl())){
							attachExeIds.remove(i);
						}
					}
					for(String id : urls){
						FmHandleRequestBean.AttachHandleListBean attachInfo = new FmHandleRequestBean.AttachHandleListBean();
						attachInfo.setAdjunctType(1);
						attachInfo.setAdjunctUrl(id);
						attachExeIds.add(attachInfo);
					}
					handleRequest.setAttachHandleList(attachExeIds);
				}
				submitHandle();
				break;

			case 3:
				List<FmFinishRequestBean.AttachFinishListBean> attachFinIds = finishRequest.getAttachFinishList();
				if(!CollectionUtils.isEmpty(attachFinIds)){
					for(int i = attachFinIds.size() - 1; i >= 0; i--){
						FmFinishRequestBean.AttachFinishListBean old = attachFinIds.get(i);
						String oldUrl = null == old ? null : old.getAdjunctUrl();
						// Only local-path entries are removed here; null, empty and URL entries
						// survive, which matches what uploadFinishAttachments left in the list.
						if(null != old && !TextUtils.isEmpty(oldUrl) && !StringUtils.isUrl(oldUrl) && StringUtils.isPath(oldUrl)){
							attachFinIds.remove(i);
						}
					}
					//网络请求、多媒体处理
					for(String id : urls){
						FmFinishRequestBean.AttachFinishListBean attachInfo = new FmFinishRequestBean.AttachFinishListBean();
						attachInfo.setAdjunctType(1);
						attachInfo.setAdjunctUrl(id);
						attachFinIds.add(attachInfo);
					}
					finishRequest.setAttachFinishList(attachFinIds);
				}
				submitFinish();
				break;
			case 4:
			    List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> attachImgs 
			    = inspectionItem.getInspectionItemAttachDtoList();
			    if(!CollectionUtils.isEmpty(attachImgs)){
			        FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean inspectionItemAttachDto = null;
			        List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> webAttachs = new ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean>();
			        List<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean> unwebAttachs = new ArrayList<FmFinishPlanOrderRequestBean.FmPlanOrderItemReqDtoListBean.FmInspectionItemReqDtoListBean.InspectionItemAttachDtoListBean>();
    			    for (int i = 0; i < attachImgs.size(); i++)
    				{
                        inspectionItemAttachDto = attachImgs.get(i);
                        if(null != inspectionItemAttachDto && !TextUtils.isEmpty(inspectionItemAttachDto.getAdjunctUrl())){
                            if(StringUtils.isUrl(inspectionItemAttachDto.getAdjunctUrl())){
                                webAttachs.add(inspectionItemAttachDto);
                            }
                            else{
                                unwebAttachs.add(inspectionItemAttachDto);
                            }
                        }
    				}
    			    // URLs are matched to entries by position. The order lines up because
    			    // nextInspectionItem queued the local paths in this same list order and
    			    // removed entries that were not paths. When the counts differ, the local
    			    // entries keep their paths.
    			    if(unwebAttachs.size()==urls.size()){
    			    	for(int i =0,size=unwebAttachs.size(); i<size;i++){
    			    		inspectionItemAttachDto = unwebAttachs.get(i);
    			    		inspectionItemAttachDto.setAdjunctType(1);
    			    		inspectionItemAttachDto.setAdjunctUrl(urls.get(i));
    				        inspectionItemAttachDto.setCreateUserId(inspectionItemAttachDto.getCreateUserId());
    				        inspectionItemAttachDto.setOrderId(inspectionItemAttachDto.getOrderId());
    				        inspectionItemAttachDto.setPlanOrderItemId(inspectionItemAttachDto.getPlanOrderItemId());
    				        inspectionItemAttachDto.setLocation(inspectionItemAttachDto.getLocation());
    				        inspectionItemAttachDto.setLocationTime(inspectionItemAttachDto.getLocationTime());
    				        
    			    	}
    			    }
    			    // The rebuilt list puts already-remote entries first, then the newly uploaded
    			    // ones, and drops null or empty entries. Example: [local A, URL B, local C],
    			    // with results a and c, becomes [B, A with a, C with c].
    			    webAttachs.addAll(unwebAttachs);
    			    inspectionItem.setInspectionItemAttachDtoList(webAttachs);
			    }
			    nextInspectionItem();//通过固定图片路径取得的上传结果 累加到上传路径之后
				break;
		}
	}

	
	/**
	 * Only the offline field decides the outcome: in offline mode the completion event is posted
	 * and the current job is stored through saveJob; otherwise nothing happens.
	 */
	private void handleUploadFailure(boolean offlineJob)
	{
		if(offline)
		{
			// 离线工单 异常数据加入list
			postOfflineOverCallback();
			OfflineJobManager.getInstance().saveJob(currentJob);
		}
	}

	
	/**
	 * Reuses the given dialog or creates one and shows it, then sets its texts and listeners. The
	 * left button (删除) uses deleteJob when isPlanOrder is true, which covers finish and
	 * planned-order failures, and discardJob for reply and handle failures. The right button (保留)
	 * saves the job. Both post the completion event, and neither resumes the remaining jobs.
	 */
	private void showDeleteDialog(String msg,final boolean isPlanOrder)
	{
		if(dialog==null){
			dialog = new NormalAlertDialog(context);
		}
		if(!dialog.isShowing()){
			dialog.show();
		}
		dialog.setLeftText("删除");
		dialog.setRightText("保留");
		dialog.setInfoText(msg);
		dialog.setCanceledOnTouchOutside(false);
		if (dialog.getLeftButton() != null) {
			dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isPlanOrder){
						OfflineJobManager.getInstance().deleteJob(currentJob);
					}
					else{
						OfflineJobManager.getInstance().discardJob(currentJob);
					}
					
					postOfflineOverCallback();
					dialog.dismiss();
				}
			});
		}
		if (dialog.getRightButton() != null) {
			dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OfflineJobManager.getInstance().saveJob(currentJob);
					postOfflineOverCallback();
					dialog.dismiss();
				}
			});
		}
	}
}
