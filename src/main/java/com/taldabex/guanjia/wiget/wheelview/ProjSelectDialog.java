/*
 * Shows a list of strings in a bottom sheet as a snapping wheel and reports the chosen index and
 * string when the user confirms. The constructor builds the dialog once, then setupWheel pads the
 * items with two blank rows at each end. A scroll listener records selectedIndex when scrolling
 * stops, and scrollToIndex can set it directly. Confirm passes selectedIndex into the unpadded
 * items list if it is in range, then dismisses the dialog. When items is null or empty no dialog
 * is built, and show, setDismissListener and dismiss do nothing.
 */
package com.taldabex.guanjia.wiget.wheelview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.selvevio.sdk.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjSelectDialog {

    private Context context;
    private List<String> items = new ArrayList<>();
    private BottomSheetDialog dialog;
    /**
     * An index into items, not into the padded wheelItems.
     */
    private int selectedIndex = 0;
    private OnResultListener resultListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private List<String> wheelItems;

    public ProjSelectDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        initDialog();
    }

    private void initDialog() {
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        if (dialog == null) {
            View view = View.inflate(context, R.layout.dialog_select_project_recycler_view, null);
            recyclerView = view.findViewById(R.id.recyclerView);
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(recyclerView);
            // five rows visible at a time
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            // Sets the wheel's height to five rows of 45dp.
            layoutParams.height = ScreenUtil.dip2px(context, 45) * 5;
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // selectedIndex changes when a scroll comes to rest or when scrollToIndex
                    // sets it. Otherwise it stays at its last value, starting at 0.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            linearLayoutManager.findFirstVisibleItemPosition();
                            // With five rows filling the view, the centre row is two below the
                            // first fully visible one. Because two blank rows lead the list, wheel
                            // row i + 2 is items[i]. So the first fully visible position is the
                            // index of the centred item: for example, position 3 centres items[3].
                            selectedIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(view);
            // Looks up the bottom sheet's container inside the dialog. Making it not hideable
            // stops a downward drag from hiding the sheet.
            View bottomSheet = dialog.getDelegate().findViewById(com.selvevio.sdk.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                if (behavior != null) {
                    behavior.setHideable(false);
                }
            }


            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                    // visible, so that value and any value past the end send no result.
                    if (resultListener != null && selectedIndex >= 0 && items.size() > selectedIndex) {
                        resultListener.onResult(selectedIndex, items.get(selectedIndex));
                    }
                    dialog.dismiss();
                }
            });
        }
        setupWheel();
    }

    private void setupWheel() {
        // two blank rows above and below so the first and last items can reach the center
        wheelItems = new ArrayList<>();
        wheelItems.add("");
        wheelItems.add("");
        wheelItems.addAll(items);
        wheelItems.add("");
        wheelItems.add("");
        WheelAdapter adapter = new WheelAdapter(context, wheelItems);
        recyclerView.setAdapter(adapter);
    }

    public void show() {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * This only takes effect once the dialog exists, so it is a no-op when items was empty.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        resultListener = listener;
    }

    /**
     * An out-of-range index falls back to 0. Putting wheel row index at the top centres
     * items[index], by the same two-row offset the scroll listener relies on.
     */
    public void scrollToIndex(int index) {
        if (items == null || items.isEmpty() || wheelItems == null || wheelItems.isEmpty() ||
                recyclerView == null || layoutManager == null) {
            return;
        }
        if (index < 0 || index >= items.size()) {
            index = 0;
        }
        if (index + 2 >= wheelItems.size()) {
            index = 0;
        }
        layoutManager.scrollToPositionWithOffset(index, 0);
        selectedIndex = index;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static interface OnResultListener {
        void onResult(int index, String item);
    }
}
