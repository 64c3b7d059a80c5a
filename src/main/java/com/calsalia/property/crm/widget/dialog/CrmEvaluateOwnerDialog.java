/*
 * Slide-up dialog that shows a list of owner tags, lets the user toggle each one, and passes the
 * chosen mark ids to a callback on submit. A tag tap flips the select flag on an entry of the
 * owners list, and submit() later reads those flags; the adapter only redraws. The constructor
 * stores context, callback and owners before calling initView(), which reads them and hands the
 * inflated view to the base class.
 */
package com.calsalia.property.crm.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.jobdetail.bean.OwerTab;
import com.calsalia.property.crm.adapter.OwerTagAdapter;
import com.calsalia.property.framwork.widget.dialog.OnDialogCallbackListener;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.FlowLayout;
import com.selvevio.plugin.common.library.widget.TagFlowLayout;

import java.util.List;

public class CrmEvaluateOwnerDialog extends BaseSlideDialog implements View.OnClickListener {

    private Context context;
    private LinearLayout closeButton;
    private TextView confirmButton;
    private TagFlowLayout tagLayout;
    private OnDialogCallbackListener callback;

    private List<OwerTab.DataEntity.ListEntity> owners;
    private OwerTagAdapter tagAdapter;


    public CrmEvaluateOwnerDialog(Context context, List<OwerTab.DataEntity.ListEntity> owners
            , OnDialogCallbackListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.owners = owners;
        initView();
    }

    /**
     * Joins the mark ids of the selected owners with commas. For example, selected ids 3 and 7
     * build "3,7,", which is trimmed to "3,7". With no selection the buffer is empty, so a toast
     * is shown and the callback is not called.
     */
    private void submit() {

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < owners.size(); i++) {
            if (owners.get(i).isSelect()) {
                stringBuffer.append(owners.get(i).getMarkId() + ",");
            }
        }
        if ("".equals(stringBuffer.toString())) {
            ToastUtil.show(context,context.getString(R.string.crm_evaluate_choose_tag));
            return;
        }
        callback.onCrmEvaluateOwnerCallback(stringBuffer.substring(0,stringBuffer.length()-1));
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.tv_dialog_evaluate_owner_confirm) {
            // Taps on the confirm button that come too close together are ignored; the guard is
            // keyed by the button id.
            if (!ButtonUtils.isFastDoubleClick(R.id.tv_dialog_evaluate_owner_confirm)) {
                submit();
            }
        } else if (v.getId() == R.id.ll_dialog_material_close) {
            dismiss();
        }
    }

    private void initView() {

        // Inflated with no parent, so the root's own layout params are not used; the base show()
        // sets the window size instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_crm_evaluate_owner, null);
        tagLayout = (TagFlowLayout) view.findViewById(R.id.crmEvaluateOwner_lables);
        confirmButton = (TextView) view.findViewById(R.id.tv_dialog_evaluate_owner_confirm);
        closeButton = (LinearLayout) view.findViewById(R.id.ll_dialog_material_close);

        tagAdapter = new OwerTagAdapter(owners);
        tagLayout.setAdapter(tagAdapter);
        confirmButton.setText(context.getResources().getString(R.string.submit));

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The flag is flipped on the owners entry, which submit() reads; returning true
                // marks the tap as handled.
                owners.get(position).setSelect(!owners.get(position).isSelect());
                tagAdapter.notifyDataChanged();
                return true;
            }
        });

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        // Resolves to BaseSlideDialog.setContentView(View), which records the view for the slide
        // animations; without this call show() has no view to animate.
        super.setContentView(view);
    }
}
