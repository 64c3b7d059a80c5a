/*
 * Shows offline-recorded FM master-data entries in the same submit-row layout as the other offline
 * lists: a name line, a status-driven submit button and an optional error line. The host supplies
 * the list and registers an OnClickSubmitListener to receive the tapped row's position. It then
 * updates the bean's status and message and rebinds to refresh the row. Binding clears the stored
 * error message of any entry whose status is 0 or 1. Rows have no click action of their own; only
 * the button reports back.
 */
package com.calsalia.property.business.offline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.offline.bean.FmMasterDataEntryBean;
import com.calsalia.property.crm.widget.LoadingButton;
import com.selvevio.plugin.common.library.utils.ButtonUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.List;

public class OfflineSubmitMasterEntryAdapter extends RecyclerView.Adapter<OfflineSubmitMasterEntryAdapter.MasterEntryViewHolder> {

    private Context context;
    /**
     * The caller's list is kept as is; null yields zero rows.
     */
    private List<FmMasterDataEntryBean> entries;
    /**
     * This is optional; without it the submit button ignores taps.
     */
    private OnClickSubmitListener listener;

    public OfflineSubmitMasterEntryAdapter(Context context, List<FmMasterDataEntryBean> entries) {
        super();
        this.context = context;
        this.entries = entries;
    }

    public void setOnClickSubmitListener(OnClickSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Treating null as zero keeps onBindViewHolder from being called on a missing list.
        return entries == null ? 0 : entries.size();
    }

    @Override
    public MasterEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MasterEntryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_submit, null, false));
    }

    @Override
    public void onBindViewHolder(MasterEntryViewHolder holder, final int position) {
        if (!CollectionUtils.isEmpty(entries)) {
            FmMasterDataEntryBean bean = entries.get(position);
            if (bean != null) {
                // The name is chosen in order: equipment name first, then facility name, then the
                // no-name string resource. The QR-code relation text is appended to whichever name
                // is used.
                if(!TextUtils.isEmpty(bean.getEquipmentName())){
                    //设备
                    holder.contentText.setText(bean.getEquipmentName() + bean.getQrCodeRelation());
                }else if(!TextUtils.isEmpty(bean.getFacilityName())){
                    //设施
                    holder.contentText.setText(bean.getFacilityName() + bean.getQrCodeRelation());
                }else {
                    holder.contentText.setText(StringUtils.getString(R.string.fm_offline_master_data_no_name_word) + bean.getQrCodeRelation());
                }

                // Status 0 shows PRELOAD and also resets the background, 1 shows LOADING, 2 shows
                // FAILURE, and every other value shows SUCCESS.
                int status = bean.getStatus();
                if (status == 0) {
                    holder.commitButton.setBackground(Util.getDrawable(R.drawable.selector_btn_click1));
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.PRELOAD);
                } else if (status == 1) {
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.LOADING);
                } else if (status == 2) {
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.FAILURE);
                } else {
                    holder.commitButton.setStatus(LoadingButton.LoadStatus.SUCCESS);
                }
                // Double taps within the ButtonUtils window are swallowed. The position sent is
                // the one captured at bind time.
                holder.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (ButtonUtils.isFastDoubleClick()) return;
                            listener.onClick(position);
                        }
                    }
                });
                // An error is kept only for statuses other than 0 and 1. In the other case, the
                // else branch wipes the bean's message as well as the view, so it cannot reappear
                // on a later bind.
                if (!TextUtils.isEmpty(bean.getErrorMsg()) &&
                        bean.getStatus() != 0 &&
                        bean.getStatus() != 1) {
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText(bean.getErrorMsg());
                } else {
                    bean.setErrorMsg("");
                    holder.errorText.setText("");
                    holder.errorText.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Unlike the job rows, this holder keeps no container view, because entries have no row-level
     * click.
     */
    class MasterEntryViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;
        LoadingButton commitButton;
        TextView errorText;

        public MasterEntryViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.tv_offline_content);
            commitButton = view.findViewById(R.id.btn_commit);
            errorText = view.findViewById(R.id.tv_error_info);
        }
    }


    /**
     * Called with the position of the row whose button was tapped.
     */
    public interface OnClickSubmitListener {
        void onClick(int pos);
    }
}
