/*
 * A list row for one assisting person, showing a name and a proportion value with delete, increase
 * and decrease controls. The row receives the chosen person's name through the selection
 * activity's return-back callback. It reports delete taps to a listener set by its owner. The
 * owner reads the current name and proportion back as strings through the getters.
 */
package com.calsalia.fm.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.fm.R;
import com.calsalia.fm.activity.FmSelectAssistingPeopleActivity;

public class SelectAssistingPeopleItemView extends LinearLayout implements View.OnClickListener, FmSelectAssistingPeopleActivity.OnReturnBackAssistingPeopleListener {
    private TextView nameView;
    private TextView proportionValueView;
    private OnDelAssistingPeopleListener delListener;

    public SelectAssistingPeopleItemView(Context context) {
        super(context);
        // Inflating with this view as root makes the layout's children this LinearLayout's
        // children, so the lookups below search them. Only this constructor inflates and binds the
        // views, and the name and proportion getters and setters dereference those bound views.
        LayoutInflater.from(context).inflate(R.layout.select_assisting_people_item, this);
        nameView = this.findViewById(R.id.assisting_people_name);

        ImageView imageView = this.findViewById(R.id.iv_right_arrow);

        TextView delView = this.findViewById(R.id.assisting_people_del);
        delView.setOnClickListener(this);

        TextView incressBtn = this.findViewById(R.id.increase_btn);
        incressBtn.setOnClickListener(this);

        TextView decreaseBtn = this.findViewById(R.id.decrease_btn);
        decreaseBtn.setOnClickListener(this);

        proportionValueView = this.findViewById(R.id.proportional_value);


    }

    public SelectAssistingPeopleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectAssistingPeopleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setAssistingPeopleName(String assistingPeopleName) {
        nameView.setText(assistingPeopleName);
    }

    private void setProportionalValue(String proportionValue) {
        proportionValueView.setText(proportionValue);
    }


    /**
     * Called when the person-selection activity returns a pick; only recipientName is shown in the
     * row.
     */
    @Override
    public void onReturnBack(String loginId, String recipientName) {
        setAssistingPeopleName(recipientName);
    }

    /**
     * Returns the displayed text, so the result is whatever onReturnBack last set, or what the
     * layout starts with.
     */
    public String getAssistingPeopleName() {
        return nameView.getText().toString();
    }

    public String getProportionalValue() {
        return proportionValueView.getText().toString();
    }


    @Override
    public void onClick(View v) {
        // The three controls share this instance as their click listener, so the view id decides
        // which action runs.
        int id = v.getId();
        if (id == R.id.increase_btn) {
            setProportionalValue("");
        } else if (id == R.id.decrease_btn) {
            setProportionalValue("");
        } else if (id == R.id.assisting_people_del) {
            // Nothing happens until a listener is set through setOnDelAssistingPeopleListener.
            if (delListener != null) {
                delListener.onDelete();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public interface OnDelAssistingPeopleListener {
        void onDelete();
    }

    /**
     * Only one delete listener is held; a later call replaces the earlier one.
     */
    public void setOnDelAssistingPeopleListener(OnDelAssistingPeopleListener listener) {
        this.delListener = listener;
    }
}
