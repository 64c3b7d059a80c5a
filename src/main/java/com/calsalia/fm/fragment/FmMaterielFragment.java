/*
 * Shows a paged, pull-up-to-load list of materiel rows for the code passed in the arguments, above
 * a styled total-price header. getData asks for the first page. Each pull-up advances pageNum and
 * calls requestFmMateriel again, until mList holds totalCount rows. initCommunityResponse parses
 * each reply, appends its rows to mList (which MaterielAdapter also uses) and fills the header
 * only on page 1. A failed request moves pageNum back so the next pull asks for the same page.
 */
package com.calsalia.fm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.R;
import com.calsalia.fm.adapter.MaterielAdapter;
import com.calsalia.fm.api.FmOrderApi;
import com.calsalia.fm.bean.FmMaterielPageBean;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableListView;
import com.selvevio.plugin.common.library.base.QdBaseFragment;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FmMaterielFragment extends QdBaseFragment {

    private RefreshableListView refreshableListView;
    private MaterielAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter; it is only appended to, so every change must
     * be followed by notifyDataSetChanged.
     */
    private List<FmMaterielPageBean.FixOrderMaterielDto.OrderMaterielDtos> mList;
    /**
     * Read from the "code" argument in onQdCreated and sent with every page request; stays null if
     * no arguments were set.
     */
    private String qrCodeRelation;
    /**
     * 1-based page index; onRefresh advances it before a load and the failure callback steps it
     * back.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private TextView mTvTotalPrice;
    private LinearLayout mLtvTotalPrice;
    /**
     * Total row count reported by the server; stays zero until a non-empty page arrives, and is
     * compared with mList.size() to decide whether more pages exist.
     */
    private int totalCount;
    private View view;

    @Override
    protected int getQdContentView() {
        return R.layout.layout_fm_materiel_info;
    }

    @Override
    protected void initView() {
        refreshableListView = (RefreshableListView) findViewById(R.id.lv_materiel_listView);
        mTvTotalPrice = (TextView) findViewById(R.id.tv_fm_price);
        mLtvTotalPrice = (LinearLayout) findViewById(R.id.ll_fm_price);
        mList = new ArrayList<>();
        view = findViewById(R.id.emptyView);
        mAdapter = new MaterielAdapter(mContext, mList);
        if (refreshableListView != null) {
            // Only pull-up is enabled, so the refresh listener acts as load-more rather than a
            // reload.
            refreshableListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
            refreshableListView.setAdapter(mAdapter);
            refreshableListView.setEmptyView(findViewById(R.id.emptyView));
        }
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            qrCodeRelation = getArguments().getString("code");
        }
    }

    @Override
    protected void setListener() {
        refreshableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalCount 45 and 40 rows loaded, 40 < 45, so pageNum goes from 2
                // to 3 and page 3 is fetched; once 45 are loaded the gesture is closed and the
                // load-all toast shows instead.
                if (totalCount <= mList.size()) {
                    if (refreshableListView != null) {
                        refreshableListView.onRefreshComplete();
                    }
                    showToast(R.string.load_all);
                } else {
                    pageNum++;
                    requestFmMateriel();
                }
            }
        });
    }

    @Override
    protected void getData() {
        requestFmMateriel();
    }


    private void requestFmMateriel() {
        // The start callback shows the progress dialog; both success and failure close it and end
        // the refresh gesture, so a pull does not stay in its loading state.
        FmOrderApi.fetchQrCodePage(qrCodeRelation, pageNum, pageSize, new HttpRequestAbstractCallBack() {
            @Override
            public void onStartCallBack() {
                dialogOn();
            }

            @Override
            public void onSuccessCallBack(String content) {
                initCommunityResponse(content);
                dialogOff();
                if (refreshableListView != null) {
                    refreshableListView.onRefreshComplete();
                }
            }

            @Override
            public void onFailureCallBack(HttpException e, String errorMsg) {
                // Undoes the increment made in onRefresh so the next pull retries the same page;
                // page 1 is not lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                dialogOff();
                showToast(errorMsg);
                if (refreshableListView != null) {
                    refreshableListView.onRefreshComplete();
                }
            }
        });
    }

    private void initCommunityResponse(String response) {
        FmMaterielPageBean responseData = JSON.parseObject(response, FmMaterielPageBean.class);
        if (responseData != null && responseData.getFixOrderMaterielDto() != null) {
            LogUtil.d("封装后的数据=====" + JSON.toJSONString(responseData));
            // The header is built only for the first page; later pages just append rows.
            if (pageNum == 1) {
                // The header background depends on whether the first page has any rows.
                if (CollectionUtils.isEmpty(responseData.getFixOrderMaterielDto().getOrderMaterielDtos())) {
                    mLtvTotalPrice.setBackgroundResource(R.drawable.shape_shadow_bg_nobottom_corner4);
                } else {
                    mLtvTotalPrice.setBackgroundResource(R.drawable.shape_bg_fff_top_corner_4);
                }
                mLtvTotalPrice.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                String price = "总金额: " + responseData.getFixOrderMaterielDto().getTotalPrice() + "元";
                SpannableStringBuilder spannable = new SpannableStringBuilder(price);
                // The span runs from index 4, the space after the label and colon, up to but not
                // including the final unit character. For example, a total of 12.5 gives a
                // 10-character string, and the span covers indexes 4 to 9, the space and "12.5",
                // drawn at 78 px.
                spannable.setSpan(new AbsoluteSizeSpan(78), 4, spannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置内容的大小
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 4, spannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置内容的颜色
                mTvTotalPrice.setText(spannable);
            }
            // An empty page returns before totalCount is set, so the previous count stays in
            // place.
            if (CollectionUtils.isEmpty(responseData.getFixOrderMaterielDto().getOrderMaterielDtos())) {
                return;
            }
            totalCount = responseData.getFixOrderMaterielDto().getTotalCount();
            // Rows are appended, not replaced, to match the pull-up-only mode.
            mList.addAll(responseData.getFixOrderMaterielDto().getOrderMaterielDtos());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores code under the "code" key that onQdCreated reads back; passing it as arguments lets
     * it survive when the fragment is recreated.
     */
    public static FmMaterielFragment instant(String code) {
        FmMaterielFragment fmMaterielFragment = new FmMaterielFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fmMaterielFragment.setArguments(bundle);
        return fmMaterielFragment;
    }
}
