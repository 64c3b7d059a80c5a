package com.calsalia.property.business.jobscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.calsalia.property.business.getreasonlist.bean.GetReasonInfo;
import java.util.List;

/**
 * Reason types of the filter. A row's select flag is true while the reason is NOT chosen (the
 * fragment adds a reason when the flag is true and then clears it); a tap goes to the callback.
 */
public class ReasonAdapter extends CheckListAdapter<GetReasonInfo.DataEntity.ReasonListEntity> {
    public interface ItemCallBack {
        void callBackPos(int position);
    }

    private final ItemCallBack mCallBack;

    public ReasonAdapter(Context context, List<GetReasonInfo.DataEntity.ReasonListEntity> list, ItemCallBack callBack) {
        super(context, list);
        mCallBack = callBack;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.callBackPos(position);
                }
            }
        });
        return row;
    }

    @Override
    protected String labelOf(GetReasonInfo.DataEntity.ReasonListEntity reason) {
        return reason.getWoTypeName();
    }

    @Override
    protected boolean isChecked(int position, GetReasonInfo.DataEntity.ReasonListEntity reason) {
        return !reason.isSelect();
    }
}
