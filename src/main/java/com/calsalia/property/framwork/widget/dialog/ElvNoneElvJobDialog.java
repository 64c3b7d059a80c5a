/*
 * Asks for a remark and exactly one label picked from grouped label lists. The groups are assigned
 * only after the base constructor has run initView, so the adapter is built in this class's own
 * initWindow once they are set. The adapter reports taps through onSelectLableClick, which keeps
 * one selected label across all groups. OK checks both inputs and sends them to onLabelCallback.
 */
package com.calsalia.property.framwork.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.elevetor.adapter.NoneLiftLabelAdapter;
import com.calsalia.property.elevetor.bean.NoneLiftLabelListEntity.DataEntity.ListEntity;
import com.taldabex.image.widget.noscrollview.MyListView;

import java.util.List;

/**
 * @Description 标签
 */
public class ElvNoneElvJobDialog extends BaseDialog implements View.OnClickListener, NoneLiftLabelAdapter.OnSelectLabelListener {

    private EditText remarkEdit;
    private MyListView labelList;
    private TextView okButton;
    private TextView cancelButton;

    private List<List<ListEntity>> labelGroups;
    private NoneLiftLabelAdapter labelAdapter;
    /**
     * The chosen entry, which is also marked through its isSelected flag in labelGroups.
     */
    private ListEntity selectedLabel;

    public ElvNoneElvJobDialog(Context context, List<List<ListEntity>> labelGroups, OnDialogCallbackListener listener) {
        super(context, listener);
        this.labelGroups = labelGroups;
        initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_elv_noneelvjob;
    }

    @Override
    protected void initView() {
        labelList = contentView.findViewById(R.id.lables_dialog);
        remarkEdit = contentView.findViewById(R.id.remark_dialog);
        okButton = contentView.findViewById(R.id.ok_dialog);
        cancelButton = contentView.findViewById(R.id.cancel_dialog);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initWindow() {
        labelAdapter = new NoneLiftLabelAdapter(context, labelGroups, this);
        labelList.setAdapter(labelAdapter);
    }

    @Override
    public void onClick(View v) {
        hideKeyboard(v);

        // Compares views directly, because okButton and cancelButton are the only views given this
        // listener.
        if (v == cancelButton) {
            dismiss();
        } else if (v == okButton) {
            submit();
        }
    }

    private void submit() {
        String remarks = remarkEdit.getText().toString();
        if (TextUtils.isEmpty(remarks)) {
            showToast("请输入备注");
            return;
        }
        // A label must have been chosen and must have a non-empty name.
        if (selectedLabel == null || TextUtils.isEmpty(selectedLabel.labelName) || TextUtils.isEmpty(String.valueOf(selectedLabel.labelId))) {
            showToast("请选择标签");
            return;
        }

        dismiss();
        listener.onLabelCallback(remarks, selectedLabel);
    }

    @Override
    public void onSelectLableClick(int groupPosition, int childPosition) {
        // Null or out-of-range positions are ignored and leave the previous choice in place.
        if (labelGroups != null && groupPosition < labelGroups.size() && labelGroups.get(groupPosition) != null && childPosition < labelGroups.get(groupPosition).size()) {
            // Clears the flag in every group first. Choosing group 1 item 0 after group 0 item 2
            // therefore leaves only the new entry selected.
            for (int i = 0; i < labelGroups.size(); i++) {
                for (int j = 0; j < labelGroups.get(i).size(); j++) {
                    labelGroups.get(i).get(j).isSelected = false;
                }
            }
            selectedLabel = labelGroups.get(groupPosition).get(childPosition);
            selectedLabel.isSelected = true;
            // Redraws the list so the moved selection shows.
            labelAdapter.notifyDataSetChanged();
        }
    }
}
