/*
 * Lets the user pick a responsible person for a region and problem label, then hands the choice
 * back both as an activity result and as an event-bus message. getData reads the intent extras,
 * loads the recently assigned people from ResponsiblePersonCache when show_assign is on, and
 * starts the network query. Results come from the response or, on failure, from the cached
 * "allPerson" JSON for the same region, and reach processData. That method converts names to
 * pinyin, sorts them into letter and "#" groups, fills the full list and the adapter list, and
 * shows up to ten recent people that also appear in the result as a list header. Typing or the IME
 * search action filters both the header and the list; an empty query restores them.
 */
package com.calsalia.quality.newquality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.calsalia.quality.R;
import com.calsalia.quality.api.ApiConfig;
import com.calsalia.quality.common.util.LetterChecker;
import com.calsalia.quality.api2.QualityApi;
import com.calsalia.quality.cache.ApiCache;
import com.calsalia.property.framwork.widget.SideBar;
import com.calsalia.quality.newquality.adapter.ResponsiblePersonAdapter;
import com.calsalia.quality.newquality.bean.AllResponsiblePersonBean;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.calsalia.quality.newquality.bean.QualityResponsiblePersonBean;
import com.calsalia.quality.offlinecache.ResponsiblePersonCache;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.constants.ReportBusinessType;
import com.selvevio.plugin.common.library.event.EventAction;
import com.selvevio.plugin.common.library.event.EventType;
import com.selvevio.plugin.common.library.luca.LuacUtils;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.StringUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http.callback.HttpRequestAbstractCallBack;
import com.selvevio.sdk.framework.http.exception.HttpException;
import com.selvevio.sdk.utils.KeyBoardUtil;
import com.umeng.analytics.MobclickAgent;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QualitySelectResponsiblePersonActivity extends QdBaseActivity implements View.OnClickListener,TextWatcher {

    /**
     * Intent keys: the first two are read in getData, show_assign decides whether recent people
     * are loaded, and the three RESULT_ keys carry the chosen person back to the caller.
     */
    public static String REGION_ID="region_id";
    public static String PROBLEM_LABEL_ID="problemLabelId";
    public static String RESULT_INTENT_PERSONID ="personId";
    public static String RESULT_INTENT_PERSONNAME ="personName";
    public static String RESULT_INTENT_PERSON_ROLENAMES ="personRoleNames";
    public static String INTENT_SHOW_ASSIGN = "show_assign";
    private EditText mEtSearch;
    private ImageView mIvClear;
    private ListView mLvResponsibleList;
    /**
     * Full sorted list: alphabetic-initial entries first, then "#" entries; the source both for
     * searches and for restoring the list after one.
     */
    private List<PersonBean> personListEntities;
    private ResponsiblePersonAdapter mAdapter;
    /**
     * Starts as the cached recent list; processData replaces it with only those recent people
     * whose id is in the fetched list, capped at ten, and it is nulled when no data could be
     * loaded.
     */
    private List<PersonBean> recentlyDataList;
    /**
     * The adapter's own backing list; it is only ever cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    private List<PersonBean> searchResultList;
    private SideBar mSideBar;
    /**
     * Raw cache text and its parsed form, each loaded at most once and reused on later cache
     * fallbacks.
     */
    private String jsonCacheData;
    private AllResponsiblePersonBean allPersonCacheBean;
    private ImageView mBackTitle;
    private String regionId;
    private String problemLabelId;
    /**
     * The header currently attached to the list; addHeaderView replaces this reference, so the old
     * header must be removed before it is called again.
     */
    private View headView;

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        this.setContentView(R.layout.qm_activity_select_responsible_person);
    }

    @Override
    protected void initView() {
        initTitleView(StringUtils.getString(R.string.qm_new_select_responsible_person));
        mBackTitle = (ImageView) findViewById(R.id.back_title);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mLvResponsibleList = (ListView) findViewById(R.id.lv_responsible_list);

        mSideBar = (SideBar) findViewById(R.id.sidebar_responsible);

        mEtSearch.addTextChangedListener(this);
        mBtnBack.setOnClickListener(this);
        // Filled once by processData with addAll.
        personListEntities = new ArrayList<PersonBean>();

        searchResultList = new ArrayList<>();

        // The adapter keeps this list reference, which is why later updates go through clear and
        // addAll.
        mAdapter = new ResponsiblePersonAdapter(QualitySelectResponsiblePersonActivity.this, searchResultList);
        mLvResponsibleList.setAdapter(mAdapter);


        // Shown whenever the adapter has no rows, for example before data arrives or after a
        // search with no hits.
        mLvResponsibleList.setEmptyView(findViewById(R.id.emptyView));

    }

    @Override
    protected void setListener() {
        mBackTitle.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mLvResponsibleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(CollectionUtils.isEmpty(searchResultList)){
                    return;
                }
                // List positions count header rows, so with the recent-people header attached (one
                // header) a tap at position 3 maps to index 2 of searchResultList; taps on the
                // header itself give a negative index and are ignored by the range check.
                int selectPersonIndex = position - mLvResponsibleList.getHeaderViewsCount();
                if(selectPersonIndex>=0&&selectPersonIndex<searchResultList.size()){
                    PersonBean person=searchResultList.get(selectPersonIndex);
                    if(person!=null) {
                        postSelectPerson(person);
                    }
                }
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // The adapter is asked for the first row of the touched letter, upper-cased so "b"
                // looks up 'B'; a result of -1 means no row is found and nothing scrolls.
                int position = mAdapter.getPositionForLetter(letter
                        .toUpperCase().charAt(0));
                if (position != -1) {
                    if(searchResultList.isEmpty()){
                        return;
                    }
                    mLvResponsibleList.post(new Runnable() {
                        @Override
                        public void run() {
                            // Header rows are added back because setSelection works on list
                            // positions, not adapter indices.
                            mLvResponsibleList.setSelection(
                                    position + mLvResponsibleList.getHeaderViewsCount());
                        }
                    });
                }


            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; true is returned in every case,
                // so the editor action is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim=mEtSearch.getText().toString().trim();

                    KeyBoardUtil.hideKeyBoard(mContext,mEtSearch);

                    if(TextUtils.isEmpty(trim)){
                        showToast(StringUtils.getString(R.string.qm_new_search_content_empty));
                        return true;
                    }
                    searchDoRole(trim);
                }
                return true;
            }
        });
    }

    @Override
    protected void getData() {
        Intent intent= getIntent();
        if(intent!=null){
            regionId=intent.getStringExtra(REGION_ID);
            problemLabelId=intent.getStringExtra(PROBLEM_LABEL_ID);
            getResponsiblePerson(regionId,problemLabelId);

        }
        // Defaults to true, so recent people are loaded unless the caller explicitly passes false.
        boolean showAssign = getIntent().getBooleanExtra(INTENT_SHOW_ASSIGN, true);
        if(showAssign){
            QualityResponsiblePersonBean.DataBean dataBean = ResponsiblePersonCache.loadResponsiblePerson();
            if(dataBean != null){
                recentlyDataList = dataBean.getReportList();
            }
        }

    }

    private void getResponsiblePerson(final String regionId, String problemLabelId) {

        dialogOn();
        MobclickAgent.onEvent(mContext, "event_query_problem_responsible_person");
        // Resets the adapter's hide-letter flag before the full list is shown.
        mAdapter.setHideLetter(false);
        LuacUtils.ins().doBuryPointRequest(ApiConfig.UrlPaths.userPageUrl, StringUtils.getString(R.string.qm_new_select_responsible_person), ReportBusinessType.NewQM.name());
        //获取所有责任人

        QualityApi.queryProblemLabelsByRegion(regionId,problemLabelId,new HttpRequestAbstractCallBack(){

            @Override
            public void onSuccessCallBack(String result) {
                // On a non-empty list processData takes over and closes the dialog itself;
                // otherwise the dialog is closed here and the recent list dropped so no header is
                // built.
                QualityResponsiblePersonBean allPersonData = JSON.parseObject(result, QualityResponsiblePersonBean.class);
                if(allPersonData!=null&&allPersonData.getData()!=null&&!CollectionUtils.isEmpty(allPersonData.getData().getReportList())){
                    processData(allPersonData.getData().getReportList());
                }else{
                    dialogOff();
                    recentlyDataList = null;
                }


            }

            @Override
            public void onFailureCallBack(HttpException e, String error) {
                // A failed request falls back to the offline cache for the same region.
                loadCacheData(regionId);
            }
        });
    }

    /**
     * Every exit path closes the loading dialog, either directly or through processData.
     */
    private void loadCacheData(String regionId) {
        if (jsonCacheData == null) {
            jsonCacheData = ApiCache.readBigApiCache("allPerson");
        }
        if(jsonCacheData==null){
            dialogOff();
            recentlyDataList = null;
            return;
        }

        if (allPersonCacheBean == null) {
            allPersonCacheBean = JSON.parseObject(jsonCacheData, AllResponsiblePersonBean.class);
        }
        if (allPersonCacheBean == null || allPersonCacheBean.getData() == null ||  CollectionUtils.isEmpty(allPersonCacheBean.getData().getCompassUserListDatas())) {
            dialogOff();
            recentlyDataList = null;
            return;
        }
        List<AllResponsiblePersonBean.DataBean.CompassUserListDatasBean> compassUserListDatas = allPersonCacheBean.getData().getCompassUserListDatas();
        for (int i = 0,length = compassUserListDatas.size(); i < length; i++) {
            AllResponsiblePersonBean.DataBean.CompassUserListDatasBean compassUserListDatasBean = compassUserListDatas.get(i);
            if (compassUserListDatasBean == null)
                continue;
            // Only the first entry whose region id matches is used; if its list is empty the loop
            // stops without looking at later entries.
            if (regionId.equals(compassUserListDatasBean.getRegionId())) {
                List<PersonBean> reportList = compassUserListDatasBean.getReportList();
                if (!CollectionUtils.isEmpty(reportList)) {
                    processData(reportList);
                    return;
                }
                break;
            }
        }
        dialogOff();

    }

    private void processData(List<PersonBean> reportList) {
        //最近使用的数据
        List<PersonBean> tempRecentList = new ArrayList<>();
        if (recentlyDataList != null) {
            for (PersonBean personBean : recentlyDataList) {
                for (int i = 0, size = reportList.size(); i < size; i++) {
                    PersonBean bean = reportList.get(i);
                    // A recent entry is kept once for every fetched person with the same id, and
                    // is skipped if its own id or name is empty; the kept object is the cached
                    // one, not the fetched one.
                    if(!(TextUtils.isEmpty(personBean.getId())||TextUtils.isEmpty(personBean.getName())) && personBean.getId().equals(bean.getId())){
                        tempRecentList.add(personBean);
                    }
                }

            }
        }

        List<PersonBean> letterList = new ArrayList<>();
        List<PersonBean> symbolList = new ArrayList<>();
        PersonBean data;
        for (int i = 0, size = reportList.size(); i < size; i++) {
            data = reportList.get(i);
            // Null or nameless entries are left out of both groups, so they never appear in the
            // list.
            if (data == null||TextUtils.isEmpty(data.getName()))
                continue;
            // 将姓名转换为拼音
            String temp = Pinyin.toPinyin(data.getName(), "");
            data.setPhoneticize(temp);
            // The letter comes from the first character of the pinyin string as it stands: "Amy"
            // gives "A", "amy" gives "a", and "1x" starts with '1' and goes to the "#" group.
            Character letters = temp.charAt(0);
            if (LetterChecker.isAlphabetic(letters)) {
                data.setLetter(letters.toString());
                letterList.add(data);
            } else {
                data.setLetter("#");
                symbolList.add(data);
            }
        }

        if(!CollectionUtils.isEmpty(tempRecentList)){
            // subList gives a view of the first ten entries, so with 14 matches only 10 appear in
            // the header.
            if(tempRecentList.size() > 10){
                tempRecentList = tempRecentList.subList(0,10);
            }
            addHeaderView(tempRecentList);
        }
        // Stored even when empty, so later reverts and searches work only with people confirmed in
        // the current data.
        this.recentlyDataList = tempRecentList;

        // Both groups sort by pinyin ignoring case; adding the letter group before the symbol
        // group keeps "#" entries at the end of the list.
        Collections.sort(letterList, new Comparator<PersonBean>() {
            @Override
            public int compare(PersonBean lhs, PersonBean rhs) {
                if (lhs == null || rhs == null) {
                    return 0;
                }
                return lhs.getPhoneticize().compareToIgnoreCase(rhs.getPhoneticize());
            }
        });

        Collections.sort(symbolList, new Comparator<PersonBean>() {
            @Override
            public int compare(PersonBean lhs, PersonBean rhs) {
                if (lhs == null || rhs == null) {
                    return 0;
                }
                return lhs.getPhoneticize().compareToIgnoreCase(rhs.getPhoneticize());
            }
        });

        personListEntities.addAll(letterList);
        personListEntities.addAll(symbolList);

        searchResultList.clear();
        searchResultList.addAll(personListEntities);

        mAdapter.notifyDataSetChanged();
        dialogOff();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.iv_clear) {
            // 清除文字
            if (!TextUtils.isEmpty(mEtSearch.getText())) {
                // Clearing the Editable also fires afterTextChanged with empty text, which reverts
                // the list as well.
                mEtSearch.getText().clear();

                revertAdapter();
            }
        }
    }

    private void revertAdapter() {
        // The old header is removed and a fresh one built from the recent list; if the recent list
        // is empty, the header is left as it is.
        if(!(recentlyDataList==null||recentlyDataList.isEmpty())){
            mLvResponsibleList.removeHeaderView(headView);
            addHeaderView(recentlyDataList);
        }
        // The list is restored only when there is a full list to restore from.
        if(!personListEntities.isEmpty()){
            mAdapter.setHideLetter(false);

            searchResultList.clear();
            searchResultList.addAll(personListEntities);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加最近使用数据
     */
    private void addHeaderView(List<PersonBean> recentlyDataList){
        // A new header view is inflated on each call, so a caller that does not remove the old
        // headView first leaves two headers on the list.
        headView = View.inflate(mContext, R.layout.qm_inc_recently_assign_person,null);
        LinearLayout llContainer =  headView.findViewById(R.id.ll_recently_container);


        List<PersonBean> list = new ArrayList<>();

        for (int i = 0,size=recentlyDataList.size(); i < size; i++) {
            PersonBean data = recentlyDataList.get(i);
            if (data == null || TextUtils.isEmpty(data.getName())) continue;

            String temp = Pinyin.toPinyin(data.getName(), "");
            data.setPhoneticize(temp);
            // Sets pinyin and letter on the recent beans as processData does, though the letter
            // view is hidden in these rows.
            Character letters = temp.charAt(0);
            data.setLetter(letters.toString());
            list.add(data);
        }

        for (final PersonBean person : list) {
            View itemView = View.inflate(mContext, R.layout.qm_item_responsible,null);
            TextView tvLetter=itemView.findViewById(R.id.letter_item);
            TextView tvName =itemView.findViewById(R.id.name_item);
            tvLetter.setVisibility(View.GONE);
            tvName.setText(person.getName());

            // A header row selects its person directly, the same way a list row does.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    postSelectPerson(person);
                }
            });
            llContainer.addView(itemView);
        }
        mLvResponsibleList.addHeaderView(headView);

    }

    private void postSelectPerson(PersonBean person){
        KeyBoardUtil.hideKeyBoard(mContext,mLvResponsibleList);
        //发送eventbus消息

        EventAction<Object> eventAction = new EventAction<>(EventType.QUALITY_DOPERSON_CALLBACK);
        // The bean is tagged with the current region before it is posted, so event receivers get
        // the region along with the person.
        person.setRegionId(regionId);
        eventAction.data1 = person;
        EventBusManager.getInstance().post(eventAction);

        //直接返回结果处理
        Intent intent =new Intent();
        intent.putExtra(RESULT_INTENT_PERSONID,person.getId());
        intent.putExtra(RESULT_INTENT_PERSONNAME,person.getName());
        intent.putExtra(RESULT_INTENT_PERSON_ROLENAMES,person.getRoleNames());
        // The result is set and the screen finished right after the post, so a caller can use
        // either the event or the activity result.
        setResult(RESULT_OK,intent);
        finish();
    }


    /**
     * 按姓名或拼音搜索责任人
     */
    private void searchDoRole(String role){
        // Recent people match on a case-sensitive substring of the name, or an exact name ignoring
        // case; the full list matches on the name or the pinyin, ignoring case in both checks.
        searchResultList.clear();
        if(!(recentlyDataList==null)){
            // The header is removed first and rebuilt only when some recent person matches, so a
            // search with no recent hits shows no header.
            mLvResponsibleList.removeHeaderView(headView);
            List<PersonBean> list = new ArrayList<>();
            for (PersonBean data:recentlyDataList){

                String name = data.getName();
                if(name.equalsIgnoreCase(role)||name.contains(role)){
                    list.add(data);
                }

            }
            if(!CollectionUtils.isEmpty(list)){
                addHeaderView(list);
            }

        }
        for (int i = 0, size = personListEntities.size(); i < size; i++) {
            PersonBean infoEntity = personListEntities.get(i);
            if(infoEntity==null){
                return;
            }
            String name = infoEntity.getName();
            String phoneticize = infoEntity.getPhoneticize();

            // Example: the query "zh" matches a person whose pinyin is "ZHANGSAN" because both
            // sides are lower-cased before contains is checked.
            if (name.toLowerCase().contains(role.toLowerCase())
                    || name.equalsIgnoreCase(role)
                    || phoneticize.toLowerCase().contains(role.toLowerCase())
                    || phoneticize.equalsIgnoreCase(role)){
                searchResultList.add(infoEntity);
            }
        }
        // A toast tells the user when nothing matches, but the empty list is still pushed to the
        // adapter so the empty view appears.
        if(searchResultList.isEmpty()){
            ToastUtil.show(mContext, Util.getString(R.string.qm_new_search_result_empty));
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells both analytics libraries a page session has started; onPause ends it, so the two
        // calls stay paired.
        MobclickAgent.onResume(this);
        StatService.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, or no full list to search yet, restores the unfiltered view; text that is
        // only spaces trims to "", and since contains("") is true, it matches every person.
        if(TextUtils.isEmpty(s)||CollectionUtils.isEmpty(personListEntities)){
            revertAdapter();
        }else{
            String search = s.toString().trim();
            searchDoRole(search);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the field has text.
        mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
