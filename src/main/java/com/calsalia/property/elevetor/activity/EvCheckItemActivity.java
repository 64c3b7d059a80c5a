/*
 * Shows the inspection items of one elevator order as a column of input cards, one card per item,
 * built by item type: a photo grid, a text or number field, or a yes/no or multi-choice picker.
 * Answers come from an offline cache file keyed by the order id when one exists. Otherwise they
 * come from the intent extras with their answers cleared. Every card listener writes straight into
 * the shared item objects in mOrderLiftInspectionItemVos, and setAlert and checkIsOver read those
 * same objects to flag the first unanswered item and work out completeness. Back, temporary save
 * and finish each write the whole list back to the cache. Finish also packs a JSON copy into an
 * offline job of type 3 for OfflineJobSubmitter when nothing is flagged, and the submit events on
 * the event bus then open the maintenance completion screen.
 */
package com.calsalia.property.elevetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.property.R;
import com.calsalia.property.business.offline.bean.EvOfflineJobBean;
import com.calsalia.property.business.offline.bean.OfflineJobBean;
import com.calsalia.property.business.offline.webrequest.OfflineJobManager;
import com.calsalia.property.business.offline.webrequest.OfflineJobSubmitter;
import com.calsalia.property.crm.adapter.PhotoAdapterNew2;
import com.calsalia.property.elevator.storage.OfflineFileUtils;
import com.calsalia.property.helper.common.AnimationEvent;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.elevetor.bean.EvCheckItemRequestBean;
import com.calsalia.property.elevetor.bean.EvCheckItemToReportBean;
import com.calsalia.property.elevetor.bean.EvInspectionOptionCheckBean;
import com.calsalia.property.elevetor.bean.EvJobIntentBean;
import com.calsalia.property.elevetor.bean.OrderLiftInspectionItemVo;
import com.calsalia.property.framwork.widget.EvPlanOrderInspectionCheckWindow;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity2;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.inputFilter.MyInputFilter;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.offline.bean.AttachBean;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.ScrollableEditText;
import com.selvevio.plugin.common.library.widget.SwitchButton;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.log.LogUtil;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.selvevio.sdk.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

//巡检点列表
public class EvCheckItemActivity extends QdBaseActivity implements View.OnClickListener
{
    /**
     * Working item list; the card listeners change these objects in place, so saving, validation
     * and submission always see the latest input without reading the views.
     */
    private List<OrderLiftInspectionItemVo> mOrderLiftInspectionItemVos = new ArrayList<>();
    private LinearLayout mParentLayout;
    private TextView mTemporaryBtn, mFinishBtn, mCreateReport;
    /**
     * Handed unchanged to the job creation screen when the user confirms creating a report.
     */
    private EvCheckItemToReportBean mToReportBean;
    /**
     * One filter instance shared by every number field; whenever it calls back, a toast about the
     * decimal limit is shown.
     */
    private MyInputFilter inputFilter;
    /**
     * Stamped on each new photo attachment; setLocatonGps sets it to an empty string.
     */
    private String mLocationAddress = "";

    private EvJobIntentBean mJobIntentBean;
    /**
     * Alert banner that is animated when finish finds an unanswered item.
     */
    private RelativeLayout mLayoutAlert;
    private String mOrderCode;
    /**
     * Defaults to 0 when the extra is absent; it names the cache file and serves as the offline
     * job id.
     */
    private int mOrderId;
    /**
     * Written by checkIsOver: true when every checked item has an answer or when the list is
     * empty.
     */
    private boolean mIsOver;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_ev_check_item);
        initTitleView(getResources().getString(R.string.ev_check_item_string));
        ArrayList<OrderLiftInspectionItemVo> list = getIntent().getParcelableArrayListExtra("checkItem");
        mToReportBean = getIntent().getParcelableExtra("reportBean");
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mOrderCode = getIntent().getStringExtra("orderCode");
        mJobIntentBean = getIntent().getParcelableExtra("evJobIntentBean");
        // The intent list is copied through ListUtil.deepCopy before cached answers are merged
        // into the working list.
        mOrderLiftInspectionItemVos.addAll(ListUtil.deepCopy(list));
        // Runs after mOrderId is read, because the cache file it looks up is named by the order
        // id.
        compareCacheData(mOrderLiftInspectionItemVos);
    }

    @Override
    protected void initView() {

        mParentLayout = findViewById(R.id.check_item_layout);
        mTemporaryBtn = findViewById(R.id.tv_list_temporary_storage);
        mFinishBtn = findViewById(R.id.tv_list_ev_check_finish);
        mLayoutAlert = findViewById(R.id.rl_ev_inspection_new_alert);
        mCreateReport = findViewById(R.id.tv_list_createReport);
        // The two limits are passed as shown; the callback only shows the toast and does not
        // change the text.
        inputFilter = new MyInputFilter(Integer.MAX_VALUE, 2);
        inputFilter.setCallBack(new MyInputFilter.InputFilterCallBack() {
            @Override
            public void callback() {

                ToastUtil.show(mContext, Util.getString(R.string.ev_plan_order_inspection_et_number_decimal_limit));
            }
        });
    }

    @Override
    protected void setListener() {

        mTemporaryBtn.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
        mCreateReport.setOnClickListener(this);
        // Going back through the title bar saves silently (no toast) before closing, the same as
        // the hardware back key in onKeyDown.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doCheckSave(false);
                finish();
            }
        });
        setLocatonGps();
    }

    @Override
    protected void getData() {

        initItemLayout(mOrderLiftInspectionItemVos);
    }

    @Override
    protected void onEventBusListener(EventAction eventAction) {
        // Both submission events open the maintenance completion screen for mJobIntentBean when
        // getIntent returns one, and then close this screen either way; only the callback event
        // re-enables the finish button.
        switch (eventAction.getType()) {
            case EV_CHECK_ITEM_SUBMIT_CALLBACK: {
                Intent intent = EvJoboverMaintainActivity.getIntent(mContext, mJobIntentBean);
                mFinishBtn.setEnabled(true);
                if (null != intent) {
                    startActivity(intent);
                }
                finish();
                break;
            }
            case EV_CHECK_ITEM_SUCESS: {
                Intent intent = EvJoboverMaintainActivity.getIntent(mContext, mJobIntentBean);
                if (null != intent) {
                    startActivity(intent);
                }
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The location is never filled in here, so every photo attachment carries an empty location
     * string.
     */
    private void setLocatonGps() {

        mLocationAddress = "";
    }

    /**
     * With a cached file, the parsed list replaces the intent items entirely, and checkIsOver
     * refreshes mIsOver from it. Without one, each intent item starts unanswered: its content is
     * blanked, and its optionCheck is moved into optionCheckOriginal and then cleared. For
     * example, an item with optionCheck "A,B" ends with optionCheckOriginal "A,B" and optionCheck
     * "".
     */
    private void compareCacheData(List<OrderLiftInspectionItemVo> data) {

        // Directory "crm/ev/check_item" with the order id as file name, for example "57" for order
        // 57; doSaveData writes the same pair.
        String res = ((OfflineFileUtils.readOfflineFile("crm/ev/check_item", mOrderId + ""))); // 巡检点缓存
        if (!TextUtils.isEmpty(res)) {
            List<OrderLiftInspectionItemVo> orderLiftInspectionItemVos = JSON.parseArray(res, OrderLiftInspectionItemVo.class);
            checkIsOver(orderLiftInspectionItemVos);
            data.clear();
            data.addAll(orderLiftInspectionItemVos);
        } else {
            if (null != data) {
                for (OrderLiftInspectionItemVo vo : data) {
                    vo.setItemContent("");
                    vo.setOptionCheckOriginal(vo.getOptionCheck());
                    vo.setOptionCheck("");
                }
            }
        }
    }

    /**
     * Hides the create-order row on every card.
     */
    private void setCreateOrderView(LinearLayout ll, int totalSize, int index) {
        ll.setVisibility(View.GONE);
    }

    /**
     * The last item gets a bottom-rounded shadow and every other item gets only side shadows, so
     * the cards read as one panel. With three items, indexes 0 and 1 get the side shape and index
     * 2 gets the bottom shape.
     */
    private void setShadowBackground(LinearLayout ll, int totalSize, int index) {
        if (index == (totalSize - 1)) {
            ll.setBackgroundResource(R.drawable.shape_shadow_bg_f5f8fb_bottom_corner_4);
        } else {
            ll.setBackgroundResource(R.drawable.shape_shadow_bg_c_f5f8fb_left_right);
        }
    }

    private void setRedAlert(TextView textView, OrderLiftInspectionItemVo vo) {
        // Both branches build the same text, the formatted step tip with the item code followed by
        // the description; only the colour depends on the flag set by setAlert.
        if (vo.isredalert()) {
            textView.setText(String.format(Util.getString(R.string.ev_plan_order_inspection_item_step_tip), vo.getItemCode()) + vo.getItemDescription());
            textView.setTextColor(mContext.getResources().getColor(R.color.cFF0000));
        } else {
            textView.setText(String.format(Util.getString(R.string.ev_plan_order_inspection_item_step_tip), vo.getItemCode()) + vo.getItemDescription());
            textView.setTextColor(mContext.getResources().getColor(R.color.c3));
        }
    }

    /**
     * Cards are appended to mParentLayout in list order. Types 2 and 3 are text, 4 is number, 5
     * and 6 are choices, and 1 is photos. Any other type adds no card but still advances i, so the
     * last-card background follows the list size rather than the number of cards shown.
     */
    private void initItemLayout(List<OrderLiftInspectionItemVo> data) {

        int i = 0;
        for (OrderLiftInspectionItemVo vo : data) {
            switch (vo.getItemType()) {
                case 1:
                    View photoView = LayoutInflater.from(this).inflate(R.layout.ev_common_take_photo, null, false);
                    LinearLayout photoLl = photoView.findViewById(R.id.ev_common_take_photo_ll);
                    LinearLayout photoCreateOrderLl = photoView.findViewById(R.id.ev_common_take_photo_layout_create_order);
                    TextView photoTitleTv = photoView.findViewById(R.id.ev_common_take_photo_title_tv);
                    MyGridView photoGridView = photoView.findViewById(R.id.ev_common_take_photo_gv);
                    setShadowBackground(photoLl, data.size(), i);
                    setCreateOrderView(photoCreateOrderLl, data.size(), i);
                    setRedAlert(photoTitleTv, vo);
                    bindPhotoHolderData(photoGridView, vo);
                    mParentLayout.addView(photoView);
                    break;
                case 2:
                case 3:
                case 4:
                    View multilineView = LayoutInflater.from(this).inflate(R.layout.ev_common_multiline_text, null, false);
                    LinearLayout multilineLl = multilineView.findViewById(R.id.ll_fm_inspection_text_ll);
                    LinearLayout multilineCreateOrderLl = multilineView.findViewById(R.id.ll_layout_create_order);
                    TextView multilineTitleTv = multilineView.findViewById(R.id.title_tv);
                    setShadowBackground(multilineLl, data.size(), i);
                    setCreateOrderView(multilineCreateOrderLl, data.size(), i);
                    setRedAlert(multilineTitleTv, vo);
                    bindNumberHolderData(vo.getItemType(), multilineLl, vo);
                    mParentLayout.addView(multilineView);
                    break;
                case 5:
                case 6:
                    View checkView = LayoutInflater.from(this).inflate(R.layout.ev_common_choose, null, false);
                    LinearLayout checkLl = checkView.findViewById(R.id.ev_common_choose_check_ll);
                    LinearLayout checkCreateOrderLl = checkView.findViewById(R.id.ev_common_choose_layout_create_order);
                    TextView checkTitle = checkView.findViewById(R.id.ev_common_choose_title);
                    setShadowBackground(checkLl, data.size(), i);
                    setCreateOrderView(checkCreateOrderLl, data.size(), i);
                    setRedAlert(checkTitle, vo);
                    bindCheckHolderData(vo.getItemType(), checkLl, vo);
                    mParentLayout.addView(checkView);
                    break;
                default:
                    break;
            }
            // Incremented for every item, whatever its type, so i stays equal to the item's
            // position in data.
            i++;
        }
    }

    private void bindPhotoHolderData(MyGridView gridView, OrderLiftInspectionItemVo vo) {

        if (null != vo) {

            // The adapter shows vo.imageAttchList itself, so photos added to that list in
            // openCamera appear after notifyDataSetChanged.
            final PhotoAdapterNew2 adapter = new PhotoAdapterNew2(mContext, vo.imageAttchList, 3, true);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // A tap on a position inside the attachment list previews the photos from that
                    // position; a tap beyond it, such as position 2 when two photos exist, opens
                    // the camera.
                    if (!CollectionUtils.isEmpty(vo.imageAttchList) && vo.imageAttchList.size() > position) {
                        ImagePreviewActivity2.startActivity(mContext, vo.imageAttchList, position, false);
                    } else {
                        openCamera(adapter, vo);
                    }
                }
            });
        }
    }

    /**
     * Type 5 uses the switch and type 6 uses a text view that opens the option window.
     */
    private void bindCheckHolderData(final int itemType, LinearLayout ll, final OrderLiftInspectionItemVo vo) {

        final LinearLayout radioLayout = ll.findViewById(R.id.ev_common_choose_radio);
        final TextView tvLayout = ll.findViewById(R.id.ev_common_choose_option_check);
        final SwitchButton switchBt = ll.findViewById(R.id.ev_common_choose_switch);
        // The switch state is set before its listener is attached, so restoring the stored answer
        // does not write back into the item.
        switchBt.setChecked(false);
        if (5 == itemType) {
            radioLayout.setVisibility(View.VISIBLE);
            tvLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(vo.getItemContent())) {
                if (vo.getItemContent().equals("是")) {
                    switchBt.setChecked(true);
                } else {
                    switchBt.setChecked(false);
                }
            } else {
                // An empty yes/no answer is stored as "否" during binding, so setAlert and
                // checkIsOver never treat a type 5 item as unanswered once its card has been
                // built.
                switchBt.setChecked(false);
                vo.setItemContent("否");
            }
            // Toggling writes "是" or "否" into itemContent, the field that the validation and the
            // cache both read.
            switchBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        vo.setItemContent("是");
                    } else {
                        vo.setItemContent("否");
                    }
                }
            });
        } else {
            // The text view shows the stored optionCheck, the comma-joined multi-choice answer, or
            // stays blank.
            tvLayout.setVisibility(View.VISIBLE);
            radioLayout.setVisibility(View.GONE);
            tvLayout.setText("");
            if (5 == itemType && !TextUtils.isEmpty(vo.getItemContent())) {
                tvLayout.setText(vo.getItemContent());
            }
            if (6 == itemType && !TextUtils.isEmpty(vo.getOptionCheck())) {
                tvLayout.setText(vo.getOptionCheck());
            }
            tvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For type 6 this passes isSingle as false, so the window runs in multi-select
                    // mode.
                    showOptionCheckPW(tvLayout, 5 == itemType, vo);
                }
            });
        }
    }

    /**
     * Hides the keyboard, then toggles the option window over the root view. An empty selection
     * leaves the item unchanged. A single choice stores the first option name in itemContent only.
     * A multi choice joins the names with commas and stores the result in both optionCheck, which
     * setAlert checks for type 6, and itemContent.
     */
    private void showOptionCheckPW(TextView title, boolean isSingle, final OrderLiftInspectionItemVo vo) {

        KeyBoardUtil.hideKeyBoard(mContext, title);
        EvPlanOrderInspectionCheckWindow window = new EvPlanOrderInspectionCheckWindow(mContext, title, isSingle, vo, new EvPlanOrderInspectionCheckWindow.OnOptionSelectedListener() {
            @Override
            public void onSelected(TextView tv, boolean single, ArrayList<EvInspectionOptionCheckBean> evInspectionOptionCheckBeans) {

                if (CollectionUtils.isEmpty(evInspectionOptionCheckBeans)) {
                    return;
                }
                if (single) {
                    vo.setItemContent(evInspectionOptionCheckBeans.get(0).getOptionName());
                    tv.setText(evInspectionOptionCheckBeans.get(0).getOptionName());
                } else {
                    StringBuilder optioncheckDesc = new StringBuilder();
                    for (EvInspectionOptionCheckBean bean : evInspectionOptionCheckBeans) {
                        optioncheckDesc.append(bean.getOptionName()).append(",");
                    }
                    // The list is non-empty at this point, so the builder ends with a comma;
                    // selecting "A" and "B" gives "A,B," and then "A,B".
                    optioncheckDesc.deleteCharAt(optioncheckDesc.length() - 1);
                    vo.setOptionCheck(optioncheckDesc.toString());
                    vo.setItemContent(optioncheckDesc.toString());
                    tv.setText(optioncheckDesc.toString());
                }
            }
        });
        window.toggle(title.getRootView());
    }

    /**
     * Sets up the field for text type 2 (20 characters), text type 3 (150 characters) or number
     * type 4. The stored content is shown in the field, and a watcher then copies every edit back
     * into the item.
     */
    private void bindNumberHolderData(final int itemType, LinearLayout ll, final OrderLiftInspectionItemVo vo) {

        final EditText editText = (ScrollableEditText) ll.findViewById(R.id.label_et);
        final TextView tvCount = ll.findViewById(R.id.tv_content_count);
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEditable) {

                String data = "";
                if (!TextUtils.isEmpty(mEditable)) {
                    data = mEditable.toString().trim();
                }
                vo.setItemContent(data);

                if (2 == itemType) {
                    tvCount.setText(data.length() + "/20");
                    if (data.length() > 20) {
                        ToastUtil.show(mContext, StringUtils.getString(R.string.fm_et_content_over_limit));
                        return;
                    }
                } else if (3 == itemType) {
                    tvCount.setText(data.length() + "/150");
                    if (data.length() > 150) {
                        ToastUtil.show(mContext, StringUtils.getString(R.string.fm_et_content_over_limit));
                        return;
                    }
                } else {
                    // An empty number field is saved as "0_0", which setAlert and checkIsOver both
                    // treat as unanswered.
                    if (TextUtils.isEmpty(mEditable)) {
                        // "0_0" marks an empty number item
                        vo.setItemContent("0_0");
                    }
                }
            }
        };
        // The watcher from an earlier bind is kept in the view tag and removed here, so one field
        // never feeds two items or two watchers.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        if (2 == itemType) { // 单行文本
            tvCount.setVisibility(View.VISIBLE);
            editText.setLines(2);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // Types 2 and 3 call length() on the stored content, so their itemContent must not be
            // null here; fresh items are given "" by compareCacheData.
            tvCount.setText(vo.getItemContent().length() + "/20");
            editText.setText(vo.getItemContent());
        } else if (3 == itemType) { // 多行文本
            tvCount.setVisibility(View.VISIBLE);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            editText.setSingleLine(false);
            editText.setMinLines(4);
            editText.setMaxLines(4);
            tvCount.setText(vo.getItemContent().length() + "/150");
            editText.setText(vo.getItemContent());
        } else { // 数字
            tvCount.setVisibility(View.GONE);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{inputFilter});
            // The "0_0" placeholder is shown as an empty field rather than as text.
            if ("0_0".equals(vo.getItemContent())) {
                editText.setText("");
            } else if (!StringUtils.isNull(vo.getItemContent())) {
                editText.setText(vo.getItemContent());
            } else {
                editText.setText("");
            }
        }
        // The watcher is attached only after setText, so loading the stored value does not run it;
        // in particular, an empty number stays as stored instead of becoming "0_0".
        editText.setTag(tw);
        editText.addTextChangedListener(tw);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_list_temporary_storage) {
            doCheckSave(true);
        } else if (viewId == R.id.tv_list_ev_check_finish) {
            // Ignores a second tap that comes too soon after the first, so one press cannot start
            // two submissions.
            if (ButtonUtils.isFastDoubleClick(R.id.tv_list_ev_check_finish)) {
                return;
            }
            // Saves first, then flags the first unanswered item. The cards are then cleared and
            // rebuilt from the items so the flagged title turns red; without removeAllViews every
            // card would appear twice. The rebuilt cards rebind from the items, so entered answers
            // stay on screen.
            doSaveData(mOrderLiftInspectionItemVos, false);
            boolean isAlert = setAlert(mOrderLiftInspectionItemVos);
            mParentLayout.removeAllViews();
            initItemLayout(mOrderLiftInspectionItemVos);

            // When an item is flagged, the alert banner is animated and the finish button is
            // enabled again, and nothing is submitted.
            if (isAlert) {
                AnimationEvent.startAnimation(mLayoutAlert);
                mFinishBtn.setEnabled(true);
            } else {
                // Reuses the existing type 3 offline job for this order when there is one;
                // otherwise a new job is built with the order code, id and logged-in user.
                OfflineJobBean offlineJobBean = OfflineJobManager.getInstance().getOfflineJob(String.valueOf(mOrderId), 3);
                if (offlineJobBean == null) {
                    offlineJobBean = new OfflineJobBean();
                    offlineJobBean.setJobtype(3);
                    offlineJobBean.setJobcode(mOrderCode);
                    offlineJobBean.setJobid(String.valueOf(mOrderId));
                    offlineJobBean.setTouserid(UserSession.getLoginUserId());
                    offlineJobBean.setEvOfflineJobBean(new EvOfflineJobBean());
                }
                // Each nested level (job data, check request, item list) is created when missing,
                // so the items below always have a list to go into.
                EvOfflineJobBean ev = offlineJobBean.getEvOfflineJobBean();
                if (ev == null) {
                    ev = new EvOfflineJobBean();
                    ev.setEvCheckItem(new EvCheckItemRequestBean());
                    offlineJobBean.setEvOfflineJobBean(ev);
                }
                EvCheckItemRequestBean check = ev.getEvCheckItem();
                if (check == null) {
                    check = new EvCheckItemRequestBean();
                    check.setLiftInspectionItemVoList(new ArrayList<OrderLiftInspectionItemVo>());
                    check.setOrderId(mOrderId + "");
                    ev.setEvCheckItem(check);
                }
                List<OrderLiftInspectionItemVo> liftInspectionItemVoList = check.getLiftInspectionItemVoList();
                if (liftInspectionItemVoList == null) {
                    liftInspectionItemVoList = new ArrayList<>();
                    check.setLiftInspectionItemVoList(liftInspectionItemVoList);
                }
                // Cleared first, so a repeated finish replaces the earlier items instead of adding
                // to them.
                liftInspectionItemVoList.clear();
                // The JSON round trip gives the submitted items their own objects, separate from
                // the working list.
                List<OrderLiftInspectionItemVo> submitItems = JSON.parseArray(JSON.toJSONString(mOrderLiftInspectionItemVos), OrderLiftInspectionItemVo.class);
                for (OrderLiftInspectionItemVo orderLiftInspectionItemVo : submitItems) {
                    // optionCheck is set to null on copies of the items, so the in-memory items
                    // keep their multi-choice selection.
                    if (!StringUtils.isNull(orderLiftInspectionItemVo.getOptionCheck())) {
                        orderLiftInspectionItemVo.setOptionCheck(null);
                    }
                }
                liftInspectionItemVoList.addAll(submitItems);
                // The submitter works on the filled job bean; its result comes back through the
                // submit events handled in onEventBusListener.
                OfflineJobSubmitter submitter = new OfflineJobSubmitter(this, offlineJobBean, false, 4);
                submitter.startProcessing();
            }
        } else if (viewId == R.id.tv_list_createReport) {
            // Asks for confirmation; confirming opens the job creation screen with the report
            // bean, and cancelling only dismisses the dialog.
            DialogUtil.showConfirm(mContext, StringUtils.getString(R.string.ev_create_report_now), "创建工单", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            Intent intent = new Intent(mContext, EvCreateJobActivity.class);
                            intent.putExtra("mToReportBean", mToReportBean);
                            mContext.startActivity(intent);
                        }
                    }, "取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Each returned path becomes an attachment stamped with the current timestamp and
     * mLocationAddress. The beans go into vo.imageAttchList, the list the grid adapter shows, and
     * the grid is refreshed once after the loop. An empty result changes nothing, and camera
     * errors are only logged.
     */
    private void openCamera(final PhotoAdapterNew2 adapter, final OrderLiftInspectionItemVo vo) {
        PhotoManager.getInstance().openCamera(mContext, new PhotoManager.IGalleryCallBack() {
            @Override
            public void onGalleryPhotos(List<String> pathList, boolean isGif) {
                List<AttachBean> attachBeanList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(pathList)) {
                    for (String path : pathList) {
                        AttachBean attachBean = new AttachBean();
                        attachBean.setLocationTime(TimeUtils.getTimeTamp());
                        attachBean.setLocation(mLocationAddress);
                        attachBean.setUrl(path);
                        attachBeanList.add(attachBean);
                        vo.imageAttchList.addAll(attachBeanList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGalleryError(int errorCode, String errorMsg) {

                LogUtil.d("====onGalleryError===" + errorMsg);
            }
        });
    }

    private void doCheckData() {

    }

    /**
     * Refreshes the red flags before saving, so the written items carry the current flag state;
     * isShow controls only the success toast.
     */
    private void doCheckSave(boolean isShow) {

        setAlert(mOrderLiftInspectionItemVos);
        doSaveData(mOrderLiftInspectionItemVos, isShow);
    }

    /**
     * Applies the same per-type rules as setAlert but scans every item and changes no flag. An
     * empty or null list counts as complete. A number needs content other than null or "0_0",
     * types 2, 3 and 5 need non-empty content, type 6 needs a non-empty optionCheck and type 1
     * needs at least one photo; other types are ignored. For example, items [text "", photo with 1
     * image] give false.
     */
    public void checkIsOver(List<OrderLiftInspectionItemVo> mList) {

        if (CollectionUtils.isEmpty(mList)) {
            mIsOver = true;
            return;
        }

        boolean isOver = true;
        for (OrderLiftInspectionItemVo vo : mList) {
            int itemType = vo.getItemType();
            if (itemType == 4) {//数字
                if (StringUtils.isNull(vo.getItemContent()) || "0_0".equals(vo.getItemContent())) {
                    isOver = false;
                }
            } else if (itemType == 2) {//单行文本
                if (TextUtils.isEmpty(vo.getItemContent())) {
                    isOver = false;
                }
            } else if (itemType == 3) {//多行文本
                if (TextUtils.isEmpty(vo.getItemContent())) {
                    isOver = false;
                }
            } else if (itemType == 6) {//多选
                if (TextUtils.isEmpty(vo.getOptionCheck())) {
                    isOver = false;
                }
            } else if (itemType == 5) {//单选
                if (TextUtils.isEmpty(vo.getItemContent())) {
                    isOver = false;
                }
            } else if (itemType == 1) {//图片
                if (vo.imageAttchList.size() == 0) {
                    isOver = false;
                }
            }
        }

        mIsOver = isOver;
    }

    /**
     * Returns true at the first unanswered item and sets only that item's flag. Items before it
     * are cleared, and items after it keep their earlier flags. An empty list returns true, so
     * finish shows the alert and submits nothing. For example, [number "12", single choice "",
     * photo with none] clears the number, flags the choice and returns true without looking at the
     * photo.
     */
    public boolean setAlert(List<OrderLiftInspectionItemVo> mList) {

        if (CollectionUtils.isEmpty(mList)) {
            return true;
        }

        for (OrderLiftInspectionItemVo vo : mList) {
            int itemType = vo.getItemType();
            if (itemType == 4) {//数字
                if (StringUtils.isNull(vo.getItemContent()) || "0_0".equals(vo.getItemContent())) {
                    vo.setredalert(true);
                    return true;
                } else {
                    vo.setredalert(false);
                }

            } else if (itemType == 2) {//单行文本
                if (TextUtils.isEmpty(vo.getItemContent())) {
                    vo.setredalert(true);
                    return true;
                } else {
                    vo.setredalert(false);
                }

            } else if (itemType == 3) {//多行文本
                if (TextUtils.isEmpty(vo.getItemContent())) {
                    vo.setredalert(true);
                    return true;
                } else {
                    vo.setredalert(false);
                }

            } else if (itemType == 6) {//多选
                if (TextUtils.isEmpty(vo.getOptionCheck())) {
                    vo.setredalert(true);
                    return true;
                } else {
                    vo.setredalert(false);
                }

            } else if (itemType == 5) {//单选
                if (TextUtils.isEmpty(vo.getItemContent())) {
                    vo.setredalert(true);
                    return true;
                } else {
                    vo.setredalert(false);
                }

            } else if (itemType == 1) {//图片
                if (vo.imageAttchList.size() == 0) {
                    vo.setredalert(true);
                    return true;
                } else {
                    vo.setredalert(false);
                }

            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key saves silently before the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doCheckSave(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Updates mIsOver, then writes the whole list as JSON to the same cache file that
     * compareCacheData reads. The toast is shown only when the write succeeds and isShow is true;
     * a failed write is silent.
     */
    private void doSaveData(List<OrderLiftInspectionItemVo> mList, boolean isShow) {

        checkIsOver(mList);
        String saveStr = JSON.toJSONString(mList);
        boolean flag = OfflineFileUtils.writeOfflineFile("crm/ev/check_item", mOrderId + "", saveStr); //巡检点缓存存储
        if (flag) {
            if (isShow) {
                showToast(StringUtils.getString(R.string.ev_plan_order_cache_save_success));
            }
        }
        doCheckData();
    }
}
