/*
 * Drives a step-by-step picker of project, building, unit and room, where each step is both a tab
 * in a BreadCrumbsView and a matching fragment in the container. When a tab is added, onTabAdded
 * builds the fragment for that tab's index and pushes it onto the fragment back stack and the
 * fragments list. When that fragment reports a pick, its listener renames the current tab to the
 * picked content and adds the next tab, carrying the picked values as its params. Removing a tab
 * pops the last fragment, and selecting a tab retitles the screen and refreshes the top fragment.
 * The intent extras read in onQdCreated set the mode that every later step consults.
 */
package com.taldabex.guanjia.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.base.activity.BaseTitleActivity;
import com.taldabex.guanjia.mvp.BasePresenter;
import com.taldabex.guanjia.mvp.MvpView;
import com.taldabex.guanjia.mine.fragment.BreadCrumbsFragment;
import com.taldabex.guanjia.mine.fragment.ManagerDispatchFragment;
import com.taldabex.guanjia.mine.fragment.ProjectSelectFragment;
import com.taldabex.guanjia.mine.fragment.SelectBuildingFragment;
import com.taldabex.guanjia.mine.fragment.SelectRoomFragment;
import com.taldabex.guanjia.mine.fragment.SelectUnitFragment;
import com.taldabex.guanjia.wiget.breadcrumbs.BreadCrumbsView;
import com.selvevio.sdk.R;
import com.selvevio.sdk.manager.QDAnalysisManager;

import java.util.LinkedList;
import java.util.Map;

public class ProjectSelectActivity extends BaseTitleActivity {

    private BreadCrumbsView breadCrumbsView;
    /**
     * Kept in step with the tabs: addFragment appends and removeLastFragment trims the end, so the
     * last entry is the step now on screen.
     */
    LinkedList<BreadCrumbsFragment> fragments = new LinkedList<>();
    /**
     * Read from the SOURCE_FROM_TYPE extra, defaulting to SOURCE_TYPE_STAFF; any value other than
     * SOURCE_TYPE_STAFF takes the non-staff branches below.
     */
    private int fromType;
    public static final String SOURCE_FROM_TYPE = "sourceFromType";
    public static final int SOURCE_TYPE_STAFF = 0;         // 来源于员工
    public static final int SOURCE_TYPE_MANAGER = 1;       // 来源于管家

    public static final String SHOW_MINE_PROJECT = "showMineProject";
    private boolean isShowMineProject;
    /**
     * Becomes true at the first onPause, so onResume refreshes only on a return and not on the
     * first showing.
     */
    private boolean enterOnceMore = false; //是否多次进入


    public static final String FIRST_ADD_BUILDING = "firstAndBuilding";
    private boolean isFirstAddBuilding;

    /**
     * Maps tab index 0 to 3 onto the project, building, unit and room fragments; the fragment tag
     * is the index as text, and each add goes on the back stack so removeLastFragment can pop it.
     */
    private void addFragment(BreadCrumbsView.Tab tab) {
        BreadCrumbsFragment fragment = null;

        switch (tab.getIndex()) {
            case 0:
                fragment = getSelectProjectFragment(tab);
                break;
            case 1:
                fragment = getSelectBuildingFragment(tab);
                break;
            case 2:
                fragment = getSelectUnitFragment(tab);
                break;
            case 3:
                fragment = getSelectRoomFragment(tab);
                break;
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, String.valueOf(tab.getIndex()))
                .show(fragment)
                .addToBackStack(null)
                .commit();

        fragments.add(fragment);

    }

    private BreadCrumbsFragment getSelectBuildingFragment(BreadCrumbsView.Tab tab) {

        //类型：1 管家任务下派，2 员工查看项目，3 员工查看名下所属项目
        int type;
        // A staff source gives 3 when showing its own projects and 2 otherwise; every other source
        // gives 1 and also logs an analytics click event.
        if (fromType == SOURCE_TYPE_STAFF) {
            if (isShowMineProject) {
                type = 3;
            } else {
                type = 2;
            }
        } else {
            QDAnalysisManager.getInstance().onEvent("event_MineSettingassign_ProjactClick");
            type = 1;
        }

        // The project id comes from the params map that the project fragment handed to addTab when
        // the building tab was created.
        BreadCrumbsFragment fragment = SelectBuildingFragment.newInstance(tab.getParams().get("projectId"), type);

        fragment.setOnBreadCrumbAddListener(new BreadCrumbsFragment.OnBreadCrumbAddListener() {
            @Override
            public void onBreadCrumbAdded(Map<String, String> map) {
                // Renames the current tab to the picked content before adding the unit tab, so the
                // trail shows the choice rather than the prompt.
                if (breadCrumbsView.getLastTab() != null) breadCrumbsView.getLastTab().setTitle(map.get("content"));
                breadCrumbsView.addTab(getString(cn.com.firstpm.gj.R.string.string_select_unit), map);
                setTitleTv(getString(cn.com.firstpm.gj.R.string.string_select_unit));
            }
        });

        return fragment;
    }

    private BreadCrumbsFragment getSelectProjectFragment(BreadCrumbsView.Tab tab) {

        // Tab 0 is added with null params in onProcess, so this builder reads only the activity's
        // mode fields and never the tab's params.
        BreadCrumbsFragment fragment = ProjectSelectFragment.newInstance(fromType, isShowMineProject);
        fragment.setOnBreadCrumbAddListener(new BreadCrumbsFragment.OnBreadCrumbAddListener() {
            @Override
            public void onBreadCrumbAdded(Map<String, String> map) {
                if (breadCrumbsView.getLastTab() != null) breadCrumbsView.getLastTab().setTitle(map.get("content"));
                breadCrumbsView.addTab(getString(cn.com.firstpm.gj.R.string.string_select_building), map);
                setTitleTv(getString(cn.com.firstpm.gj.R.string.string_select_building));
            }
        });
        return fragment;
    }

    private BreadCrumbsFragment getSelectRoomFragment(BreadCrumbsView.Tab tab) {

        // Stays 0 when the sourceType param is missing or not a number, because Integer.valueOf
        // throws NumberFormatException on null or on text such as "abc", and that is caught here.
        int sourceType = 0;
        try {
            sourceType = Integer.valueOf(tab.getParams().get("sourceType"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        String projectId = tab.getParams().get("regionId");
        String buildingId = tab.getParams().get("buildingId");
        String unitNo = tab.getParams().get("unit");


        // A sourceType of 1 opens the manager dispatch screen in place of the room list; for
        // example "1" gives ManagerDispatchFragment, while "2" or a missing value gives
        // SelectRoomFragment with 2 or 0.
        if (1 == sourceType) {
            return ManagerDispatchFragment.newInstance(projectId, buildingId, unitNo);
        } else {
            return SelectRoomFragment.newInstance(projectId, buildingId, unitNo, sourceType);
        }

    }

    private BreadCrumbsFragment getSelectUnitFragment(BreadCrumbsView.Tab tab) {

        int sourceType = 0;
        try {
            sourceType = Integer.valueOf(tab.getParams().get("sourceType"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        BreadCrumbsFragment fragment = SelectUnitFragment.newInstance(tab.getParams().get("regionId"), tab.getParams().get("buildingId"), sourceType);
        fragment.setOnBreadCrumbAddListener(new BreadCrumbsFragment.OnBreadCrumbAddListener() {
            @Override
            public void onBreadCrumbAdded(Map<String, String> map) {

                if (breadCrumbsView.getLastTab() != null)
                    breadCrumbsView.getLastTab().setTitle(map.get("content"));

                breadCrumbsView.addTab(getString(cn.com.firstpm.gj.R.string.string_select_room), map);
                // Staff get the room prompt as the screen title; any other source gets the
                // steward-editing title.
                if (fromType == SOURCE_TYPE_STAFF) {
                    setTitleTv(getString(cn.com.firstpm.gj.R.string.string_select_room));
                } else {
                    setTitleTv(getString(cn.com.firstpm.gj.R.string.string_edit_steward));
                }
            }
        });
        return fragment;
    }

    private void removeLastFragment() {

        // With one or no fragment left there is no step to go back to, so the first fragment
        // always stays.
        if (fragments == null || fragments.size() <= 1) {
            return;
        }
        // Pops synchronously so the fragment manager and the list drop the same top entry before
        // the new last one is shown.
        getSupportFragmentManager().popBackStackImmediate();

        fragments.removeLast();

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().show(fragments.getLast()).commit();
        // Runs the show transaction at once, so the previous step is visible by the time this
        // method returns.
        fragmentManager.executePendingTransactions();

    }

    public void back2SelectUnit() {
        // An index above 2 means the room step (index 3) is current; selecting tab 2 takes the
        // trail back to the unit step.
        if (breadCrumbsView != null && breadCrumbsView.getCurrentIndex() > 2) {
            breadCrumbsView.selectTab(2);
        }
    }

    @Override
    protected void initView() {
        breadCrumbsView = (BreadCrumbsView) findViewById(cn.com.firstpm.gj.R.id.bread_crumbs_view);
    }

    @Override
    protected String getTitleText() {
        // Left empty; the visible title is set through setTitleTv in onProcess and in the tab
        // listeners.
        return "";
    }

    @Override
    protected void onQdCreated(Bundle savedInstanceState) {
        // Without extras this is the staff source, not in own-project mode and not first-add mode.
        fromType = getIntent().getIntExtra(SOURCE_FROM_TYPE, SOURCE_TYPE_STAFF);
        isShowMineProject = getIntent().getBooleanExtra(SHOW_MINE_PROJECT, false);
        isFirstAddBuilding = getIntent().getBooleanExtra(FIRST_ADD_BUILDING, false);

    }

    @Override
    protected int getQdContentView() {
        return cn.com.firstpm.gj.R.layout.activity_project_select;
    }

    @Override
    protected void onProcess() {
        // Only staff in own-project mode get the own-projects label on the first tab, though the
        // screen title is the select-project text in both cases; this first tab carries null
        // params.
        if (isShowMineProject && fromType == SOURCE_TYPE_STAFF) {
            breadCrumbsView.addTab(getString(cn.com.firstpm.gj.R.string.mine_building_project), null);
        } else {
            breadCrumbsView.addTab(getString(cn.com.firstpm.gj.R.string.string_select_project), null);
        }
        setTitleTv(getString(cn.com.firstpm.gj.R.string.string_select_project));
    }

    @Override
    protected void setListener() {

        if (isShowMineProject) {
            // In own-project mode the right image starts a project picker with 0 as its argument;
            // it is made visible only while tab 0 is current.
            setRightImgAndListener(cn.com.firstpm.gj.R.drawable.add_project, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.startProjectSelect((Context) mContext, 0);
                }
            });
        }

        breadCrumbsView.setOnTabListener(new BreadCrumbsView.TabListener() {
            @Override
            public void onTabSelected(BreadCrumbsView.Tab tab) {

                // Sets the last tab's title back to the prompt for the selected index and sets the
                // screen title to match; index 3 has no case, so neither title changes for it.
                switch (tab.getIndex()) {
                    case 0:
                        if (breadCrumbsView.getLastTab() != null)
                            if (isShowMineProject && fromType == SOURCE_TYPE_STAFF) {
                                breadCrumbsView.getLastTab().setTitle(getString(cn.com.firstpm.gj.R.string.mine_building_project));
                            } else {
                                breadCrumbsView.getLastTab().setTitle(getString(cn.com.firstpm.gj.R.string.string_select_project));
                            }
                        setTitleTv(getString(cn.com.firstpm.gj.R.string.string_select_project));
                        break;
                    case 1:
                        if (breadCrumbsView.getLastTab() != null)
                            breadCrumbsView.getLastTab().setTitle(getString(cn.com.firstpm.gj.R.string.string_select_building));
                        setTitleTv(getString(cn.com.firstpm.gj.R.string.string_select_building));

                        break;
                    case 2:
                        if (breadCrumbsView.getLastTab() != null)
                            breadCrumbsView.getLastTab().setTitle(getString(cn.com.firstpm.gj.R.string.string_select_unit));
                        setTitleTv(getString(cn.com.firstpm.gj.R.string.string_select_unit));
                        break;

                }

                // Refreshes the top fragment only when it is attached, so a reselected step
                // reloads its data without touching a detached fragment.
                if (fragments != null && fragments.size() > 0 && fragments.getLast() != null && fragments.getLast().isAdded()) {
                    fragments.getLast().refreshPage();
                }
                // The add-project image shows only in own-project mode on the project step and is
                // hidden on every deeper step.
                if (isShowMineProject && tab.getIndex() == 0) {
                    setIvRightVisibility(View.VISIBLE);
                } else {
                    setIvRightVisibility(View.GONE);
                }


            }

            @Override
            public void onTabAdded(BreadCrumbsView.Tab tab) {
                addFragment(tab);
                // The same visibility rule as in onTabSelected, applied as each new step appears.
                if (isShowMineProject && tab.getIndex() == 0) {
                    setIvRightVisibility(View.VISIBLE);
                } else {
                    setIvRightVisibility(View.GONE);
                }
            }

            @Override
            public void onTabRemoved(BreadCrumbsView.Tab tab) {
                // Each removed tab drops only the top fragment, and removeLastFragment ignores the
                // call once a single fragment is left.
                removeLastFragment();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the whole picker in one press instead of popping the fragment back stack step by
        // step.
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen has been left at least once, which onResume checks before
        // refreshing.
        enterOnceMore = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 再次进入且停留在项目列表时刷新当前页面
        if (isShowMineProject && enterOnceMore) {
            // Refreshes only in own-project mode, after a pause, and while the project list at
            // index 0 is current; for example, coming back from the picker opened by the right
            // image reloads the list.
            if (breadCrumbsView != null && breadCrumbsView.getCurrentIndex() == 0) {
                if (fragments != null && fragments.size() > 0 && fragments.getLast() != null && fragments.getLast().isAdded()) {
                    fragments.getLast().refreshPage();
                }
            }
        }
    }
}
