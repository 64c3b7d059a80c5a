/*
 * Collects an evaluation made of a choice among three level views, free text and photos added
 * through PhotoManager.openCamera. initView binds the first three children of the level container
 * as the choices. It also gives photoPaths to the grid adapter, so camera results appended to that
 * list appear after a refresh. The submit button sends the text, a 1-based level and the photo
 * list to the listener.
 */
package com.calsalia.property.framwork.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.framwork.adapter.PhotoAdapter2;
import com.taldabex.image.widget.noscrollview.MyGridView;
import com.selvevio.plugin.common.library.activity.ImagePreviewActivity;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 客服 评价完成 dialog
 */
public class CrmEvaluateJobDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout levelContainer;
    private EditText contentEdit;
    private MyGridView photoGrid;
    private TextView submitButton;

    private TextView[] levelViews;
    /**
     * Zero-based index of the chosen level view. It starts at 0, which matches the first view
     * being marked as chosen in initView.
     */
    private int selectedLevel;

    /**
     * Assigned in initView and given no initializer here, because an initializer would run after
     * the super constructor and replace the list the adapter was built with.
     */
    private ArrayList<String> photoPaths;
    private PhotoAdapter2 photoAdapter;

    public CrmEvaluateJobDialog(Context context, OnDialogCallbackListener listener) {
        super(context, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_crm_evaluatejob;
    }

    @Override
    protected void initView() {
        levelContainer = contentView.findViewById(R.id.crmEvaluateJob_leval);
        contentEdit = contentView.findViewById(R.id.crmEvaluateJob_edit);
        photoGrid = contentView.findViewById(R.id.crmEvaluateJob_photos);
        submitButton = contentView.findViewById(R.id.bottomBtns_button1);
        submitButton.setText(context.getResources().getString(R.string.submit));

        photoGrid.setOnItemClickListener(this);
        submitButton.setOnClickListener(this);
        photoPaths = new ArrayList<>();
        photoAdapter = new PhotoAdapter2(context, photoPaths, 3);
        photoGrid.setAdapter(photoAdapter);

        levelViews = new TextView[3];
        // Expects the container's first three children to be TextViews; the cast fails otherwise.
        levelViews[0] = (TextView) levelContainer.getChildAt(0);
        levelViews[1] = (TextView) levelContainer.getChildAt(1);
        levelViews[2] = (TextView) levelContainer.getChildAt(2);
        for (int i = 0; i < levelViews.length; i++) {
            levelViews[i].setTag(i);
            levelViews[i].setEnabled(true);
            levelViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedLevel = (Integer) v.getTag();
                    // The chosen view is marked by being disabled: all three are enabled again,
                    // then only the tapped one is turned off.
                    for (int j = 0; j < levelViews.length; j++) {
                        levelViews[j].setEnabled(true);
                    }
                    levelViews[selectedLevel].setEnabled(false);
                }
            });
        }
        levelViews[0].setEnabled(false); // 默认选中第一项
    }

    @Override
    public void onClick(View v) {
        // Only the submit button uses this listener, so no view check is made. selectedLevel 0..2
        // is sent as 1..3; for example, the second view gives 2. The dialog is not dismissed here.
        listener.onCrmEvaluateJobCallback(contentEdit.getText().toString(), selectedLevel + 1, photoPaths);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position inside the list previews that photo. Any later cell opens the camera instead,
        // for example position 2 when two photos exist.
        if (!CollectionUtils.isEmpty(photoPaths) && photoPaths.size() > position) {
            ImagePreviewActivity.startActivity(context, photoPaths, position, true);
        } else {
            PhotoManager.getInstance().openCamera(context, new PhotoManager.IGalleryCallBack() {
                @Override
                public void onGalleryError(int code, String error) {
                    LogUtil.d("====onGalleryError===" + error);
                }

                @Override
                public void onGalleryPhotos(List<String> photoLst, boolean flag) {
                    if (!CollectionUtils.isEmpty(photoLst)) {
                        // The adapter was built on this same list, so appending and then notifying
                        // is enough to show the new photos.
                        photoPaths.addAll(photoLst);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
