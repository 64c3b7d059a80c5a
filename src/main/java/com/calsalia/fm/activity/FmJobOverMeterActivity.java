/*
 * Drives the completion screen for a meter work order. initView reads an FmOrderIntentBean from
 * the launching intent, and findView uses the meter type ("1" or "2") and job type (14 or 15)
 * taken from it to reveal at most one reading panel and attach a text watcher to each of that
 * panel's inputs. The watchers copy every change into string fields and report a filled or empty
 * status to a MonitorManager that the confirm button observes, while a separate watcher keeps the
 * memo text and its character counter current. Photos from the camera callback, from activity
 * results and from an event-bus message all land in one AttachBean list shown by the grid. On
 * confirm, submit checks that the shown readings and the memo are non-empty, reuses or builds an
 * offline job record, fills its finish request and hands it to FmFinishSubmitTask; later event-bus
 * messages close the screen or re-enable the button.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.AttachPhotoAdapter;
import com.calsalia.fm.bean.OfflineJobBean;
import com.calsalia.fm.bean.fmbean.FmFinishRequestBean;
import com.calsalia.fm.bean.fmbean.FmOfflineOrderRequestBean;
import com.calsalia.fm.bean.fmbean.FmOrderIntentBean;
import com.calsalia.fm.offline.OfflineJobManager;
import com.calsalia.fm.service.FmFinishSubmitTask;
import com.calsalia.fm.utils.FmUserPrefs;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.inputFilter.MyInputFilter;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.user.FmOrderUserBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.MonitorManager;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表计工单完工页面
 */
public class FmJobOverMeterActivity extends QdBaseActivity implements View.OnClickListener {
    private static final String TAG = FmJobOverMeterActivity.class.getSimpleName();
    /**
     * Extra key under which initView expects the FmOrderIntentBean; a launcher that stores the
     * bean under any other key leaves mIntentBean null.
     */
    public static final String INTENT_DATA = "data";

    /**
     * onActivityResult only accepts results carrying this request code; results with any other
     * code are ignored.
     */
    public static final int REQUEST_CODE_PICTURE = 1;

    /**
     * Compared with 14 (replacement) and 15 (closing reading) in both findView and submit; any
     * other value shows no reading panel and skips every reading check, leaving only the memo
     * required.
     */
    private int mJobType; //任务类型
    private String mJobId; //工单id


    /**
     * The four old-meter rate fields are written both by the type-2 replacement inputs and by the
     * type-2 scrap inputs. This cannot clash because findView wires only one of those panels per
     * screen. Each field stays null until its input is first edited.
     */
    private String mJfnum; //旧尖峰值,脉冲
    private String mFnum; //旧峰值,脉冲
    private String mPnum; //旧平值,脉冲
    private String mGnum; //旧谷值,脉冲
    private String mNewjfnum; //新尖峰值,脉冲
    private String mNewfnum; //新峰值,脉冲
    private String mNewpnum; //新平值,脉冲
    private String mNewgnum; //新谷值,脉冲

    /**
     * mPtnum is written by both the type-1 replacement watcher and the type-1 scrap watcher;
     * submit sends it as the ordinary total reading in either case.
     */
    private String mPtnum; //普通表截止读数,脉冲
    private String mNewptnum; //新表起始读数,脉冲

    /**
     * Selects the panel in findView and the checks in submit, and submit also passes it to
     * Integer.valueOf, so it must hold digits by the time confirm is pressed.
     */
    private String mMeterType; //表类型


    /**
     * Set to an empty string by setLocatonGps and copied into every AttachBean built in the camera
     * callback.
     */
    private String mLocationAddress; //完工的位置
    /**
     * Kept equal to the memo text by the memo watcher; submit refuses to continue while it is null
     * or empty.
     */
    private String mMemo;  //完工备注
    /**
     * Created in initPhotosView and handed to mPhotoAdapter. Later code only mutates this same
     * instance (add, addAll, clear) and then calls notifyDataSetChanged on the adapter, so the
     * grid reflects the list.
     */
    private ArrayList<AttachBean> mPhotoList;//完工照片集合
    private AttachPhotoAdapter mPhotoAdapter; //完工照片适配器

    /**
     * Stays null when the intent has no extra under INTENT_DATA; in that case initView returns
     * before findView and the photo grid are set up.
     */
    private FmOrderIntentBean mIntentBean;

    /**
     * Created in onQdCreate, before findView registers the reading inputs with it and adds the
     * confirm button as its observer.
     */
    private MonitorManager monitorManager;

    private MyGridView mGridPhotos; //完工照片


    private TextView sta_tv; //字数显示
    private EditText sta_content_et; //备注内容

    /**
     * 替换旧表,尖峰读数
     */
    private EditText re_old_top_peak_et;

    /**
     * 替换旧表,峰读数
     */
    private EditText re_old_peak_et;
    /**
     * 替换旧表,谷读数
     */
    private EditText re_old_valley_et;
    /**
     * 替换旧表,平读数
     */
    private EditText re_old_flat_et;
    /**
     * 替换新表,尖峰读数
     */
    private EditText re_new_top_peak_et;
    /**
     * 替换新表,谷读数
     */
    private EditText re_new_valley_et;
    /**
     * 替换新表,峰读数
     */
    private EditText re_new_peak_et;
    /**
     * 替换新表,平读数
     */
    private EditText re_new_flat_et;
    /**
     * 普通表,报废终止读数
     */
    private EditText scrapMeterReading_et;
    /**
     * 普通表,替换终止读数
     */
    private EditText reOldMeterReading_et;
    /**
     * 普通表,替换起始读数
     */
    private EditText reNewMeterReading_et;

    /**
     * 尖峰平谷表,报废终止旧表尖读数
     */
    private EditText scrap_new_top_peak_et;
    /**
     * 尖峰平谷表,报废终止旧表峰读数
     */
    private EditText scrap_new_peak_et;
    /**
     * 尖峰平谷表,报废终止旧谷读数
     */
    private EditText scrap_new_valley_et;
    /**
     * 尖峰平谷表,报废终止旧平读数
     */
    private EditText scrap_new_flat_et;


    //确定按钮
    private TextView create_fm_createJob;


    /**
     * Sets the keyboard mode so the window pans instead of resizing and the keyboard starts
     * hidden, inflates the layout whose view ids findView looks up, and creates monitorManager,
     * which findView needs to exist.
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        //软键盘弹出时平移界面,进入时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_fm_job_complete);
        monitorManager = new MonitorManager();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mIntentBean = intent.getParcelableExtra(INTENT_DATA);
            // Returning here skips the title, findView and initPhotosView, so none of the reading,
            // memo or photo views are bound for this screen.
            if (mIntentBean == null) {
                return;
            }
            // These three values must be read before findView runs, because findView picks which
            // panel to show from mMeterType and mJobType.
            mMeterType = mIntentBean.getMeterType(); //表类型
            mJobType = mIntentBean.getOrderCategory();  //任务类型
            mJobId = mIntentBean.getOrderId();  //工单ID

        }
        initTitleView("完成工单");
        // findView also binds sta_content_et and sta_tv, which the memo filter and watcher below
        // use, so it has to run first.
        findView();
        // The grid must be found before initPhotosView, which sets the adapter on it.
        mGridPhotos = findViewById(R.id.photos_fm_createjob);
        initPhotosView();


        /**
         * 限制输入框的输入长度为200个字符
         */
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(200);
        InputFilter[] filters = new InputFilter[]{filter};
        sta_content_et.setFilters(filters);
        // Keeps the counter label and mMemo in step with the memo text on every change.
        sta_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "abc" gives length 3 and the label "3/200"; because the length filter
                // caps input at 200 characters, the label cannot go above "200/200".
                int length = s.length();
                sta_tv.setText(length + "/200");

                // mMemo always holds the whole current text, so clearing the field leaves an empty
                // string that submit rejects.
                mMemo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Nothing is loaded here; everything the screen needs comes from the intent bean read in
     * initView.
     */
    @Override
    protected void getData() {

    }

    /**
     * 初始化照片添加的view
     */
    private void initPhotosView() {
        // Starts empty on each creation; photos arrive only through the camera callback,
        // onActivityResult or the SEND_IMG_BEANS event.
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new AttachPhotoAdapter(this, mPhotoList, 3);
        mGridPhotos.setAdapter(mPhotoAdapter);
    }


    /**
     * 设置完工位置,目前为空
     */
    private void setLocatonGps() {
        // Whatever is stored here is stamped on each photo captured afterwards; it is always an
        // empty string.
        mLocationAddress = "";
    }

    @Override
    protected void setListener() {
        // onClick closes the screen when the clicked view's id is back_title.
        mBtnBack.setOnClickListener(this);
        // 监听拍照
        mGridPhotos.setOnItemClickListener((parent, view, position, id) -> {
            whetherAddPhotos(position);
        });
        // Sets mLocationAddress here, before any grid tap can open the camera and copy it into a
        // photo.
        setLocatonGps();
    }

    /**
     * 查找控件,按表类型和任务类型初始化读数输入框
     */
    private void findView() {
        // One filter instance is shared by every reading input on the screen, with 9999999L and 2
        // passed to MyInputFilter. Its callback only shows a toast naming the maximum value.
        final MyInputFilter oldVal = new MyInputFilter(9999999L, 2);
        oldVal.setCallBack(new MyInputFilter.InputFilterCallBack() {
            @Override
            public void callback() {
                showToast("最大可输入限制999999.99");
            }
        });
        // The same one-element array is given to each reading input, replacing any filters those
        // inputs had.
        final InputFilter[] filters = new InputFilter[]{oldVal};
        // Meter type "1" is an ordinary meter with a single total reading; "2" has four rate
        // readings. Any other type wires no panel, so every reading input stays null.
        if ("1".equals(mMeterType)) {
            // Replacement of an ordinary meter shows two inputs: the old meter's closing reading
            // and the new meter's starting reading.
            if (mJobType == 14) {  //普通表更换
                findViewById(R.id.reGeneral_ll).setVisibility(View.VISIBLE);
                reOldMeterReading_et = findViewById(R.id.reOldMeterReading_et);
                reNewMeterReading_et = findViewById(R.id.reNewMeterReading_et);
                reOldMeterReading_et.setFilters(filters);
                reNewMeterReading_et.setFilters(filters);
                // Registering both inputs lets their watchers report status to monitorManager,
                // which the confirm button observes once findView adds it at the end.
                monitorManager.register(reOldMeterReading_et);
                monitorManager.register(reNewMeterReading_et);
                reOldMeterReading_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Status 1 for any non-empty text and 0 for empty: typing "12" reports 1,
                        // and deleting both characters reports 0.
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(reOldMeterReading_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(reOldMeterReading_et, 0);
                        }
                        // After clearing, mPtnum is "" rather than null, and submit's
                        // TextUtils.isEmpty treats both as missing.
                        mPtnum = s.toString(); //旧表截止读数
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                reNewMeterReading_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(reNewMeterReading_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(reNewMeterReading_et, 0);
                        }
                        // mNewptnum is sent as the new meter's starting reading and is only ever
                        // written by this watcher.
                        mNewptnum = s.toString(); //新表起始读数
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (mJobType == 15) {  //截止普通表读数
                // Closing an ordinary meter shows one input, whose text also goes into mPtnum.
                findViewById(R.id.scrapGeneral_ll).setVisibility(View.VISIBLE);
                scrapMeterReading_et = findViewById(R.id.scrapMeterReading_et);
                scrapMeterReading_et.setFilters(filters);
                monitorManager.register(scrapMeterReading_et);
                scrapMeterReading_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Both branches end with mPtnum equal to the current text, so a cleared
                        // input leaves "" and fails the scrap-reading check in submit.
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(scrapMeterReading_et, 1);
                            mPtnum = s.toString(); //普通表截止读数
                        } else {
                            monitorManager.setCurrentStatus(scrapMeterReading_et, 0);
                        }
                        mPtnum = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } else if ("2".equals(mMeterType)) {
            //尖峰平谷表
            if (mJobType == 14) { //尖峰平谷更换
                // Replacement of a four-rate meter shows four old-meter inputs and four new-meter
                // inputs, each given the shared filter.
                findViewById(R.id.reJFGP_ll).setVisibility(View.VISIBLE);
                re_old_top_peak_et = findViewById(R.id.re_old_top_peak_et);
                re_old_peak_et = findViewById(R.id.re_old_peak_et);
                re_old_valley_et = findViewById(R.id.re_old_valley_et);
                re_old_flat_et = findViewById(R.id.re_old_flat_et);

                re_new_top_peak_et = findViewById(R.id.re_new_top_peak_et);
                re_new_peak_et = findViewById(R.id.re_new_peak_et);
                re_new_valley_et = findViewById(R.id.re_new_valley_et);
                re_new_flat_et = findViewById(R.id.re_new_flat_et);

                re_old_top_peak_et.setFilters(filters);
                re_old_peak_et.setFilters(filters);
                re_old_valley_et.setFilters(filters);
                re_old_flat_et.setFilters(filters);

                re_new_top_peak_et.setFilters(filters);
                re_new_peak_et.setFilters(filters);
                re_new_valley_et.setFilters(filters);
                re_new_flat_et.setFilters(filters);

                // All eight inputs are registered so the confirm button's observer sees each of
                // their states.
                monitorManager.register(re_old_top_peak_et);
                monitorManager.register(re_old_peak_et);
                monitorManager.register(re_old_valley_et);
                monitorManager.register(re_old_flat_et);
                monitorManager.register(re_new_top_peak_et);
                monitorManager.register(re_new_peak_et);
                monitorManager.register(re_new_valley_et);
                monitorManager.register(re_new_flat_et);
                // Each old-meter watcher feeds one field: top peak to mJfnum, peak to mFnum,
                // valley to mGnum and flat to mPnum.
                re_old_top_peak_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_old_top_peak_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_old_top_peak_et, 0);
                        }
                        mJfnum = s.toString(); //尖峰
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                re_old_peak_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_old_peak_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_old_peak_et, 0);
                        }
                        mFnum = s.toString(); //峰
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                re_old_valley_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_old_valley_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_old_valley_et, 0);
                        }
                        // The valley input writes mGnum and the flat input below writes mPnum;
                        // submit sends them as valley and flat.
                        mGnum = s.toString(); //谷
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                re_old_flat_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_old_flat_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_old_flat_et, 0);
                        }
                        mPnum = s.toString(); //平
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // The four new-meter watchers write mNewjfnum, mNewfnum, mNewgnum and mNewpnum,
                // which submit requires in full for job type 14.
                re_new_top_peak_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_new_top_peak_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_new_top_peak_et, 0);
                        }
                        mNewjfnum = s.toString(); //新尖峰值
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                re_new_peak_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_new_peak_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_new_peak_et, 0);
                        }
                        mNewfnum = s.toString(); //新峰值
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                re_new_valley_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_new_valley_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_new_valley_et, 0);
                        }
                        mNewgnum = s.toString(); //新谷值
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                re_new_flat_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(re_new_flat_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(re_new_flat_et, 0);
                        }
                        mNewpnum = s.toString(); //新平值
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (mJobType == 15) { //截止尖峰平谷表读数
                // These four scrap inputs write the same mJfnum, mFnum, mGnum and mPnum fields as
                // the replacement's old-meter inputs, and submit sends them as the tip-peak, peak,
                // valley and flat readings.
                findViewById(R.id.scrapJFGP_ll).setVisibility(View.VISIBLE);
                scrap_new_top_peak_et = findViewById(R.id.scrap_new_top_peak_et);
                scrap_new_peak_et = findViewById(R.id.scrap_new_peak_et);
                scrap_new_valley_et = findViewById(R.id.scrap_new_valley_et);
                scrap_new_flat_et = findViewById(R.id.scrap_new_flat_et);

                scrap_new_top_peak_et.setFilters(filters);
                scrap_new_peak_et.setFilters(filters);
                scrap_new_valley_et.setFilters(filters);
                scrap_new_flat_et.setFilters(filters);
                monitorManager.register(scrap_new_top_peak_et);
                monitorManager.register(scrap_new_peak_et);
                monitorManager.register(scrap_new_valley_et);
                monitorManager.register(scrap_new_flat_et);
                scrap_new_top_peak_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(scrap_new_top_peak_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(scrap_new_top_peak_et, 0);
                        }
                        mJfnum = s.toString(); //尖峰
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                scrap_new_peak_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(scrap_new_peak_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(scrap_new_peak_et, 0);
                        }
                        mFnum = s.toString(); //峰
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                scrap_new_valley_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(scrap_new_valley_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(scrap_new_valley_et, 0);
                        }
                        mGnum = s.toString(); //谷
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                scrap_new_flat_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            monitorManager.setCurrentStatus(scrap_new_flat_et, 1);
                        } else {
                            monitorManager.setCurrentStatus(scrap_new_flat_et, 0);
                        }
                        // The flat scrap reading goes to mPnum, which submit passes to setFlatNum.
                        mPnum = s.toString(); //平
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
        // These lookups sit outside every branch, so the memo field, its counter and the confirm
        // button are bound for every meter and job type, including those that show no panel.
        sta_content_et = findViewById(R.id.sta_content_et);
        sta_tv = findViewById(R.id.sta_tv);
        create_fm_createJob = findViewById(R.id.create_fm_createJob);
        create_fm_createJob.setOnClickListener(this);
        // The button is added as an observer only after every input of the chosen panel has been
        // registered.
        monitorManager.addObserver(create_fm_createJob);
    }

    @Override
    public void onClick(View v) {
        // The same listener serves the back button set in setListener and the confirm button set
        // in findView.
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.create_fm_createJob) {
            // Skips submit whenever ButtonUtils.isFastDoubleClick returns true for the confirm
            // button's id.
            if (ButtonUtils.isFastDoubleClick(R.id.create_fm_createJob)) {
                return;
            }
            submit();
        }
    }


    /**
     * 完成工单
     */
    private void submit() {

        // Validation follows the same branches as findView, so only the inputs actually shown are
        // required. The first missing value shows its toast and returns before the button is
        // disabled.
        if ("1".equals(mMeterType)) {
            if (mJobType == 14) {
                if (TextUtils.isEmpty(mPtnum)) {
                    showToast("请输入旧表截止读数");
                    return;
                }
                if (TextUtils.isEmpty(mNewptnum)) {
                    showToast("请输入新表起始读数");
                    return;
                }
            } else if (mJobType == 15) {
                if (TextUtils.isEmpty(mPtnum)) {
                    showToast("请输入报废表截止读数");
                    return;
                }
            }
        } else if ("2".equals(mMeterType)) {
            if (mJobType == 14) {
                // Any one of the four old readings being empty triggers a single toast for the
                // whole old-meter group.
                if (TextUtils.isEmpty(mJfnum) || TextUtils.isEmpty(mFnum)
                        || TextUtils.isEmpty(mGnum) || TextUtils.isEmpty(mPnum)) {
                    showToast("请输入旧表截止读数");
                    return;
                }
                if (TextUtils.isEmpty(mNewjfnum) || TextUtils.isEmpty(mNewfnum)
                        || TextUtils.isEmpty(mNewgnum) || TextUtils.isEmpty(mNewpnum)) {
                    showToast("请输入新表起始读数");
                    return;
                }
            } else if (mJobType == 15) {
                if (TextUtils.isEmpty(mJfnum) || TextUtils.isEmpty(mFnum)
                        || TextUtils.isEmpty(mGnum) || TextUtils.isEmpty(mPnum)) {
                    showToast("请输入表报废截止读数");
                    return;
                }
            }
        }
        //需要验证备注不能为空
        if (TextUtils.isEmpty(mMemo)) {
            showToast("请填写备注信息");
            return;
        }
        // The button is disabled before the request is built. In this class it is re-enabled only
        // by the JOB_OVER_OFFLINE_CALLBACK event, and OVER_JOB closes the screen.
        create_fm_createJob.setEnabled(false);
        // Looks up a stored record for this order id under job type 7; a non-null result is reused
        // as-is, together with whatever request beans it already holds.
        OfflineJobBean offlineBean = OfflineJobManager.getInstance().loadJob(mIntentBean.getOrderId(), 7);
        //获取当前用户
        FmOrderUserBean fmUserBean = FmUserPrefs.getFmUserBean();
        // A new record is created only when none is stored, with the same order id and type 7 that
        // loadJob used.
        if (offlineBean == null) {
            offlineBean = new OfflineJobBean();
            offlineBean.setJobid(mIntentBean.getOrderId());
            offlineBean.setJobcode(mIntentBean.getOrderCode());
            offlineBean.setJobtype(7);
            offlineBean.setTouserid(fmUserBean.getUserId());
        }
        FmOfflineOrderRequestBean offlineOrderRequestBean = offlineBean.getFmOfflineOrderRequestBean();
        // The nested request bean is created only when the record does not already carry one.
        if (offlineOrderRequestBean == null) {
            offlineOrderRequestBean = new FmOfflineOrderRequestBean();
        }
        FmFinishRequestBean fmFinishRequestBean = offlineOrderRequestBean.getFmFinishRequestBean();

        // Only a newly created finish bean receives these fields. A bean taken from a stored
        // record keeps the memo, user and location it already has, while every field set after
        // this block is written on each submit.
        if (fmFinishRequestBean == null) {
            fmFinishRequestBean = new FmFinishRequestBean();

            fmFinishRequestBean.setIsApp(2);
            // Integer.valueOf parses the order id string, so the id must be numeric text.
            fmFinishRequestBean.setOrderId(Integer.valueOf(mIntentBean.getOrderId()));
            fmFinishRequestBean.setOrderReviewMemo(mMemo);
            fmFinishRequestBean.setOrderCategory(mIntentBean.getOrderCategory());
            fmFinishRequestBean.setLocation(mIntentBean.getLocation());
            fmFinishRequestBean.setOrganId(fmUserBean.getOrganId());
            fmFinishRequestBean.setUserId(fmUserBean.getUserId());
            fmFinishRequestBean.setUserName(fmUserBean.getName());
            fmFinishRequestBean.setPhoneNumber(fmUserBean.getPhone());
        }

        //设置完工任务照片
        List<FmFinishRequestBean.AttachFinishListBean> list = new ArrayList<>();
        if (mPhotoList != null && !mPhotoList.isEmpty()) {
            for (AttachBean bean : mPhotoList) {
                FmFinishRequestBean.AttachFinishListBean finishListBean = new FmFinishRequestBean.AttachFinishListBean();
                // Each photo's url, location and capture time are copied across, and every
                // attachment gets adjunct type 1.
                finishListBean.setAdjunctType(1);
                finishListBean.setAdjunctUrl(bean.getUrl());
                finishListBean.setLocation(bean.getLocation());
                finishListBean.setLocationTime(bean.getLocationTime());
                list.add(finishListBean);
            }
        }
        fmFinishRequestBean.setAttachFinishList(list);

        // Meter type "1" becomes 1 and "2" becomes 2; the old and new meter codes and ids come
        // straight from the intent bean.
        fmFinishRequestBean.setMeterType(Integer.valueOf(mMeterType)); //表类型
        fmFinishRequestBean.setMeterCode(mIntentBean.getMeterCode()); //旧表编号
        fmFinishRequestBean.setNewMeterCode(mIntentBean.getMeterNewCode()); //新表编号
        fmFinishRequestBean.setTargetId(mIntentBean.getTargetId()); // 目标id
        fmFinishRequestBean.setNewEquipmentId(mIntentBean.getNewEquipmentId());//新表设备id

        //普通表
        fmFinishRequestBean.setOrdinaryNum(mPtnum); //普通表截止总读数,脉冲
        fmFinishRequestBean.setNewOrdinaryNum(mNewptnum); //新表起始读数

        //尖峰平谷表
        fmFinishRequestBean.setTipPeakNum(mJfnum); //旧/旧表报废尖值,脉冲
        fmFinishRequestBean.setPeakNum(mFnum); //峰值,脉冲
        fmFinishRequestBean.setValleyNum(mGnum); //谷值,脉冲
        fmFinishRequestBean.setFlatNum(mPnum); //平值,脉冲
        fmFinishRequestBean.setNewTipPeakNum(mNewjfnum); //新尖峰止值,脉冲
        fmFinishRequestBean.setNewPeakNum(mNewfnum); //新峰止值,脉冲
        fmFinishRequestBean.setNewFlatNum(mNewpnum); //新平止值,脉冲
        fmFinishRequestBean.setNewValleyNum(mNewgnum); //新谷止值,脉冲

        // The completion time is taken at the moment of submit, not when the screen opened.
        fmFinishRequestBean.setLocationTime(TimeUtils.getTimeTamp()); //完工时间
        // The finished bean is nested back into the request bean, and the request bean into the
        // record, before the record is handed off.
        offlineOrderRequestBean.setFmFinishRequestBean(fmFinishRequestBean);
        offlineBean.setFmOfflineOrderRequestBean(offlineOrderRequestBean);
        // Passes the assembled record, false and 3 to FmFinishSubmitTask and commits it; the
        // confirm button stays disabled until onEventBusListener re-enables it or closes the
        // screen.
        new FmFinishSubmitTask(this, offlineBean, false, 3).commit();
    }


    /**
     * 是否添加图片,还是查看图片
     *
     * @param position
     */
    private void whetherAddPhotos(int position) {
        // A position inside the list opens the preview; any other position opens the camera. With
        // two photos, positions 0 and 1 preview and position 2 opens the camera.
        if (!CollectionUtils.isEmpty(mPhotoList) && mPhotoList.size() > position) {
            // The preview receives the whole photo list, the tapped position and true.
            ImagePreviewActivity2.startActivity(mContext, mPhotoList, position, true);
        } else {
            PhotoManager.getInstance().openCamera(this, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryError(int code, String msg) {
                    // Camera errors are only logged; the photo list and grid stay unchanged.
                    LogUtil.d("====onGalleryError===" + msg);
                }

                @Override
                public void onGalleryPhotos(List<String> photoList, boolean isTakePhoto) {
                    // Each returned path becomes an AttachBean stamped with the current time,
                    // attach type 1 and mLocationAddress, and is appended after any existing
                    // photos.
                    if (!CollectionUtils.isEmpty(photoList)) {
                        for (String url : photoList) {
                            AttachBean attachBean = new AttachBean();
                            attachBean.setLocationTime(TimeUtils.getTimeTamp());
                            attachBean.setAttachType(1);  //拍照
                            attachBean.setLocation(mLocationAddress);
                            attachBean.setUrl(url);
                            mPhotoList.add(attachBean);
                        }
                        // One refresh after the whole batch updates the grid for all new photos at
                        // once.
                        mPhotoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data and REQUEST_CODE_PICTURE reach the list; their
        // "photos" extra is appended, and a missing or empty extra changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_PICTURE) {
                ArrayList<AttachBean> parcelableArrayListExtra = data.getParcelableArrayListExtra("photos");
                if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
                    mPhotoList.addAll(parcelableArrayListExtra);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // StatService.onResume here and StatService.onPause below pair up around each visible
        // period of the screen.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // A null event is ignored; any type without a case below falls through to default and does
        // nothing.
        if (eventAction == null) return;
        switch (eventAction.getType()) {
            case OVER_JOB:
                // OVER_JOB closes this screen.
                finish();
                break;
            case JOB_OVER_OFFLINE_CALLBACK:
                // Re-enables the confirm button that submit disabled, so the user can try again.
                create_fm_createJob.setEnabled(true);
                break;
            case SEND_IMG_BEANS:
                // The unchecked cast requires getData1 to hold an ArrayList of AttachBean. The
                // list is cleared and refilled in place, so a null payload leaves it empty.
                ArrayList<AttachBean> arrayList = (ArrayList<AttachBean>) eventAction.getData1();
                mPhotoList.clear();
                if (arrayList != null)
                    mPhotoList.addAll(arrayList);
                mPhotoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Only the base class cleanup runs; this class releases nothing of its own.
        super.onDestroy();
    }
}
