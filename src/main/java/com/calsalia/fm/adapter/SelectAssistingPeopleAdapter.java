/*
 * Lists chosen assisting people, each with a name, a delete action and an editable ratio set by
 * typing or by ±10 buttons. Each row writes its ratio back into the UserListBean of the list given
 * to setAssistants, so results are read from those beans. The row's EditText carries its current
 * position as a tag, letting the one watcher per row find the right bean after the view is
 * recycled. Deletion is only reported to DeleteListener with a position; the adapter removes
 * nothing itself.
 */
package com.calsalia.fm.adapter;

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

import com.calsalia.fm.R;
import com.calsalia.fm.bean.fmbean.FmAssignerListBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;

import java.util.List;

public class SelectAssistingPeopleAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<FmAssignerListBean.UserListBean> assistants;
    private DeleteListener deleteListener;

    public SelectAssistingPeopleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return assistants == null ? 0 : assistants.size();
    }

    @Override
    public FmAssignerListBean.UserListBean getItem(int position) {
        return assistants == null ? null : assistants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_assisting_people_item, null);
            convertView.setTag(new AssistingPeopleHolder(convertView));
        }

        final AssistingPeopleHolder holder = (AssistingPeopleHolder) convertView.getTag();
        // The tag is updated first, so any watcher firing during this bind resolves to this row's
        // position.
        holder.ratioInput.setTag(Integer.valueOf(position));
        final FmAssignerListBean.UserListBean assistant = getItem(position);
        if (assistant == null) {
            return convertView;
        }

        holder.nameText.setText(assistant.getName());
        if (TextUtils.isEmpty(assistant.getRadio())) {
            // This setText runs while a recycled row's previous watcher is still attached. Through
            // the tag set above, that watcher writes the shown value into the bean now at this
            // position.
            holder.ratioInput.setText("10");
        } else {
            holder.ratioInput.setText(assistant.getRadio());
        }

        // Removing the old watcher keeps recycled rows from piling up listeners that would each
        // react to every edit.
        if (holder.ratioWatcher != null) {
            holder.ratioInput.removeTextChangedListener(holder.ratioWatcher);
        }
        holder.ratioWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position comes from the tag rather than the enclosing method's parameter, so
                // a reused watcher still targets the row's current bean.
                final int position = (int) holder.ratioInput.getTag();
                final FmAssignerListBean.UserListBean assistant = getItem(position);
                if (assistant == null) {
                    return;
                }

                String value = s.toString().trim();
                // Editing s runs this watcher again with the zero removed; "05" becomes "5", and
                // parseInt gives 5 for either form.
                if (value.length() > 1 && value.startsWith("0")) {
                    s.replace(0, 1, "");
                }

                // Cleared input is stored as "0" with a toast; the setText re-enters this watcher
                // with "0".
                if (TextUtils.isEmpty(value)) {
                    assistant.setRadio("0");
                    holder.ratioInput.setText("0");
                    ToastUtil.show(context, context.getString(R.string.fm_item_ratio_atleast_tips));
                } else {
                    // Values above 100 are clamped: typing 150 stores and shows "100" with a
                    // toast.
                    int val = Integer.parseInt(value);
                    if (val > 100) {
                        assistant.setRadio("100");
                        holder.ratioInput.setText("100");
                        ToastUtil.show(context, context.getString(R.string.fm_item_ratio_atmost_tips));
                    } else {
                        assistant.setRadio(val + "");
                    }
                }

                holder.ratioInput.setSelection(holder.ratioInput.getEditableText().toString().length());//每次都改变光标的位置，让光标一直处于最后
            }
        };
        holder.ratioInput.addTextChangedListener(holder.ratioWatcher);

        holder.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = holder.ratioInput.getText().toString();
                // Empty input counts as 0. From 95, adding 10 gives 105, so 100 is stored with a
                // toast; the refresh then shows the bean's value.
                int value = Integer.parseInt(TextUtils.isEmpty(str) ? "0" : str);
                value += 10;
                if (value > 100) {
                    assistant.setRadio("100");
                    ToastUtil.show(context, context.getString(R.string.fm_item_ratio_atmost_tips));
                } else {
                    assistant.setRadio(value + "");
                }

                notifyDataSetChanged();
            }
        });

        holder.decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = holder.ratioInput.getText().toString();
                // Empty input counts as 1. From 5, subtracting 10 gives -5, so 1 is stored with a
                // toast; this lower bound is 1, while cleared typed input stores 0.
                int value = Integer.parseInt(TextUtils.isEmpty(str) ? "1" : str);
                value -= 10;
                if (value < 1) {
                    assistant.setRadio("1");
                    ToastUtil.show(context, context.getString(R.string.fm_item_ratio_atleast_tips));
                } else {
                    assistant.setRadio(value + "");
                }

                notifyDataSetChanged();
            }
        });


        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Passes the position captured at this bind; the listener must remove the item
                    // and refresh the list.
                    deleteListener.onDelete(position);
                }
            }
        });

        return convertView;
    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Does not notify the list, so notifyDataSetChanged is needed before rows show the new data.
     */
    public void setAssistants(List<FmAssignerListBean.UserListBean> assistants) {
        this.assistants = assistants;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

    public class AssistingPeopleHolder {
        TextView nameText;
        TextView deleteText;
        TextView increaseButton;
        TextView decreaseButton;
        EditText ratioInput;
        /**
         * The watcher now attached to ratioInput, kept so the next bind of this recycled row can
         * detach it.
         */
        TextWatcher ratioWatcher;

        public AssistingPeopleHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.assisting_people_name);
            deleteText = (TextView) view.findViewById(R.id.assisting_people_del);
            increaseButton = (TextView) view.findViewById(R.id.increase_btn);
            decreaseButton = (TextView) view.findViewById(R.id.decrease_btn);
            ratioInput = (EditText) view.findViewById(R.id.proportional_value);
        }
    }
}
