/*
 * Shows the payment QR code for a paid work order. On load it submits the order to the order
 * service as a new order or an edit, depending on intent extras, then shows the returned amount
 * and QR string and posts an order-state event. While the code is shown it polls the payment
 * result every two seconds in one-minute timer cycles that restart themselves. A success result
 * stops polling, posts a paid event, closes the page and may open the receipt page. Long-pressing
 * the code saves a snapshot of the QR area to external storage and the gallery, and onDestroy
 * posts a finish event unless the receipt page was opened.
 */
package com.calsalia.property.crm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.business.jobdetail.bean.CrmJobIntentBean;
import com.calsalia.property.crm.router.CrmRouter;
import com.calsalia.property.crm.bean.CrmJobChargeOrderBean;
import com.calsalia.property.crm.bean.CrmJobChargeQrCodeBean;
import com.calsalia.property.crm.bean.JobChargePayResultBean;
import com.calsalia.property.crm.service.CrmJobService;
import com.calsalia.property.framwork.utils.AppCachePaths;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.activity.ActivityCollector;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.zxing.QRCodeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 有偿工单收款码
 */
public class JobChargeQrCodeActivity extends QdBaseActivity implements View.OnClickListener {
	/**
	 * Keys for the extras a caller puts on the intent that launches this page.
	 */
	public static final String INTENT_DATA = "jobchargedata";
	public static final String INTENT_FROM_OVERJOB = "isFromOverJobPage";
	public static final String INTENT_FROM_PAGE = "fromPage";
	public static final String INTENT_IS_EDIT = "isEdit";
	public static final String INTENT_JOBCHARGE_ORDERBEAN = "jobChargeOrderBean";
	public static final String INTENT_PAY_AMOUNT = "payAmount";

	private Context mContext;
	private CrmJobIntentBean mCrmJobIntentBean;
	private List<CrmJobChargeOrderBean> mOrderItems;
	private int mFromPage;
	/**
	 * A value of 1 means edit mode: the pay amount and order items are read from the intent and
	 * sent to the order service. Otherwise they stay "" and null.
	 */
	private int mIsEdit;
	private String mJobId = "";
	private String mOrganId = "";
	private String mUserId = "";
	private String mPayAmount = "";

	private String mQrCodeStr;
	private Bitmap mQrCodeBitmap;
	private ImageView mQrCodeImg;
	private TextView mTextQrcodeMoney;
	private LinearLayout mQrCodeLayout; // 二维码显示区域整体布局
	private LinearLayout mQrCodeLayoutError; // 二维码显示失败
	private LinearLayout mQrCodeLayoutOk; // 二维码显示成功
	/**
	 * Set just before the receipt page is opened, so that onDestroy skips posting the finish
	 * event.
	 */
	private boolean mIsEntyOverJob = false; // 是否去往回执页
	/**
	 * The single polling timer. A non-null value means polling is active, and startPollingInfo
	 * relies on that to avoid starting a second timer.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Built in setListener and posted once the user confirms the save. It captures mQrCodeLayout,
	 * the whole QR area including the amount, not just the image.
	 */
	private Runnable runnable;
	
	@Override
	protected void onQdCreate(Bundle savedInstanceState) {
		setContentView(R.layout.qr_code_charge_receipt);
	}

	@Override
	protected void initView() {
		initTitleView(getString(R.string.crm_qrcode_payment_page_lable));
		mTextQrcodeMoney = (TextView) findViewById(R.id.crm_scan_qrcode_payment_money);
		mQrCodeImg = (ImageView) findViewById(R.id.qrcode_job_charge);
		mQrCodeLayout = (LinearLayout) findViewById(R.id.qrcode_layout);
		mQrCodeLayoutError = (LinearLayout) findViewById(R.id.qrcode_layout_error);
		mQrCodeLayoutOk = (LinearLayout) findViewById(R.id.qrcode_layout_ok);
		mQrCodeLayoutError.setVisibility(View.GONE);

		mContext = this;
		// The caller must supply INTENT_DATA, because getJobId is called on this bean directly.
		mCrmJobIntentBean = getIntent().getParcelableExtra(INTENT_DATA);
		// A fromPage of 3 stops the receipt page from opening, both on back and on payment
		// success.
		mFromPage = getIntent().getIntExtra(INTENT_FROM_PAGE, 0);
		mIsEdit = getIntent().getIntExtra(INTENT_IS_EDIT, 0);
		if (mIsEdit == 1) {
			mPayAmount = getIntent().getStringExtra(INTENT_PAY_AMOUNT);
			mOrderItems = getIntent().getParcelableArrayListExtra(INTENT_JOBCHARGE_ORDERBEAN);
		}
		mJobId = mCrmJobIntentBean.getJobId();
		mOrganId = AppCachePaths.getOrganId();
		mUserId = UserUtils.getInstance().getCrmUserId();
	}

	@Override
	protected void setListener() {
		
		runnable = new Runnable() {
			@Override
			public void run() {
				viewSaveToImage(mQrCodeLayout);
			}
		};
		mQrCodeLayoutError.setOnClickListener(this);
		mBtnBack.setOnClickListener(this);

		mQrCodeImg.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				DialogUtil.showConfirm(mContext, "提示", getString(R.string.crm_qrcode_save_img_tolocal_tips), "确认",
					new ColorDialog.OnPositiveListener() {
					@Override
					public void onClick(ColorDialog colorDialog) {
						// The Handler binds to the calling thread's looper, so the snapshot runs
						// as a later message rather than inside the dialog callback.
						Handler handler = new Handler();
						handler.post(runnable);
					}
				});
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}
	
	/**
	 * 获取控件截图
	 * 
	 * @param addViewContent 需要截图的控件
	 * @return 控件截图
	 */
	private Bitmap ViewToBitmap(View addViewContent){//View是你需要截图的View 
	    // The drawing cache must be enabled before it is built. createBitmap copies it, so turning
	    // the cache off right after keeps the image.
	    addViewContent.setDrawingCacheEnabled(true); 

	    addViewContent.buildDrawingCache(); 
	    Bitmap bitmap = Bitmap.createBitmap(addViewContent.getDrawingCache()); 
	    addViewContent.setDrawingCacheEnabled(false); 
	    return bitmap;
	}
	
	//存图监听到本地文件夹中
	private void viewSaveToImage(View view) { 
		Log.e("ssh", "a");
	    Bitmap cachebmp = ViewToBitmap(view);
		// 获取内置SD卡路径
		try {
	        // The file name carries a timestamp with second resolution, so two saves within the
	        // same second target the same file.
	        String filename = "IMG_"+ TimeUtils.changeTampToDate("yyyyMMdd_HHmmss",String.valueOf(System.currentTimeMillis())) + ".png";    
			
			// Without mounted external storage an exception is thrown and caught below, so nothing
			// is written and no toast is shown.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 创建一个文件夹对象，赋值为外部存储器的目录
				File sdcardDir = Environment.getExternalStorageDirectory();
				Log.e("ssh",sdcardDir.toString());
				//得到一个路径，内容是sdcard的文件夹路径和名字
				File path = new File(sdcardDir, filename);
				FileOutputStream fos = new FileOutputStream(path);
				try {
					// PNG is lossless, so the quality value of 90 has no effect.
					cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				   //把文件插入到系统图库
		        MediaStore.Images.Media.insertImage(mContext.getApplicationContext().getContentResolver(),path.getAbsolutePath(), filename, null);
		        //保存图片后发送广播通知更新数据库
		        Uri uri = Uri.fromFile(path);
		        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
				Toast.makeText(this, "二维码保存成功", Toast.LENGTH_SHORT).show();
			} else {
				throw new Exception("创建文件失败!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether the save succeeded or threw.
		view.destroyDrawingCache(); 
 }

	private void gernerateQrCode(String content, int imgSize) {
		// 生成二维码
		mQrCodeBitmap = QRCodeUtil.createQRCode(content, imgSize);
		// 显示二维码
		mQrCodeImg.setImageBitmap(mQrCodeBitmap);
	}

	@Override
	protected void getData() {
		orderformAdd();
	}
	/**
	 * <P> 工单收费订单添加与编辑
	 */
	private void orderformAdd() {
		dialogOn();
		// mIsEdit selects add or edit. On the add path the amount is "" and the item list is null.
		CrmJobService.addOrderForm(mJobId,mOrganId,mUserId,mPayAmount,mIsEdit,
				mOrderItems, new HttpRequestAbstractCallBack() {

					@Override
					public void onStartCallBack() {
					}

					@Override
					public void onSuccessCallBack(String response) {
						dialogOff();
						CrmJobChargeQrCodeBean payCodeBean = JSON.parseObject(response, CrmJobChargeQrCodeBean.class);
						CrmJobChargeQrCodeBean.DataBean data = payCodeBean.getData();
						// When the data body is null, the layouts stay as they were and polling
						// does not start.
						if (data == null) {
							return;
						} else {
							String amountChanged = data.getPayAmount();
							// Pads only a value with no decimal point, so "50" displays as
							// "¥50.00" while "50.5" stays "¥50.5".
							if(!TextUtils.isEmpty(amountChanged) && !amountChanged.contains(".")) {
								amountChanged = amountChanged + ".00";
							}
							mTextQrcodeMoney.setText("¥" + amountChanged);
							mQrCodeStr = data.getQrcode();
							mQrCodeLayoutOk.setVisibility(View.VISIBLE);
							mQrCodeLayoutError.setVisibility(View.GONE);
							EventAction event = new EventAction(EventType.CRM_JOB_CHARGE_ORDERFORM_STATE);
							event.data1 = mJobId;
							// data2 = 1 marks the order as created; the payment-success path posts
							// 2 instead.
							event.data2 = 1;
							EventBusManager.getInstance().post(event);
							
							// The QR bitmap is a square 200dp wide, converted to pixels.
							int QRCodeWidth = getResources().getDimensionPixelSize(R.dimen.dimen_200dp);
							// Polling starts right after rendering. A retry through the error
							// layout reaches startPollingInfo again, which returns early if a
							// timer already exists.
							gernerateQrCode(mQrCodeStr,QRCodeWidth); // 生成二维码
							// 定时获取付款状态
							startPollingInfo();
						}
					}

					@Override
					public void onFailureCallBack(HttpException ex, String msg) {
						dialogOff();
						// A failed request shows the error layout, and tapping it reruns
						// orderformAdd through onClick.
						mQrCodeLayoutOk.setVisibility(View.GONE);
						mQrCodeLayoutError.setVisibility(View.VISIBLE);
					}

				});
	}
	
	/**
	 * <P>
	 * 清除计时器
	 */
	private void clearCountDownTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			// Nulling the field is what lets startPollingInfo build a new timer.
			countDownTimer = null;
		}
	}


	/**
	 * <P>
	 * 定时获取付款状态
	 */
	private void startPollingInfo() {
		if (countDownTimer != null) {
			return;
		}
		// 60 s with a 2 s interval gives about 30 pay-result queries per cycle. onFinish starts a
		// new cycle, so polling continues until success or onDestroy.
		countDownTimer = new CountDownTimer(60 * 1000, 2000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick sends a request without waiting for the previous response, so
				// responses can arrive out of order.
				CrmJobService.queryPayResult(mJobId, mOrganId,mUserId, new HttpRequestAbstractCallBack() {
							@Override
							public void onStartCallBack() {
								super.onStartCallBack();
							}

							@Override
							public void onSuccessCallBack(String response) {
								super.onSuccessCallBack(response);
								JobChargePayResultBean payResultBean = JSON.parseObject(
										response, JobChargePayResultBean.class);
								JobChargePayResultBean.DataBean data = payResultBean.getData();
								if (data == null) {
									return;
								}
								// The non-null check means only the first success response, while
								// polling is still live, posts the event and navigates.
								if (data.getResult().equals("1") && countDownTimer != null) {
									clearCountDownTimer();
									ToastUtil.show(mContext, "支付成功");
									EventAction event = new EventAction(EventType.CRM_JOB_CHARGE_ORDERFORM_STATE);
									event.data1 = mJobId;
									event.data2 = 2;
									EventBusManager.getInstance().post(event);
									Log.d("有偿工单支付成功", "有偿工单支付成功=＝开始＝mJobId＝" + mJobId
											+ "=orderForm=2");
									// finish() only schedules destruction, so mIsEntyOverJob set
									// below still takes effect before onDestroy runs.
									finish(); // 支付成功, 关闭当前页面
									
									// The receipt page opens unless the caller was page 3 or an
									// OverJobActivity already sits below this one in the stack.
									if((mFromPage != 3) &&
											!ActivityCollector.isBeforeStackOverJobActivity(JobChargeQrCodeActivity.this, "OverJobActivity")) {
									mIsEntyOverJob = true;
									CrmRouter.startOverJob(mContext, mCrmJobIntentBean);
									}
								}
							}

							@Override
							public void onFailureCallBack(HttpException ex, String msg) {
								super.onFailureCallBack(ex, msg);
							}
						});

			}

			@Override
			public void onFinish() {
				// The field must be cleared before restarting, because startPollingInfo returns
				// early while it is non-null.
				clearCountDownTimer();
				startPollingInfo();
			}
		};
		countDownTimer.start();
	}

	@Override
	public void onClick(View view) {
		if (view == null) {
			return;
		}
		int id = view.getId();
		// 标题返回按钮关闭本页面
		if (id == R.id.back_title) {
			// Same navigation rule as on payment success, applied when the user leaves with the
			// title back button.
			finish();
			if((mFromPage != 3) &&
					!ActivityCollector.isBeforeStackOverJobActivity(JobChargeQrCodeActivity.this, "OverJobActivity")) {
				mIsEntyOverJob = true;
				CrmRouter.startOverJob(mContext, mCrmJobIntentBean);
			}
		// 二维码显示失败，点击该控件再次请求工单生成订单接口
		} else if (id == R.id.qrcode_layout_error) {
			orderformAdd();
		}
	}

	@Override
	public void onDestroy() {
		// Stops polling so that no further pay-result queries or navigation follow destruction.
		clearCountDownTimer();
		
		// When leaving without opening the receipt page, this posts the intent bean on the default
		// EventBus instead of EventBusManager.
		if(!mIsEntyOverJob) {
			EventAction event = new EventAction(EventType.CRM_FROM_QRCODE_TO_OVERJOBFINISH);
			event.data1 = mCrmJobIntentBean;
			EventBus.getDefault().post(event);
			finish();
		}
		super.onDestroy();
	}
}
