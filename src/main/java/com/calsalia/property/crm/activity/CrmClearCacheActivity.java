/*
 * Lists the cache groups the signed-in user can clear and deletes a group's offline files and
 * in-memory caches on request. The CRM group is always listed; the FM, elevator, quality and SC
 * groups appear only when their login checks pass. Each row is a CrmClearBean whose status goes
 * from 0 to 1 while clearing and to 4 once done, and whose name string decides which clear method
 * runs. Tapping a row confirms and clears that group; the bottom button shows only while two or
 * more rows remain and clears all of them. mOnClearing and mOnAllClearing block leaving mid-clear,
 * and mCleared makes the screen return RESULT_OK.
 */
package com.calsalia.property.crm.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.calsalia.property.R;
import com.calsalia.property.offlinecache.OrderDetailCache;
import com.calsalia.property.offlinecache.OrderListCache;
import com.calsalia.property.offlinecache.CrmReasonCacheProxy;
import com.calsalia.property.offlinecache.ScreenParamsStore;
import com.calsalia.property.cache.beans.LongForDBContext;
import com.calsalia.property.crm.adapter.CrmClearCacheAdapter;
import com.calsalia.property.crm.bean.CrmClearBean;
import com.calsalia.property.crm.service.GetAllReasonRequest;
import com.calsalia.property.crm.service.UpdataTimeRequest;
import com.calsalia.property.elevator.storage.OfflineFileUtils;
import com.calsalia.property.elevator.constant.ApiPaths;
import com.calsalia.property.elevator.util.UserSession;
import com.calsalia.property.api.url.BaseUrlConfig;
import com.calsalia.property.fm.cache.BasicInfoCache;
import com.calsalia.property.fm.cache.CommunityRegionCache;
import com.calsalia.property.fm.cache.DaoFileCache;
import com.calsalia.property.fm.cache.FixCompanyCache;
import com.calsalia.property.fm.cache.GroupCache;
import com.taldabex.commonbiz.cache.CrmMaterialCategoryCache;
import com.taldabex.image.widget.refreshable.PullToRefreshBase;
import com.taldabex.image.widget.refreshable.RefreshableRecyclerView;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.util.DialogUtil;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;

import java.util.ArrayList;
import java.util.Iterator;

public class CrmClearCacheActivity extends QdBaseActivity implements View.OnClickListener {

  private RefreshableRecyclerView mRecyclerView;
  private Button mBtnClear;
  private CrmClearCacheAdapter cacheAdapter;
  /**
   * Backing list shared with the adapter; adapter positions index straight into it, and rows are
   * only re-marked, never removed.
   */
  private ArrayList<CrmClearBean> crmClearBeans;
  /**
   * Set by the clear methods during a single-row clear and reset by clearItem's delayed step or by
   * cancelling a row dialog; while it is true, back is refused.
   */
  private boolean mOnClearing;
  /**
   * True from confirming a bulk clear until clearNextItem runs out of rows; it also blocks back.
   */
  private boolean mOnAllClearing;
  /**
   * Becomes true at the first group cleared and is never reset, so the result stays RESULT_OK for
   * the rest of this screen's life.
   */
  private boolean mCleared;


  /**
   * Only sets the layout; views are looked up in initView.
   */
  @Override protected void onQdCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_crm_clear_cache);
  }

  /**
   * Builds the rows in a fixed order and attaches the adapter. It uses mRecyclerView and
   * mBtnClear, so initView has to have run first.
   */
  @Override protected void getData() {

    crmClearBeans = new ArrayList<>();

    // Status 0 marks a row that is not yet cleared. The name set here is later compared in
    // clearItem to pick the clear method, so it also serves as the dispatch key.
    CrmClearBean crmClearBean = new CrmClearBean();
    crmClearBean.setName(Util.getString(R.string.crm_basic_data_cache_crm));
    crmClearBean.setShortName(Util.getString(R.string.crm_basic_data_crm));
    crmClearBean.setStatus(0);
    crmClearBeans.add(crmClearBean);

    if (UserUtils.getInstance().isLoginNewFm()) {
      CrmClearBean fmClearBean = new CrmClearBean();
      fmClearBean.setName(Util.getString(R.string.crm_basic_data_cache_fm));
      fmClearBean.setShortName(Util.getString(R.string.crm_basic_data_fm));
      fmClearBean.setStatus(0);
      crmClearBeans.add(fmClearBean);
    }

    //电梯
    if (UserSession.isLoggedIn()) {
      CrmClearBean evClearBean = new CrmClearBean();
      evClearBean.setName(Util.getString(R.string.crm_basic_data_cache_ev));
      evClearBean.setShortName(Util.getString(R.string.crm_basic_data_ev));
      evClearBean.setStatus(0);
      crmClearBeans.add(evClearBean);
    }

    //品管
    if (UserUtils.getInstance().isLoginQM()) {
      CrmClearBean qmClearBean = new CrmClearBean();
      qmClearBean.setName(Util.getString(R.string.crm_basic_data_cache_qm));
      qmClearBean.setShortName(Util.getString(R.string.crm_basic_data_qm));
      qmClearBean.setStatus(0);
      crmClearBeans.add(qmClearBean);
    }

    if (UserUtils.getInstance().isLoginSc()) {
      CrmClearBean scClearBean = new CrmClearBean();
      scClearBean.setName(Util.getString(R.string.crm_basic_data_cache_sc));
      scClearBean.setShortName(Util.getString(R.string.crm_basic_data_sc));
      scClearBean.setStatus(0);
      crmClearBeans.add(scClearBean);
    }

    // When only the CRM row exists, one row is pending, so the bulk button stays hidden.
    setBtnClearVisibility();

    cacheAdapter = new CrmClearCacheAdapter(mContext, crmClearBeans, new CrmClearCacheAdapter.OnClearItemClickListener() {
      @Override public void onClearItemClick(int position) {
        final CrmClearBean bean = crmClearBeans.get(position);
        if (bean != null) {
          // The bulk button is turned off while this row's dialog is open. Cancelling turns it
          // back on; confirming leaves it off until clearItem's delayed step calls
          // setBtnClearVisibility.
          mBtnClear.setEnabled(false);

          DialogUtil.showNewConfirm(mContext, Util.getColor(R.color.c2), null,
              String.format(Util.getString(R.string.crm_basic_data_clear_cache_tip), bean.getShortName()),  //提示
              Util
                  .getString(R.string.crm_basic_data_clear),
              new ColorDialog.OnPositiveListener() {
            @Override public void onClick(ColorDialog dialog) {
              dialog.dismiss();
              // showToast is true here, so the delayed step also shows the success toast and
              // re-checks the bulk button.
              clearItem(bean, true);
            }
          }, Util
                  .getString(R.string.pc_cancel), new ColorDialog.OnNegativeListener() {
            @Override public void onClick(ColorDialog dialog) {
              dialog.dismiss();
              mOnClearing = false;
              mBtnClear.setEnabled(true);
            }
          });
        }
      }
    });
    mRecyclerView.setAdapter(cacheAdapter);
  }

  @Override protected void initView() {
    initTitleView(Util.getString(R.string.crm_basic_data_clear_cache));
    mRecyclerView = (RefreshableRecyclerView) findViewById(R.id.rfs_recycler_view);
    mBtnClear = (Button) findViewById(R.id.btn_clear);
    // Pull-to-refresh is off; the list only changes through status updates on its rows.
    mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
        LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
  }

  @Override public void onClick(View v) {
    if (v == null) {
      return;
    }
    int id = v.getId();
    // Back in the title bar is refused while either flag shows a clear in progress; otherwise the
    // result is set before finishing.
    if (id == R.id.back_title) {
      // 清理中...
      if (mOnClearing || mOnAllClearing) {
        ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_clearing_toast));
        return;
      }

      setClearResult();
      finish();
    } else if (id == R.id.btn_clear) {

      final StringBuilder builder = new StringBuilder();
      final ArrayList<CrmClearBean> selectedBeans = new ArrayList<>();
      // Gathers every row not yet at status 4 and joins their short names with "、" for the confirm
      // message.
      for (int i = 0; i < crmClearBeans.size(); i++) {
        CrmClearBean bean = crmClearBeans.get(i);
        if (bean.getStatus() != 4) {
          selectedBeans.add(bean);
          builder.append(bean.getShortName());
          builder.append("、");
        }
      }
      // Drops the separator after the last name, so "A、B、" becomes "A、B".
      builder.deleteCharAt(builder.length() - 1);

      DialogUtil.showNewConfirm(mContext, Util.getColor(R.color.c2), null,
          String.format(Util.getString(R.string.crm_basic_data_clear_cache_tip), builder.toString()),
          Util.getString(R.string.crm_basic_data_clear), new ColorDialog.OnPositiveListener() {
        @Override public void onClick(ColorDialog dialog) {

          // The flag is set before any row is touched, so back stays blocked for the whole bulk
          // pass.
          mOnAllClearing = true;
          dialog.dismiss();
          mBtnClear.setEnabled(false);

          // All selected rows show status 1 at once; clearNextItem then clears them one after
          // another.
          for (CrmClearBean iBean : selectedBeans) {
            iBean.setStatus(1);
          }
          cacheAdapter.notifyDataSetChanged();
          //设置cacheAdapter,设置有些  清理中... 的item

          Iterator<CrmClearBean> iterable = selectedBeans.iterator();
          clearNextItem(iterable);
        }
      }, Util
              .getString(R.string.pc_cancel), new ColorDialog.OnNegativeListener() {
        @Override public void onClick(ColorDialog dialog) {
          dialog.dismiss();
          mOnAllClearing = false;
          mBtnClear.setEnabled(true);
        }
      });
    }
  }

  /**
   * mBtnBack comes from the base activity; both buttons are handled in onClick.
   */
  @Override protected void setListener() {
    mBtnBack.setOnClickListener(this);
    mBtnClear.setOnClickListener(this);
  }

  /**
   * Back during a clear is consumed with a toast. Any other key, or back when idle, records the
   * result first and then falls through to the base handling, so the result is already in place
   * when the activity closes.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    if (keyCode == KeyEvent.KEYCODE_BACK && (mOnClearing || mOnAllClearing)) {
      ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_clearing_toast));
      return true;
    } else {
      setClearResult();
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * 有过清除时返回 RESULT_OK
   */
  private void setClearResult() {
    // Without any clear the result is left unset, which for an activity means RESULT_CANCELED.
    if (mCleared) {
      setResult(RESULT_OK);
    }
  }

  /**
   * Marks the row as clearing and runs the clear method whose resource string equals the row's
   * name. Half a second later it marks the row cleared and resets mOnClearing. The deletions run
   * synchronously on the calling thread; only the status change is delayed. A name that matches
   * none of the five strings runs no clear method, yet the row is still marked cleared.
   */
  private void clearItem(final CrmClearBean bean, final boolean showToast) {

    bean.setStatus(1);
    // The index is taken once and reused by the delayed step; it stays valid because rows are
    // never removed.
    final int position = crmClearBeans.indexOf(bean);
    cacheAdapter.notifyItemChanged(position);

    if (Util.getString(R.string.crm_basic_data_cache_crm).equals(bean.getName())) {
      clearCrmCache();

    } else if (Util.getString(R.string.crm_basic_data_cache_fm).equals(bean.getName())) {
      clearFmCache();
    } else if (Util.getString(R.string.crm_basic_data_cache_ev).equals(bean.getName())) {
      clearEvCache();
    } else if (Util.getString(R.string.crm_basic_data_cache_qm).equals(bean.getName())) {
      clearQmCache();
    } else if (Util.getString(R.string.crm_basic_data_cache_sc).equals(bean.getName())) {
      clearScCache();
    }

    // Because of this delay, mOnClearing stays true and back stays blocked for at least 500 ms
    // after the deletions finish.
    Util.postDelayed(new Runnable() {
      @Override public void run() {
        mOnClearing = false;
        bean.setStatus(4);
        cacheAdapter.notifyItemChanged(position);
        // Only a single-row clear shows a toast and re-checks the bulk button here; the bulk path
        // shows one toast in clearNextItem.
        if (showToast) {
          ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_clear_success));
          setBtnClearVisibility();
        }
      }
    }, 500);
  }

  /**
   * Recurses once per remaining row and calls clearItem without a toast. clearItem returns once
   * its deletions are done, so the final branch runs right after the last row's deletions and
   * before any of the 500 ms status updates. The success toast therefore appears while the rows
   * still show status 1.
   */
  private void clearNextItem(Iterator<CrmClearBean> iterable) {
    if (iterable.hasNext()) {
      CrmClearBean bean = iterable.next();
      clearItem(bean, false);
      clearNextItem(iterable);
    } else {
      mOnAllClearing = false;
      mBtnClear.setEnabled(true);
      ToastUtil.show(mContext, Util.getString(R.string.crm_basic_data_clear_success));
      // Every pending row was part of this pass, so the button is hidden directly instead of
      // through setBtnClearVisibility.
      mBtnClear.setVisibility(android.view.View.GONE);
    }
  }

  /**
   * Turns the button back on, then shows it only when two or more rows are not at status 4, since
   * a lone pending row has its own tap. With three rows and one cleared, two remain and the button
   * shows; after one more clear, one remains and it hides.
   */
  private void setBtnClearVisibility() {
    mBtnClear.setEnabled(true);
    ArrayList<CrmClearBean> clearBeans = new ArrayList<>();
    for (int i = 0; i < crmClearBeans.size(); i++) {
      CrmClearBean crmBean = crmClearBeans.get(i);
      if (crmBean.getStatus() != 4) {
        clearBeans.add(crmBean);
      }
    }
    mBtnClear.setVisibility(clearBeans.size() < 2 ? View.GONE : View.VISIBLE);
  }

  /**
   * Deletes CRM entries named by the MD5 key of a request path, some followed by the user id or
   * SaaS id. It also deletes the offline order list and detail folders, then clears the reason,
   * screen-parameter and material-category caches and the stored update times.
   */
  private void clearCrmCache() {
    mCleared = true;
    mOnClearing = true;

    String saaId = UserUtils.getInstance().getCrmSaasBean().getSaasid();
    String userId = UserUtils.getInstance().getCrmUserId();

    FileUtils.deleteFile(
        new String[] { LongForDBContext.urlGetDBKey(BaseUrlConfig.WainUrls.selectCommunityPath),
            userId });

    // clearEvCache removes this skylineIsSyncPath entry too, so clearing either group resets it.
    FileUtils.deleteFile(
        new String[] { LongForDBContext.urlGetDBKey(BaseUrlConfig.WainUrls.skylineIsSyncPath) });

    FileUtils.deleteFile(
        new String[] { LongForDBContext.urlGetDBKey(BaseUrlConfig.WainUrls.syncDataByCommunityPath),
            saaId });

    FileUtils.deleteFile(
        new String[] { LongForDBContext.urlGetDBKey(BaseUrlConfig.WainUrls.getJobListPricePath),
            saaId });

    FileUtils.deleteFile(
        new String[] { LongForDBContext.urlGetDBKey(BaseUrlConfig.WainUrls.masterMarkPath), saaId });

    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("crm/order/list") });

    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("crm/order/detail") });
    CrmReasonCacheProxy.clearCrmReasons();
    ScreenParamsStore.clearScreenParams();
    // clearFmCache clears CrmMaterialCategoryCache as well.
    CrmMaterialCategoryCache.clearCache();
    GetAllReasonRequest.clearAllReasonTime();
    GetAllReasonRequest.clearUpdateDayTime();
    UpdataTimeRequest.clearUpdateTime();
  }

  /**
   * Removes the region tree and the elevator files under elev/, the subsystem failure cause
   * folder, and the order detail cache both in memory and on disk.
   */
  private void clearEvCache() {
    mCleared = true;
    mOnClearing = true;

    FileUtils.deleteFile(
        new String[] { LongForDBContext.urlGetDBKey(BaseUrlConfig.WainUrls.skylineIsSyncPath) });

    FileUtils.deleteFile(
        new String[] { FileUtils.getOfflinePath(BaseUrlConfig.LiftUrls.getRegionTreePath) });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("elev/equipment") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("elev/liftPartList") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("elev/failurefCauseList") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("elev/solution") });
    OfflineFileUtils.deleteOfflineDir(ApiPaths.subSystemFailureCauseUrl);

    // The order list goes through OrderListCache with its folder path instead of a direct file
    // delete.
    OrderListCache.clearOrderList(FileUtils.getOfflinePath("elev/order/list"));

    OrderDetailCache.clearOrderDetailCache();
    OrderDetailCache.clearOrderDetailFiles();
  }

  /**
   * Clears FM region, group, meter, order type, equipment, part, non-equipment, QR code, plan
   * sync, basic info and fix company data, using cache-class helpers for some and direct deletion
   * of offline folders for the others.
   */
  private void clearFmCache() {
    mCleared = true;
    mOnClearing = true;

    DaoFileCache.deleteCacheFile("fm/offline/region", "communityforbase");
    CommunityRegionCache.clearCommunityCache();
    GroupCache.clearGroupCache();
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/meter") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/group") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/fixordertype") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/equipment") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/mainpart") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/notequip") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/qrcode") });

    BasicInfoCache.clearBasicCache();
    FixCompanyCache.clearFixCompanyCache();
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/syncplancache") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("fm/offline/syncplan") });
    CrmMaterialCategoryCache.clearCache();
  }

  private void clearQmCache() {
    mCleared = true;
    mOnClearing = true;
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("qm/apiCache") });
    // This call passes "responsibleperson" as a second argument along with the qm folder.
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("qm") }, "responsibleperson");
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("qm/focus") });
  }

  /**
   * These paths start with a slash, unlike the other groups, and are passed to getOfflinePath
   * unchanged.
   */
  private void clearScCache() {
    mCleared = true;
    mOnClearing = true;
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("/sctasklist") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("/scproblemtype") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("/scauxiliarylist") });
    FileUtils.deleteFile(new String[] { FileUtils.getOfflinePath("/scpointlist") });
  }
}
