/*
 * Lists every point of the user's organisation so one can be picked for NFC binding, with a text
 * filter over point name and QR code. getData fetches the regions, and conversionData flattens and
 * sorts their points, fills the adapter and saves the list to the local store. The write-card
 * screen reads that stored list. Tapping a row opens the write-card screen for that point with a
 * request code; an OK result from it closes this screen with OK too.
 */
package com.calsalia.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalia.sc.R;
import com.calsalia.sc.adapter.NfcPointAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.PointBean;
import com.calsalia.sc.bean.RegionBean;
import com.calsalia.sc.response.PointResponse;
import com.calsalia.sc.signin.PinyinUtils;
import com.calsalia.sc.signin.ScLocalStore;
import com.calsalia.sc.signin.TaskNavigator;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;
import com.selvevio.sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述:绑卡，选择区域
 */
public class ScNfcSelectPointActivity extends QdBaseActivity {

    /**
     * Full sorted list; searches filter into a new list, so clearing the text can restore all of
     * it.
     */
    private List<PointBean> mList;

    private NfcPointAdapter mAdapter;

    private ListView mListView;

    private EditText mSearchKey;

    /**
     * First letter that puts a point after all others in the sort.
     */
    public static final String SPECIAL_LETTER = "#";

    /**
     * Request code for the write-card screen, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_WRITE_CARD = 0x00;

    private String userId;

    private String organId;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_nfc_select_point_location);
    }

    @Override
    protected void getData() {
        // Depends on userId and organId set in initView; the cache directory and key match the
        // write-card screen's request.
        String url = ApiPaths.getPointListUrl + userId + "/" + organId;
        EasyHttp.get(url)
                .cacheDirectoryPath(ScLocalStore.getInstance().getUserId() + "/scpointlist")
                .cacheMode(CacheMode.FIRSTREMOTE)
                .cacheKey(ApiPaths.getPointListUrl)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<PointResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialogOn();
                    }

                    @Override
                    public void onSuccess(PointResponse response) {
                        conversionData(response);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dialogOff();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.show(mContext, e.getMessage());
                    }
                });
    }

    /**
     * A null response, or one whose points are all empty, leaves the adapter and the store
     * unchanged.
     */
    private void conversionData(PointResponse response) {
        if (null != response && response.getData() != null) {
            List<RegionBean> regions = response.getData();
            mList = new ArrayList<>();
            for (RegionBean r : regions) {
                if (r != null && r.getPointList() != null) {
                    for (PointBean p : r.getPointList()) {
                        p.setSpell(PinyinUtils.toPinyin(p.getPointName()));
                        p.setFirstLetter(PinyinUtils.getFirstLetter(p.getSpell()));
                        mList.add(p);
                    }
                }
            }
            if (CollectionUtils.isEmpty(mList)) {
                showToast(getString(R.string.sc_tip_no_point_list));
            } else {
                // Points whose first letter is "#" go last; the rest compare by spell ignoring
                // case, so "Anhui" comes before "beijing" and both come before a "#" point. Two
                // null beans or a null and a bean compare as equal.
                Collections.sort(mList, new Comparator<PointBean>() {
                    @Override
                    public int compare(PointBean s1, PointBean s2) {
                        if (null != s1 && null != s2) {
                            if (SPECIAL_LETTER.equals(s1.getFirstLetter()) && !SPECIAL_LETTER.equals(s2.getFirstLetter())) {
                                return 1;
                            }
                            if (!SPECIAL_LETTER.equals(s1.getFirstLetter()) && SPECIAL_LETTER.equals(s2.getFirstLetter())) {
                                return -1;
                            }
                            return s1.getSpell().compareToIgnoreCase(s2.getSpell());
                        }
                        return 0;
                    }
                });
                // The adapter shows the new list first; then the list is stored for the write-card
                // screen.
                mAdapter.setList(mList);
                ScLocalStore.getInstance().saveScPointList(mList);
            }
        }
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.sc_title_select));
        // Starts empty so filtering before the reply has a list to work on.
        mList = new ArrayList<>();
        userId = ScLocalStore.getInstance().getUserId();
        organId = ScLocalStore.getInstance().getScOrganId();
        mAdapter = new NfcPointAdapter(this);
        mListView = findViewById(R.id.lv_select_point);
        mSearchKey = findViewById(R.id.et_search);
    }

    @Override
    protected void setListener() {
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mAdapter != null) {
                    // Looked up through the adapter, which holds the filtered list while a search
                    // is active.
                    PointBean pointBean = mAdapter.getItem(position);
                    TaskNavigator.startNfcScanForWriteCard(ScNfcSelectPointActivity.this,
                            pointBean, REQUEST_CODE_WRITE_CARD);
                }
            }
        });

        mSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Empty text restores the full list; any other text filters on every change.
                if (TextUtils.isEmpty(str)) {
                    mAdapter.setList(mList);
                } else {
                    compareKey(str);
                }
            }
        });

        mSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since filtering already ran as the text
                // changed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.hideKeyBoard(ScNfcSelectPointActivity.this, mSearchKey);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Case-sensitive substring match on the name first, then on the QR code; the else-if adds each
     * point at most once. For example "A1" matches QR code "A12". An empty mList gives an empty
     * list in the adapter.
     */
    private void compareKey(String compare) {
        List<PointBean> tempList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mList)) {
            for (PointBean bean : mList) {
                if (bean != null) {
                    String areaName = bean.getPointName();
                    String pointNo = bean.getPointQrCode();
                    if (!TextUtils.isEmpty(areaName) && areaName.contains(compare)) {
                        tempList.add(bean);
                    } else if (!TextUtils.isEmpty(pointNo) && pointNo.contains(compare)) {
                        tempList.add(bean);
                    }
                }
            }
        }
        mAdapter.setList(tempList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as "continue" on the write-card screen, keeps this screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_WRITE_CARD:
                // Passes the OK result on to this screen's caller.
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

}
