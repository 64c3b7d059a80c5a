/*
 * Lists the problem types for the current user's organisation and returns the tapped one to the
 * caller. getData requests the list through EasyHttp with caching and fills ProblemTypeAdapter. An
 * item click puts the chosen ProblemTypeBean under "problemType" with RESULT_OK and finishes,
 * which is the extra ScRecordProblemActivity reads in onActivityResult.
 */
package com.calsalia.sc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calsalia.sc.R;
import com.calsalia.sc.adapter.ProblemTypeAdapter;
import com.calsalia.sc.api.ApiPaths;
import com.calsalia.sc.bean.ProblemTypeBean;
import com.calsalia.sc.response.ProblemTypeResponse;
import com.calsalia.sc.signin.ScLocalStore;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.cache.model.CacheMode;
import com.selvevio.sdk.http.cache.model.CacheResult;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

public class ScSelectProblemTypeActivity extends QdBaseActivity {

    private ListView mLvProblemType;
    /**
     * Created in initView before setListener and getData use it.
     */
    ProblemTypeAdapter mAdapter;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_activity_select_problem);
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.sc_title_select_problem_tag));
        mAdapter=new ProblemTypeAdapter(this);
        mLvProblemType = findViewById(R.id.lv_problem_type);
        mLvProblemType.setAdapter(mAdapter);
    }

    @Override
    protected void getData() {
        getProblemTypeList();
    }

    @Override
    protected void setListener() {
        mLvProblemType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap whose position yields no bean leaves the screen open with no result set.
                if(null!=mAdapter){
                    ProblemTypeBean typeBean=mAdapter.getItem(position);
                    if(null!=typeBean){
                        Intent data=new Intent();
                        data.putExtra("problemType",typeBean);
                        setResult(RESULT_OK,data);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 获取问题类型列表
     */
    private void getProblemTypeList() {
        // The loading dialog opens in onStart and closes in either onError or onSuccess.
        String organId = ScLocalStore.getInstance().getScOrganId();
        // The organ id goes into the request URL. The cache lives in a per-user directory under a
        // key that includes that id.
        EasyHttp.get(ApiPaths.getProblemLabelListUrl+organId)
                .cacheDirectoryPath(ScLocalStore.getInstance().getUserId()+"/scproblemtype")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheKey(ApiPaths.getProblemLabelListUrl+organId)
                .params("sourceSystem", "1")
                .execute(new SimpleCallBack<CacheResult<ProblemTypeResponse>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The error toast is skipped when the exception is null, but the dialog
                        // still closes.
                        if (e != null) {
                            ToastUtil.show(mContext, e.getMessage());
                        }
                        dialogOff();
                    }

                    @Override
                    public void onSuccess(CacheResult<ProblemTypeResponse> data) {
                        // A null response leaves the adapter's current list unchanged.
                        ProblemTypeResponse resp = data.data;
                        if (resp != null) {
                            mAdapter.setList(resp.getData());
                        }
                        dialogOff();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        dialogOn();
                    }
                });
    }
}
