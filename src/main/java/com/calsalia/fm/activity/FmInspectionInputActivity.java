/*
 * Lets a user fill in the inspection items of one plan-order item, plus a material memo and a
 * material price, and keeps the answers in an offline file. getData reads the item from the
 * launching intent. compareCacheData then either restores a cached JSON copy of it or clears its
 * answer fields. addInspectionItem builds one input row per inspection item according to its type.
 * Text watchers, the camera callback and the option popup write every change straight into the
 * shared itemDtoListBean and its inspection items. saveData serializes that whole bean to the same
 * file that compareCacheData reads, so reopening the item shows the saved answers.
 */
package com.calsalia.fm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.PhotoAdapterNew;
import com.calsalia.fm.bean.fmbean.FmInspectionOptionCheckBean;
import com.calsalia.fm.bean.fmbean.FmJobDetailBean;
import com.calsalia.fm.offline2.OfflineFileHelper;
import com.calsalia.fm.utils.DecimalInputFilter;
import com.calsalia.fm.widget.FmPlanOrderInspectionCheckWindow;
import com.calsalia.fm.widget.ScrollableEditText;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.inputFilter.MyInputFilter;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检项录入页面
 */

public class FmInspectionInputActivity extends QdBaseActivity implements View.OnClickListener {


    private RelativeLayout mRlLayoutContainer;
    private LinearLayout mLlInspectionContainer;
    private EditText mEtMaterielMemo;
    private EditText mEtMaterielPrice;
    private TextView mSaveBtn;

    /**
     * Kept in a field so onDestroy can dismiss a popup that is still showing; showOptionCheckPW
     * replaces it with a new window on each tap.
     */
    private FmPlanOrderInspectionCheckWindow fmPlanOrderInspectionCheckWindow;
    private ArrayList<AttachBean> mPhotoList;
    private String mLocationAddress;
    private Intent mIntent;
    private MyInputFilter inputFilter;//输入框输入过滤器，是否是小数点，小数点后几位小数
    /**
     * Shared state: every watcher and callback in this activity writes into this bean or its
     * inspection items, and saveData serializes it as a whole.
     */
    FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemDtoListBean;//耗材和巡检项数据


    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.fm_plan_order_inspection_title));
        mRlLayoutContainer = (RelativeLayout) findViewById(R.id.rl_layout_container);
        mLlInspectionContainer = (LinearLayout) findViewById(R.id.ll_inspection_container);
        mEtMaterielMemo = (EditText) findViewById(R.id.et_materiel_memo);
        mEtMaterielPrice = (EditText) findViewById(R.id.et_materiel_price);
        mSaveBtn = (TextView) findViewById(R.id.tv_list_inspection_save);
        // This one filter instance is shared by every number-entry row that addInspectionItem
        // creates; its callback shows the decimal-limit toast.
        inputFilter = new MyInputFilter(Integer.MAX_VALUE, 2);//输入框输入过滤器
        inputFilter.setCallBack(new MyInputFilter.InputFilterCallBack() {
            @Override
            public void callback() {
                ToastUtil.show(mContext, Util.getString(R.string.fm_plan_order_inspection_et_number_decimal_limit));
            }
        });
        mEtMaterielMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//耗材备注赋值
                // The memo is stored trimmed, so leading and trailing spaces never reach the bean
                // or the cache.
                String text = s.toString().trim();
                if (null != itemDtoListBean) {
                    itemDtoListBean.setMaterielMemo(text);
                }
            }
        });
        mEtMaterielPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//耗材金额赋值
                try {
                    // An empty field stores 0. Text that cannot be parsed, such as a lone ".",
                    // throws NumberFormatException; the catch only logs it, so the bean keeps the
                    // last price that parsed.
                    double d = !TextUtils.isEmpty(s.toString().trim()) ? Double.parseDouble(s.toString().trim()) : 0;
                    if (null != itemDtoListBean) {
                        itemDtoListBean.setMaterielPrice(d);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.d("===物料金额解析出错===" + s.toString().trim());
                }
            }
        });

        // setFilters replaces any filters the layout defined, leaving only DecimalInputFilter on
        // the price field.
        mEtMaterielPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newfm_inspection_input);
    }

    @Override
    protected void getData() {
        mIntent = getIntent();
        if (null != mIntent) {
            // If the "planOrderItem" extra is missing, this yields null and the method returns
            // without drawing any rows.
            itemDtoListBean = mIntent.getParcelableExtra("planOrderItem");
        } else {
            return;
        }
        //巡检项数据展示
        if (null != itemDtoListBean) {
            if (!CollectionUtils.isEmpty(itemDtoListBean.getInspectionItemDtoList())) {
                // Runs before the loop because it may replace the inspection list with the cached
                // one. It also writes into mEtMaterielMemo and mEtMaterielPrice, so initView must
                // already have run.
                compareCacheData(itemDtoListBean);

                // Calls getInspectionItemDtoList again, so the rows show the list left by
                // compareCacheData, whether that is the cached list or the reset one.
                for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean item : itemDtoListBean.getInspectionItemDtoList()) {
                    if (null != item) {
                        addInspectionItem(item.getItemType(), item);
                    }
                }
            }
        } else {
            return;
        }

    }

    /**
     * @param cacheItemBean //缓存比对
     */
    private void compareCacheData(FmJobDetailBean.DetailDtoBean.ItemDtoListBean cacheItemBean) {
        // Uses the folder "fm/offline/planorder" and the item id as the file name, the same key
        // that saveData writes, so a saved item is found here on its next open.
        String cacheData = OfflineFileHelper.readOfflineFile("fm/offline/planorder", String.valueOf(cacheItemBean.getId()));
        if (!TextUtils.isEmpty(cacheData)) {
            FmJobDetailBean.DetailDtoBean.ItemDtoListBean itemBean = JSON.parseObject(cacheData, FmJobDetailBean.DetailDtoBean.ItemDtoListBean.class);
            if (null != itemBean) {
                mEtMaterielMemo.setText(itemBean.getMaterielMemo());
                mEtMaterielPrice.setText(itemBean.getMaterielPrice() + "");
                // Only the memo, the price and the inspection list come from the cache; the other
                // fields of the passed bean keep the values from the intent. The memo and price
                // reach the bean through the edit-text watchers.
                cacheItemBean.setInspectionItemDtoList(itemBean.getInspectionItemDtoList());
            }

        } else {
            //当前计划单没有缓存数据，初始化录入的数据
            mEtMaterielMemo.setText("");
            mEtMaterielPrice.setText("");

            // With no cache, each item's answers are cleared. The incoming optionCheck is moved
            // into optionCheckOriginal before it is emptied, so optionCheck holds only what the
            // user picks while the received value is still kept.
            for (FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean inspectionItem : cacheItemBean.getInspectionItemDtoList()) {
                if (null != inspectionItem) {
                    inspectionItem.setItemContent("");
                    inspectionItem.setOptionCheckOriginal(inspectionItem.getOptionCheck());
                    inspectionItem.setOptionCheck("");


                }
            }
        }
    }

    /**
     * 根据巡检项类型巡检项集合设置巡检项界面
     *
     * @param type :1-拍照，2-文字，3-大段文字，4-数字录入，5-单选，6-多选
     */
    private void addInspectionItem(int type, FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean inspectionItem) {
        // The type values follow the javadoc above: 4 is number entry, 5 and 6 are options, 1 is
        // photo, and 2 and 3 are text. Any other type adds no row.
        if (4 == type) {//巡检项录入类型4-数字录入
            View llNewTableEditText = View.inflate(mContext, R.layout.fm_new_table_with_text, null);
            EditText labelEt = (EditText) llNewTableEditText.findViewById(R.id.label_et);
            TextView title = (TextView) llNewTableEditText.findViewById(R.id.title_tv);
            TextView tvContentCount = (TextView) llNewTableEditText.findViewById(R.id.tv_content_count);
            tvContentCount.setVisibility(View.GONE);
            // Asks for a numeric keyboard that allows a decimal point. The shared inputFilter then
            // limits what can be typed.
            labelEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            labelEt.setFilters(new InputFilter[]{inputFilter});
            mLlInspectionContainer.addView(llNewTableEditText);
            // An itemNum of 0 is treated as "not entered", so the field starts empty instead of
            // showing 0.
            if (0 != inspectionItem.getItemNum()) {
                labelEt.setText(inspectionItem.getItemNum() + "");
            }
            // The title is the item code formatted into the step-tip string, followed by the item
            // description. The other row types build their titles the same way.
            title.setText(String.format(Util.getString(R.string.fm_plan_order_inspection_item_step_tip), inspectionItem.getItemCode()) + inspectionItem.getItemDescription());
            labelEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field does not reset itemNum, so the last accepted number stays
                    // in the bean.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            double enteredNumber = Double.parseDouble(s.toString());
                            // Values outside the thresholds only show a toast and are not stored.
                            // Each keystroke is checked, so with a lower bound of 10, typing "5"
                            // on the way to "50" shows the below-limit toast. "50" is then stored,
                            // provided the upper bound is at least 50.
                            if (enteredNumber > inspectionItem.getThresholdUpper()) {
                                ToastUtil.show(mContext, String.format(StringUtils.getString(R.string.fm_plan_order_edit_meter_number_over_thresholdupper), inspectionItem.getThresholdUpper()));
                            } else if (enteredNumber < inspectionItem.getThresholdLower()) {
                                ToastUtil.show(mContext, String.format(StringUtils.getString(R.string.fm_plan_order_edit_meter_number_below_thresholdLower), inspectionItem.getThresholdLower()));
                            } else {
                                inspectionItem.setItemNum(enteredNumber);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else if (5 == type || 6 == type) {//5-单项/6-多项选择
            // Single choice (5) and multiple choice (6) share one layout. They differ in which
            // field is shown and which field the popup writes.
            View optionCheckView = View.inflate(mContext, R.layout.fm_plan_order_inspection_option_check_layout, null);
            TextView mTvTitle = optionCheckView.findViewById(R.id.tv_title);
            TextView mTvContentChecked = optionCheckView.findViewById(R.id.tv_option_check);

            mTvTitle.setText(String.format(Util.getString(R.string.fm_plan_order_inspection_item_step_tip), inspectionItem.getItemCode()) + inspectionItem.getItemDescription());
            // A single-choice answer is kept in itemContent, while a multiple-choice answer is
            // kept in optionCheck (below). showOptionCheckPW writes to the same fields.
            if (5 == type && !TextUtils.isEmpty(inspectionItem.getItemContent())) {//单选回显

                mTvContentChecked.setText(inspectionItem.getItemContent());
            }

            if (6 == type && !TextUtils.isEmpty(inspectionItem.getOptionCheck())) {//多选回显

                mTvContentChecked.setText(inspectionItem.getOptionCheck());
            }
            mTvContentChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row type fixes the mode: type 5 opens the popup in single-choice mode,
                    // and type 6 in multiple-choice mode.
                    showOptionCheckPW(mTvContentChecked, 5 == type, inspectionItem);
                }
            });
            mLlInspectionContainer.addView(optionCheckView);
        } else if (1 == type) {//1-拍照
            View llNewTablePhoto = View.inflate(mContext, R.layout.fm_new_table_with_photo, null);
            TextView title = (TextView) llNewTablePhoto.findViewById(R.id.title_tv);
            MyGridView rvPhoto = (MyGridView) llNewTablePhoto.findViewById(R.id.mgv_photo);
            mLlInspectionContainer.addView(llNewTablePhoto);
            if (null != inspectionItem) {
                title.setText(String.format(Util.getString(R.string.fm_plan_order_inspection_item_step_tip), inspectionItem.getItemCode()) + inspectionItem.getItemDescription());
                // The adapter gets the item's own imageAttachList. Appending to that list and then
                // calling notifyDataSetChanged is enough to refresh the grid.
                PhotoAdapterNew infoApprovePhotoAdapter = new PhotoAdapterNew(mContext, inspectionItem.imageAttachList, 3, true);
                rvPhoto.setAdapter(infoApprovePhotoAdapter);
                rvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A position inside the photo list opens the preview; any other position
                        // opens the camera. For example, with 2 photos, taps at 0 or 1 preview,
                        // and a tap at 2 opens the camera.
                        if (!CollectionUtils.isEmpty(inspectionItem.imageAttachList)  && inspectionItem.imageAttachList.size() > i) {//点击图片进行预览
                            ArrayList<String> imageList = new ArrayList<>();
                            // The preview gets the URLs of all photos and starts at the tapped
                            // index.
                            for (AttachBean bean : inspectionItem.imageAttachList) {
                                imageList.add(bean.getUrl());
                            }
                            ImagePreviewActivity.startActivity(mContext, imageList, i, false);
                        } else {//打开相机
                            PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {

                                @Override
                                public void onGalleryPhotos(List<String> urlList, boolean isOriginPhoto) {
                                    ArrayList<AttachBean> inspectionItemPhotoList = new ArrayList<>();
                                    if (!CollectionUtils.isEmpty(urlList)) {
                                        AttachBean attachBean = new AttachBean();
                                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                                        attachBean.setAttachType(1);
                                        // Only the first returned URL is used. It is stored as
                                        // attach type 1 with the current timestamp.
                                        attachBean.setUrl(urlList.get(0));
                                        inspectionItemPhotoList.add(attachBean);
                                        inspectionItem.imageAttachList.addAll(inspectionItemPhotoList);
                                        infoApprovePhotoAdapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onGalleryError(int what, String msg) {
                                    LogUtil.d("====onGalleryError===" + msg);

                                }
                            });
                        }
                    }
                });
            }
        } else if (2 == type || 3 == type) {//巡检项录入类型3-长文本 2-短文本 ：添加巡检标题  录入框
            // Short text (2) and long text (3) share one layout with a visible character counter;
            // only the line settings and the limits differ.
            View llNewTableEditText = View.inflate(mContext, R.layout.fm_new_table_with_text, null);
            ScrollableEditText labelEt = (ScrollableEditText) llNewTableEditText.findViewById(R.id.label_et);
            TextView title = (TextView) llNewTableEditText.findViewById(R.id.title_tv);
            TextView tvContentCount = (TextView) llNewTableEditText.findViewById(R.id.tv_content_count);
            tvContentCount.setVisibility(View.VISIBLE);
            mLlInspectionContainer.addView(llNewTableEditText);

            // Shows the current answer, which is either restored from the cache or the "" left by
            // the reset in compareCacheData.
            labelEt.setText(inspectionItem.getItemContent());
            title.setText(String.format(Util.getString(R.string.fm_plan_order_inspection_item_step_tip), inspectionItem.getItemCode()) + inspectionItem.getItemDescription());
            if (2 == type) {//短文本
                labelEt.setLines(2);
                // LengthFilter stops input at 20 characters, so the toast in the watcher fires
                // once the limit is reached, not after it is passed.
                labelEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                tvContentCount.setText(inspectionItem.getItemContent().length() + "/20");

            } else {//长文本
                // Long text allows 150 characters in a fixed four-line box, with the text aligned
                // to the top.
                labelEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
                labelEt.setSingleLine(false);
                labelEt.setMinLines(4);
                labelEt.setMaxLines(4);
                tvContentCount.setText(inspectionItem.getItemContent().length() + "/150");
                labelEt.setGravity(Gravity.TOP);
            }
            labelEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The untrimmed text is stored. The trimmed copy below is used only for the
                    // counter and the limit toast, so trailing spaces are not counted there.
                    if (TextUtils.isEmpty(s)) {
                        inspectionItem.setItemContent("");
                    } else {
                        inspectionItem.setItemContent(s.toString());
                    }
                    String text = s.toString().trim();
                    if (2 == type) {//短文本
                        tvContentCount.setText(text.length() + "/20");
                        // The check uses >=, so reaching exactly 20 characters already shows the
                        // over-limit toast.
                        if (text.length() >= 20) {
                            ToastUtil.show(mContext, StringUtils.getString(R.string.fm_et_content_over_limit));
                        }
                    } else {
                        tvContentCount.setText(text.length() + "/150");
                        if (text.length() >= 150) {
                            ToastUtil.show(mContext, StringUtils.getString(R.string.fm_et_content_over_limit));
                        }
                    }

                }
            });
        }
    }


    /**
     * Hides the soft keyboard before the popup opens. On confirmation, the listener writes the
     * chosen option names into the item and into the tapped TextView.
     */
    private void showOptionCheckPW(TextView anchorView, boolean isSingleChoice, FmJobDetailBean.DetailDtoBean.ItemDtoListBean.InspectionItemDtoListBean inspectionItem) {
        KeyBoardUtil.hideKeyBoard(mContext, mContext.getCurrentFocus());
        fmPlanOrderInspectionCheckWindow = new FmPlanOrderInspectionCheckWindow(mContext, anchorView, isSingleChoice, inspectionItem, new FmPlanOrderInspectionCheckWindow.OnOptionsConfirmedListener() {
            @Override
            public void onOptionsConfirmed(TextView anchorView, boolean isSingleChoice, ArrayList<FmInspectionOptionCheckBean> optionCheckList) {
                // An empty confirmation returns early, so the previous answer and label stay
                // unchanged.
                if (CollectionUtils.isEmpty(optionCheckList)) {
                    return;
                }
                LogUtil.d(isSingleChoice + "====singleChoice===optionCheckList========" + optionCheckList.toString());

                if (isSingleChoice) {//单选
                    // In single-choice mode only the first confirmed option is used; its name goes
                    // into itemContent.
                    inspectionItem.setItemContent(optionCheckList.get(0).getOptionName());
                    anchorView.setText(optionCheckList.get(0).getOptionName());
                } else {//多选

                    // Despite its name, this builds a string of option names. For A and B it
                    // builds "A;B;", and deleteCharAt removes the trailing ";" to give "A;B". The
                    // list is never empty here because of the check above.
                    StringBuilder selectedOptionIds = new StringBuilder();
                    for (FmInspectionOptionCheckBean optionItem : optionCheckList) {
                        selectedOptionIds.append(optionItem.getOptionName());
                        selectedOptionIds.append(";");
                    }
                    selectedOptionIds.deleteCharAt(selectedOptionIds.length() - 1);
                    inspectionItem.setOptionCheck(selectedOptionIds.toString());//选择选项赋值
                    anchorView.setText(selectedOptionIds.toString());
                }
            }
        });
        // Shows or hides the popup using mRlLayoutContainer.
        fmPlanOrderInspectionCheckWindow.toggle(mRlLayoutContainer);
    }


    @Override
    protected void setListener() {
        // mBtnBack is set up by the base activity. Both buttons send their clicks to onClick
        // below.
        mBtnBack.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
    }

    /**
     * Without a bean there is nothing to save. Otherwise the whole bean, with its inspection items
     * and photo lists, is serialized, and the cache file for its id is overwritten.
     */
    private void saveData() {
        if (null == itemDtoListBean) {
            return;
        }
        String result = JSON.toJSONString(itemDtoListBean);
        boolean saveResult = OfflineFileHelper.writeOfflineFile("fm/offline/planorder", itemDtoListBean.getId() + "", result);
        // The toast appears only on success; a failed write shows nothing.
        if (saveResult) {
            showToast(StringUtils.getString(R.string.fm_plan_order_cache_save_success));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still showing so that it does not outlive the activity.
        if (null != fmPlanOrderInspectionCheckWindow && fmPlanOrderInspectionCheckWindow.isShowing()) {
            fmPlanOrderInspectionCheckWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are made as a pair, one in each lifecycle
        // callback.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title back button saves before finishing, so answers persist even if the save button
        // was never tapped.
        if (id == R.id.back_title) {// 回退
            saveData();
            finish();
        } else if (id == R.id.tv_list_inspection_save) {//保存数据
            saveData();
        }

    }


}
