/*
 * A ListView adapter where each material row has a delivery count the user sets with plus and
 * minus buttons or by typing. The count stays between 0 and the material's current stock, and the
 * buttons are enabled to match. Clicks change the bean and then refresh the list, so the next
 * getView redraws the row from the bean. Typed text is checked by a TextWatcher that finds its
 * item through the position stored in the EditText's tag. When the count would drop from 1 to 0,
 * or on a long press, the row position goes to the long-click listener so the caller can decide
 * what to do with the item.
 */
package com.calsalia.property.crm.adapter;

import com.calsalia.property.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.property.crm.bean.CrmMaterialBean;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.framework.adapter.BaseAdapter;

public class CrmConfirmMaterialAdapter extends BaseAdapter<CrmMaterialBean> {

    private Context viewContext;
    /**
     * Optional; when it is null, long presses do nothing and minus stops at 1.
     */
    private OnItemLongClickListener longClickListener;

    public CrmConfirmMaterialAdapter(Context context) {
        super(context);
        viewContext = context;
    }

    public interface OnItemLongClickListener {
        /**
         * 长按监听
         * @param position 选中的条目
         * @return true：长按有效，false：长按无效
         */
        boolean onItemLongClick(int position);
    }

    public void setOnLongClickItemListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public class MaterialViewHolder {
        TextView numberView;
        TextView nameView;
        TextView addButton;
        TextView minusButton;
        EditText countEdit;
        View bottomDivider;
        LinearLayout itemLayout;
        TextWatcher countWatcher;
        /**
         * The looks from inflation, saved so a reused row can go back to its zero-count state.
         */
        Drawable defaultAddBackground;
        int defaultMinusVisibility;
        int defaultEditVisibility;

        public MaterialViewHolder(View view) {
            numberView = view.findViewById(R.id.tv_material_number);
            nameView = view.findViewById(R.id.tv_material_name);
            addButton = view.findViewById(R.id.tv_add);
            minusButton = view.findViewById(R.id.tv_minus);
            countEdit = view.findViewById(R.id.et_number);
            bottomDivider = view.findViewById(R.id.view_bottom_divider);
            itemLayout = view.findViewById(R.id.ll_item);
            defaultAddBackground = addButton.getBackground();
            defaultMinusVisibility = minusButton.getVisibility();
            defaultEditVisibility = countEdit.getVisibility();
        }

        /**
         * Switches a row into its counting look: minus and count field shown, and add drawn with
         * the counter background.
         */
        private void showCountControls() {
            minusButton.setVisibility(View.VISIBLE);
            countEdit.setVisibility(View.VISIBLE);
            addButton.setBackground(viewContext.getResources().getDrawable(R.drawable.selector_crm_bg_counter_add));
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(viewContext, R.layout.item_crm_confirm_material, null);
            view.setTag(new MaterialViewHolder(view));
        }
        final MaterialViewHolder holder = (MaterialViewHolder) view.getTag();
        // The position is set before the text changes below, so any watcher still attached from an
        // earlier bind of this reused view updates this position's item.
        holder.countEdit.setTag(position);

        final CrmMaterialBean material = getItem(position);
        if (material == null) {
            return view;
        }
        // Stock on hand, the upper limit for the delivery count; for example, with 5 in stock, add
        // turns off once the count reaches 5.
        final int currentAmount = material.getMaterialCurrentAmount();
        final int deliveryAmount = material.getDeliveryAmount();

        holder.numberView.setText(material.getMaterialNo());
        holder.nameView.setText(material.getMaterialName());
        // A zero count puts back the saved looks and blanks the field, so a reused row does not
        // keep another item's controls.
        if (deliveryAmount == 0) {
            holder.minusButton.setVisibility(holder.defaultMinusVisibility);
            holder.countEdit.setVisibility(holder.defaultEditVisibility);
            holder.addButton.setBackground(holder.defaultAddBackground);
            holder.countEdit.setText("");
            holder.addButton.setEnabled(true);
            holder.minusButton.setEnabled(false);
        } else {
            holder.showCountControls();
            holder.minusButton.setEnabled(true);
            holder.addButton.setEnabled(true);
            holder.countEdit.setText(deliveryAmount + "");
            if (deliveryAmount == currentAmount) {
                holder.addButton.setEnabled(false);
            }
        }

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int amount = material.getDeliveryAmount();
                // Add does nothing once the count has reached stock.
                if (amount < currentAmount) {
                    amount++;
                    material.setDeliveryAmount(amount);
                    notifyDataSetChanged();
                }
            }
        });
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = material.getDeliveryAmount();
                if (amount > 0) {
                    // At 1 the minus button does not go down to 0; it passes the row to the
                    // long-click listener instead.
                    if (amount == 1) {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(position);
                        }
                        return;
                    }
                    amount--;
                    material.setDeliveryAmount(amount);
                    notifyDataSetChanged();
                }
            }
        });
        // Reused views would pile up watchers, so the previous one is removed before a new one is
        // attached.
        if (holder.countWatcher != null) {
            holder.countEdit.removeTextChangedListener(holder.countWatcher);
        }
        holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // The item is looked up through the tag, not the bound position, because the view
                // may have been bound to another row since this watcher was made.
                int pos = (int) holder.countEdit.getTag();
                final CrmMaterialBean material = getItem(pos);
                if (material == null) {
                    return;
                }

                int currentAmount = material.getMaterialCurrentAmount();
                // Clearing the field counts as zero.
                if (TextUtils.isEmpty(str)) {
                    material.setDeliveryAmount(0);
                } else {
                    int count;
                    try {
                        count = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        // Text that won't parse (too many digits) becomes -1 if it starts with a
                        // minus sign, else Integer.MAX_VALUE; for example, "99999999999" with 5 in
                        // stock falls through to the clamp and sets 5.
                        count = str.startsWith("-") ? -1 : Integer.MAX_VALUE;
                    }
                    // Each branch keeps the count within 0..stock and sets the buttons to match;
                    // the equality branch leaves the minus button as it was.
                    if (count == 0) {
                        material.setDeliveryAmount(count);
                        holder.addButton.setEnabled(true);
                        holder.minusButton.setEnabled(false);
                    } else if (count > 0 && count < currentAmount) {
                        material.setDeliveryAmount(count);
                        holder.addButton.setEnabled(true);
                        holder.minusButton.setEnabled(true);
                    } else if (count == currentAmount) {
                        material.setDeliveryAmount(count);
                        holder.addButton.setEnabled(false);
                    } else if (count < 0) {
                        // A negative entry empties the field, which runs this watcher again and
                        // stores 0, and then the list is redrawn.
                        holder.countEdit.setText("");
                        ToastUtil.show(viewContext, "请输入合法值");
                        notifyDataSetChanged();
                    } else if (count > currentAmount) {
                        // Too large a value is cut down to stock, with a toast showing the limit;
                        // for example, typing 7 with 5 in stock stores 5.
                        material.setDeliveryAmount(currentAmount);
                        ToastUtil.show(viewContext, "可选的最大数量为" + currentAmount);
                        notifyDataSetChanged();
                    }
                }
            }
        };
        holder.countEdit.addTextChangedListener(holder.countWatcher);
        // The last row has no bottom divider.
        if (mList != null &&  mList.size() - 1 == position) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null) {
                    // The listener's return value decides whether the long press is consumed.
                    return longClickListener.onItemLongClick(position);
                }
                return false;
            }
        });
        return view;
    }
}
