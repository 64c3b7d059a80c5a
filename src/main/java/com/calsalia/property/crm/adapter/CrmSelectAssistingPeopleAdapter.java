/*
 * Lists assisting people, each with a percentage ratio that can be typed or stepped by 10, plus a
 * delete button that reports the row position to a listener. Ratios are kept as strings on each
 * person bean through setRadio. getView shows an empty ratio as 50, and writes typed or stepped
 * values back, keeping typed values within 0 to 100 and stepped ones within 1 to 100. setPeople
 * only swaps the list reference without refreshing the view, while button clicks rebind the whole
 * list through notifyDataSetChanged.
 */
package com.calsalia.property.crm.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.property.R;
import com.calsalia.property.business.getworker.bean.CrmGetWorkerBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.List;

public class CrmSelectAssistingPeopleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports 0.
     */
    private List<CrmGetWorkerBean.DataEntity.ListEntity> people;
    private Context context;
    private OnDeleteListener onDeleteListener;

    public CrmSelectAssistingPeopleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
    public void setPeople(List<CrmGetWorkerBean.DataEntity.ListEntity> people) {
        this.people = people;
    }

    @Override
    public int getCount() {
        return people == null ? 0 : people.size();
    }

    @Override
    public CrmGetWorkerBean.DataEntity.ListEntity getItem(int position) {
        return people == null ? null : people.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.crm_select_assisting_people_item, null);
            CrmSelectAssistingPeopleViewHolder holder = new CrmSelectAssistingPeopleViewHolder(convertView);
            convertView.setTag(holder);
        }

        final CrmSelectAssistingPeopleViewHolder tag = (CrmSelectAssistingPeopleViewHolder) convertView.getTag();
        // The position is stored on the input so the watcher reads the item this recycled row
        // shows now.
        tag.proportionInput.setTag(position);
        final CrmGetWorkerBean.DataEntity.ListEntity personBean = getItem(position);
        if (personBean == null) {
            return convertView;
        }
        // Detached before setText below, so showing a value during binding is not treated as user
        // input.
        if (tag.proportionWatcher != null) {
            tag.proportionInput.removeTextChangedListener(tag.proportionWatcher);
        }
        tag.personNameView.setText(personBean.getPersonName());
        // An empty ratio is only displayed as 50. The watcher is off here, so the bean stays empty
        // until the user types or steps.
        if (TextUtils.isEmpty(personBean.getRadio())){
            tag.proportionInput.setText("50");
        } else {
            tag.proportionInput.setText(personBean.getRadio());
        }
        tag.proportionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final int index = (int) tag.proportionInput.getTag();
                CrmGetWorkerBean.DataEntity.ListEntity personBeen = getItem(index);
                if (personBeen == null) {
                    return;
                }
                String str = s.toString().trim();
                // Editing s runs this watcher again with the shortened text. This outer call then
                // goes on with str as read, and "05" still parses to 5.
                if (str.length() > 1 && str.startsWith("0")){//配置项输入框不能输入以0开头的数字
                    s.replace(0,1,"");
                }
                // Empty text stores "0" and writes "0" into the field, which runs this watcher
                // again with "0".
                if (TextUtils.isEmpty(str)) {
                    personBeen.setRadio("0");
                    tag.proportionInput.setText("0");
                    ToastUtil.show(context, context.getString(R.string.crm_item_ratio_atleast_tips));
                } else {
                    // Example: "150" stores "100", rewrites the field and shows the at-most tip.
                    // "40" stores "40" unchanged.
                    int incomingPercent = Integer.parseInt(str);
                    if (incomingPercent > 100) {
                        personBeen.setRadio("100");
                        tag.proportionInput.setText("100");
                        ToastUtil.show(context, context.getString(R.string.crm_item_ratio_atmost_tips));
                    } else {
                        personBeen.setRadio(""+incomingPercent);
                    }
                }
                // The cursor moves to the end after any rewrite above.
                tag.proportionInput.setSelection(tag.proportionInput.getEditableText().toString().length());
            }
        };
        tag.proportionInput.addTextChangedListener(tag.proportionWatcher);
        tag.increaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step starts from the displayed text, so an empty bean ratio shown as 50
                // becomes "60". Example: 95 gives 105, which is capped to "100".
                int percent = Integer.parseInt(tag.proportionInput.getText().toString());
                percent += 10;
                if (percent > 100) {
                    personBean.setRadio("100");
                    ToastUtil.show(context, context.getString(R.string.crm_item_ratio_atmost_tips));
                } else {
                    personBean.setRadio(""+percent);
                }
                notifyDataSetChanged();
            }
        });

        tag.decreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amountValue = tag.proportionInput.getText().toString();
                // An empty field counts as 1, so a step down gives -9 and stores "1". Example: 15
                // gives "5", and 8 gives -2, which stores "1".
                if (TextUtils.isEmpty(amountValue)) {
                    amountValue = "1";
                }
                int percent = Integer.parseInt(amountValue);
                percent -= 10;
                if (percent < 1) {
                    personBean.setRadio("1") ;
                    ToastUtil.show(context, context.getString(R.string.crm_item_ratio_atleast_tips));
                } else {
                    personBean.setRadio(""+percent);
                }
                notifyDataSetChanged();
            }
        });
        tag.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null ){
                    // Passes the position captured at this bind. The adapter removes nothing
                    // itself, so the listener must change the list and refresh.
                    onDeleteListener.onItemDelete(position);
                }

            }
        });
        return convertView;
    }

    public class CrmSelectAssistingPeopleViewHolder {
        TextView personNameView;
        TextView deleteView;
        TextView increaseView;
        TextView decreaseView;
        EditText proportionInput;
        /**
         * The watcher last attached to proportionInput, kept so the next bind can detach it.
         */
        TextWatcher proportionWatcher;

        public CrmSelectAssistingPeopleViewHolder(View view) {
            this.personNameView = (TextView) view.findViewById(R.id.assisting_people_name);
            this.deleteView = (TextView) view.findViewById(R.id.assisting_people_del);
            this.increaseView = (TextView) view.findViewById(R.id.increase_btn);
            this.decreaseView = (TextView) view.findViewById(R.id.decrease_btn);
            this.proportionInput = (EditText) view.findViewById(R.id.proportional_value);
        }
    }

    public interface OnDeleteListener {
        void onItemDelete(int position);
    }
}
