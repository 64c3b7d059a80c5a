/*
 * Shows a horizontal breadcrumb bar backed by a stack of tabs kept in one LinkedList, which the
 * view and its adapter share. addTab builds a Tab and pushes it onto the end, and only the last
 * tab is ever active. Tapping an inactive tab calls selectTab with that tab's position. selectTab
 * pops every tab after it, makes the new last tab active, and tells the listener about each
 * removal and then the selection. Each change ends with notifyDataSetChanged, so the adapter
 * redraws from the same list.
 */
package com.taldabex.guanjia.wiget.breadcrumbs;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.selvevio.sdk.utils.ScreenUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @ 面包屑
 */
public class BreadCrumbsView extends FrameLayout {

    /**
     * Holds the same tabs list as this view, so changes to the list show once notifyDataSetChanged
     * is called.
     */
    private TabAdapter adapter;

    /**
     * Used as a stack: the last element is the active tab, and each tab's index equals its
     * position in the list.
     */
    private LinkedList<Tab> tabs = new LinkedList<>();

    private TabListener tabListener;

    public BreadCrumbsView(Context context) {
        super(context);
        initView(context);
    }

    private RecyclerView recyclerView;
    private Context context;

    /**
     * Every constructor calls this to inflate the container, set a horizontal layout manager and
     * build the adapter.
     */
    private void initView(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_breadcrumbs_container, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));

        // a third of the usable screen width, minus the spacing between tabs
        float tabMaxWidth = (ScreenUtil.getScreenWidth(this.context) - ScreenUtil.dip2px(this.context, 32)) / 3.0F - ScreenUtil.dip2px(this.context, 8);
        // The width cap is worked out once, here. For example, with a 1080px screen where 32dp is
        // 96px and 8dp is 24px, the cap is (1080 - 96) / 3 - 24 = 304px.
        adapter = new TabAdapter(this.context, tabs, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter puts the bound position into the tag just before it forwards the
                // click. The cast unboxes that Integer.
                int position = (int) v.getTag();
                selectTab(position);
            }
        }, tabMaxWidth);
        recyclerView.setAdapter(adapter);

        // The inflated container becomes the only child of this FrameLayout.
        addView(view);
    }

    /**
     * This is also the index of the active tab. It is -1 when there are no tabs.
     */
    public int getCurrentIndex() {
        return tabs.size() - 1;
    }

    /**
     * Returns null instead of throwing when the stack is empty.
     */
    public Tab getLastTab() {
        if (!tabs.isEmpty()) {
            return tabs.getLast();
        }
        return null;
    }

    public void setOnTabListener(TabListener tabListener) {
        this.tabListener = tabListener;
    }

    public BreadCrumbsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BreadCrumbsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The old last tab is turned off before the new one is added, which keeps a single active tab.
     * The listener hears of the new tab before the list is redrawn.
     */
    private void pushTab(Tab tab) {
        if (!tabs.isEmpty()) {
            tabs.getLast().setActive(false);
        }
        // The index is read before the add. For example, with two tabs getCurrentIndex is 1, so
        // the new tab gets 2, which matches its list position.
        tab.setIndex(getCurrentIndex() + 1);
        tab.setActive(true);
        tabs.add(tab);
        if (tabListener != null) {
            tabListener.onTabAdded(tab);
        }
        adapter.notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BreadCrumbsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    public void addTab(String title, Map<String, String> params) {
        Tab tab = new Tab();
        tab.setTitle(title);
        tab.setParams(params);
        pushTab(tab);
    }

    /**
     * Positions at or past the end are ignored. The active last tab is ignored too, because it is
     * already selected.
     */
    public void selectTab(int position) {
        if (tabs.isEmpty()) {
            return;
        }
        if (tabs.size() <= position) {
            return;
        }
        Tab selectedTab = tabs.get(position);
        if (selectedTab.isActive()) {
            return;
        }
        // Pops from the end down to the chosen position. For example, with four tabs and position
        // 1, it removes tabs 3 and 2 in that order and leaves 0 and 1. The listener sees each tab
        // before it is removed.
        for (int i = tabs.size() - 1; i > position; i--) {
            if (tabListener != null) {
                tabListener.onTabRemoved(tabs.getLast());
            }
            tabs.removeLast();
        }
        // After the pops, the last tab is the one that was tapped.
        tabs.getLast().setActive(true);
        if (tabListener != null) {
            tabListener.onTabSelected(tabs.getLast());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A plain holder for a title and its params. pushTab assigns the index and the active flag.
     */
    public static class Tab {
        private boolean active = false;

        public boolean isActive() {
            return active;

        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        private int index;
        private String title;
        private Map<String, String> params;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    /**
     * Reads the view's tabs list directly and never changes it.
     */
    private class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        private Context context;
        private List<Tab> tabs;
        private OnClickListener clickListener;
        private float maxWidth;

        public TabAdapter(Context context, List<Tab> tabs, OnClickListener clickListener, float maxWidth) {
            this.context = context;
            this.tabs = tabs;
            this.clickListener = clickListener;
            this.maxWidth = maxWidth;
        }

        @Override
        public int getItemCount() {
            return tabs == null ? 0 : tabs.size();
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_breadcrumbs_tab, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final TabViewHolder holder, final int position) {
            Tab tab = tabs.get(position);
            holder.titleView.setText(tab.getTitle());
            if (tab.isActive()) {
                holder.titleView.setTextColor(ContextCompat.getColor(this.context, com.selvevio.sdk.R.color.c_0B1D32));
                holder.arrowView.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.c_485666));
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // The position is captured when the row is bound. Each change to the
                            // list calls notifyDataSetChanged, which rebinds the rows and
                            // refreshes the position.
                            v.setTag(position);
                            clickListener.onClick(v);
                        }
                    }
                });
            }

            // Inactive titles, which also show the arrow, get 24dp less than the cap. For example,
            // if 24dp is 72px, a 304px cap becomes 232px.
            if (maxWidth > 0) {
                int width;
                if (tab.isActive()) {
                    width = (int) maxWidth;
                } else {
                    width = (int) maxWidth - ScreenUtil.dip2px(this.context, 24);
                }
                holder.titleView.setMaxWidth(width);
            }
        }

        class TabViewHolder extends RecyclerView.ViewHolder {

            private TextView titleView;
            private ImageView arrowView;

            public TabViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_content);
                arrowView = view.findViewById(R.id.iv_arrow);
            }
        }
    }

    /**
     * pushTab and selectTab fire these callbacks before the list is redrawn.
     */
    public interface TabListener {
        void onTabSelected(Tab tab);

        void onTabAdded(Tab tab);

        void onTabRemoved(Tab tab);
    }
}
