/*
 * Builds a vertical form from a PlanBean's item list, adding one inflated row per photo, choice,
 * edit or dialog item. setData clears the container and runs four passes over dataList, one per
 * type. Rows therefore come out grouped in the order photo, choice, edit, dialog rather than in
 * list order. Opening a photo preview records the tapped item and its adapter, and a later
 * SEND_IMG event replaces that item's images. The container listens on EventBus only while
 * attached and drops the recorded item and adapter on detach.
 */
package com.calsalia.fm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.adapter.UrlPhotoAdapter;
import com.calsalia.fm.bean.fmbean.PlanBean;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FmJobPlanContainerLayout extends LinearLayout {
    private int itemIndex;
    /**
     * Adapter of the grid whose preview was opened last; it is set together with pendingPhotoItem
     * and cleared on detach.
     */
    UrlPhotoAdapter imageAdapter;
    /**
     * Photo item whose images the next SEND_IMG event overwrites; it is null until a preview is
     * opened and again after detach.
     */
    PlanBean.PhotoItem pendingPhotoItem;

    /**
     * Only the attribute constructors exist, so the layout is created from XML rather than in code
     * with a bare Context.
     */
    public FmJobPlanContainerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FmJobPlanContainerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call discards all previous rows, including text typed into edit rows, which is never
     * written back to the bean. For example, a list of [edit, photo, choice] renders as photo,
     * choice, edit.
     */
    public void setData(PlanBean mData) {
        removeAllViews();
        addPhotoItems(mData);
        addChoiceItems(mData);
        addEditItems(mData);
        addDialogItems(mData);
    }

    private void addEditItems(PlanBean mData) {
        // The bean being null or its list being null or empty yields no rows of this type.
        if (mData == null || CollectionUtils.isEmpty(mData.dataList) || mData.dataList == null) {
            return;
        }
        for (int i = 0; i < mData.dataList.size(); i++) {
            final PlanBean.PlanItem mItem = mData.dataList.get(i);
            // Both type code 2 and the EditItem class must match. An item whose code and class
            // disagree matches none of the four passes and gets no row.
            if (mItem != null && mItem.type == 2 && mItem instanceof PlanBean.EditItem) {
                final PlanBean.EditItem photoItem = (PlanBean.EditItem) mItem;
                // Because the parent is null, the row's root layout params are not applied, and
                // addView gives it this LinearLayout's generated default params.
                View rootView = View.inflate(getContext(), R.layout.layout_fm_job_plan_expand_edit, null);
                TextView tvTitle = rootView.findViewById(R.id.tv_fm_job_plan_edit_title);
                EditText et = rootView.findViewById(R.id.et_fm_job_plan);
                tvTitle.setText(photoItem.title);
                et.setHint(photoItem.editHint);
                addView(rootView);
            }
        }
    }

    private void addDialogItems(PlanBean mData) {
        if (mData == null || CollectionUtils.isEmpty(mData.dataList) || mData.dataList == null) {
            return;
        }
        for (int i = 0; i < mData.dataList.size(); i++) {
            final PlanBean.PlanItem mItem = mData.dataList.get(i);
            if (mItem != null && mItem.type == 3 && mItem instanceof PlanBean.DialogItem) {
                final PlanBean.DialogItem photoItem = (PlanBean.DialogItem) mItem;
                View rootView = View.inflate(getContext(), R.layout.layout_fm_job_plan_expand_dialog, null);
                TextView tvTitle = rootView.findViewById(R.id.tv_fm_job_plan_dialog_title);
                TextView tvContent = rootView.findViewById(R.id.tv_fm_job_plan_dialog_hint);
                tvTitle.setText(photoItem.title);
                tvContent.setText(photoItem.hint);
                tvContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no dialogData the tap does nothing; otherwise the strings are shown
                        // as an action sheet in list order.
                        if (!CollectionUtils.isEmpty(photoItem.dialogData)) {
                            DialogUtil.showActionSheet(getContext(), photoItem.dialogData.toArray(new String[0]), new ActionSheet.ItemClikListener() {
                                @Override
                                public void onItemClick(ActionSheet actionSheet, int index) {
                                }
                            });
                        }
                    }
                });

                addView(rootView);
            }
        }
    }


    private void addPhotoItems(PlanBean mData) {
        if (mData == null || CollectionUtils.isEmpty(mData.dataList)) {
            return;
        }
        List<PlanBean.PlanItem> dataList = mData.dataList;
        for (int i = 0; i < dataList.size(); i++) {
            final PlanBean.PlanItem mItem = dataList.get(i);
            // Type code 0 with a PhotoItem builds an image grid backed by the item's imgList.
            if (mItem != null && mItem.type == 0 && mItem instanceof PlanBean.PhotoItem) {
                final PlanBean.PhotoItem photoItem = (PlanBean.PhotoItem) mItem;
                View rootView = View.inflate(getContext(), R.layout.layout_fm_job_plan_expand_photo, null);
                GridView gridViewFmJobPlanPhotos = (MyGridView) rootView.findViewById(R.id.gridview_fm_job_plan_photos);
                // Later updates change photoItem.imgList and then notify this adapter to redraw
                // the grid.
                UrlPhotoAdapter adapter = new UrlPhotoAdapter(getContext(), photoItem.imgList, 3);
                gridViewFmJobPlanPhotos.setAdapter(adapter);
                gridViewFmJobPlanPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int positon, long id) {
                        // A tap on a position that holds an image previews it. Any other position
                        // opens the camera instead, for example index 2 when imgList has two
                        // entries. A null or empty imgList also goes to the camera.
                        if (!CollectionUtils.isEmpty(photoItem.imgList) && photoItem.imgList.size() > positon) {
                            //直接预览图片
                            pendingPhotoItem = photoItem;
                            // Recording the item and adapter lets a later SEND_IMG event replace
                            // this item's images. A newer preview overwrites both fields, so only
                            // the most recent item is updated.
                            imageAdapter = adapter;
                            ImagePreviewActivity.startActivity(parent.getContext(), photoItem.imgList, positon, true);
                        } else {
                            //开启选图
                            PhotoManager.getInstance().openCamera(parent.getContext(), new PhotoManager.IGalleryCallBack() {
                                @Override
                                public void onGalleryError(int code, String msg) {
                                    LogUtil.d("====onGalleryError===" + msg);
                                }

                                @Override
                                public void onGalleryPhotos(List<String> arrayList, boolean isHDImage) {
                                    if (!CollectionUtils.isEmpty(arrayList)) {
                                        // Camera results are appended to the current images, so
                                        // two images plus one new shot give three.
                                        photoItem.imgList.addAll(arrayList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });

                addView(rootView);
            }
        }

    }

    private void addChoiceItems(PlanBean mData) {
        if (mData == null || CollectionUtils.isEmpty(mData.dataList) || mData.dataList == null) {
            return;
        }
        for (int i = 0; i < mData.dataList.size(); i++) {
            final PlanBean.PlanItem mItem = mData.dataList.get(i);
            if (mItem != null && mItem.type == 1 && mItem instanceof PlanBean.ChoiceItem) {
                final PlanBean.ChoiceItem photoItem = (PlanBean.ChoiceItem) mItem;
                // The listener reports this item's index in dataList, which counts rows of every
                // type. A choice at list index 4 toasts "Item 4 choice X" wherever its row
                // appears.
                final int rowIndex = i;
                ArrayAdapter<String> spinnAdaper = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, photoItem.choiceList);
                View rootView = View.inflate(getContext(), R.layout.layout_fm_job_plan_expand_spinner, null);
                TextView tvTitle = rootView.findViewById(R.id.tv_fm_job_plan_spinner_title);
                Spinner spinner = rootView.findViewById(R.id.spinner_fm_job_plan);
                tvTitle.setText(photoItem.title);
                spinner.setAdapter(spinnAdaper);

                // The selected value is only shown in a toast and is not stored on the bean.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//选择item的选择点击监听事件
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        //当选择项有改变
                        ToastUtil.show(getContext(), "Item " + rowIndex + " choice " + parent.getAdapter().getItem(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                addView(rootView);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because onDetachedFromWindow unregisters, the layout receives SEND_IMG events only while
        // it is attached.
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so the adapter can be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventAction event) {
        if (event == null || event.getType() == null)
            return;
        switch (event.getType()) {
            case SEND_IMG:
                // The event type alone justifies the unchecked cast of data1 to a list of path
                // strings.
                List<String> paths = (List<String>) event.data1;
                if (pendingPhotoItem != null && pendingPhotoItem.imgList != null && imageAdapter != null) {
                    // Clearing first makes the event's paths the complete new image set: three old
                    // images and two paths leave two.
                    pendingPhotoItem.imgList.clear();
                    pendingPhotoItem.imgList.addAll(paths);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // After this, an event that arrives when the view is reattached has no target until
        // another preview is opened.
        imageAdapter = null;
        pendingPhotoItem = null;
    }
}
