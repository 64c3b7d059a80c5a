/*
 * Issues the room-search and filter-data requests and passes their results to one of two listener
 * fields. The three queryRoomListBy variants fill defaults and funnel into queryRoomListBySearch,
 * which posts a JSON body. The region, building and unit/floor lookups post plain parameters or
 * none. Every success and error handler calls dialogOff and then dereferences a listener.
 * setLevyFeesListener must therefore be called before any request, and
 * setOnLevyFeesGetRoomListListener before a room query whose source is "searchpage".
 */
package com.taldabex.paylevyfee.api;

import android.content.Context;
import android.text.TextUtils;

import com.taldabex.paylevyfee.bean.LevyFessBuildingListBean;
import com.taldabex.paylevyfee.bean.LevyfeesListBean;
import com.taldabex.paylevyfee.bean.LevyfeesRegionTreeBean;
import com.taldabex.paylevyfee.bean.LevyfeesUnitAndFloorListBean;
import com.taldabex.paylevyfee.support.RequestParamsBuilder;
import com.selvevio.plugin.common.library.service.QdBaseService;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.sdk.http.EasyHttp;
import com.selvevio.sdk.http.callback.SimpleCallBack;
import com.selvevio.sdk.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevyRoomApi extends QdBaseService {

    /**
     * Receives room-list results and failures only for queries whose source is exactly
     * "searchpage".
     */
    private SearchRoomListListener searchListener;
    /**
     * Receives all other room-list results, plus the region, building and unit/floor results and
     * every non-search failure.
     */
    private LevyFeesListener listener;

    public LevyRoomApi(Context context) {
        super(context);
    }

    /**
     * 设置搜索房屋列表监听
     *
     * @param searchListener
     */
    public void setOnLevyFeesGetRoomListListener(SearchRoomListListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 获取楼号的单元和楼层信息
     *
     * @param buildingId 楼号的id
     */
    public void getUnitAndFloorList(String buildingId) {
        // buildingId is sent as a plain form parameter, not inside a JSON body.
        EasyHttp.post("/taldabex-hk/task/oasBill/getUnitAndFloorListByBuildingId")
                .params("buildingId", buildingId)
                .execute(new SimpleCallBack<LevyfeesUnitAndFloorListBean>() {
                    @Override
                    public void onSuccess(LevyfeesUnitAndFloorListBean result) {
                        dialogOff();
                        // The listener is called only when both the unit and floor lists are
                        // non-null; otherwise a successful response produces no callback at all.
                        if (result != null && result.getUnitList() != null && result.getFloorList() != null) {
                            List<String> floorList = result.getFloorList();
                            List<String> unitList = result.getUnitList();
                            listener.onUnitAndFloorListByBuildingIdSuccess(unitList, floorList);
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        dialogOff();
                        // Failures carry the tag "UnitAndFloorList" so the listener can tell which
                        // request failed.
                        listener.onLevyFeesDataFail(exception.getCode(), exception.getMessage(), "UnitAndFloorList");
                    }
                });
    }

    public void setLevyFeesListener(LevyFeesListener levyFeesListener) {
        this.listener = levyFeesListener;
    }

    /**
     * 获取搜索结果列表
     *
     * @param regionId
     * @param conditions 搜索的输入框条件
     * @param isMerge    是否合并
     * @param pageNum    当前页
     * @param pageSize   每页显示数量
     * @param source     来源
     */
    public void queryRoomListByRegion(final String regionId, String conditions, int isMerge, final int pageNum,
                                      final int pageSize, final String source) {
        // A text search uses payStatus 0, an empty building, new empty unit and floor lists, and
        // the given conditions.
        queryRoomListBySearch(regionId, 0, "", new ArrayList<String>(), new ArrayList<String>(), conditions,
                isMerge, pageNum, pageSize, source);
    }

    /**
     * 获取筛选结果列表
     *
     * @param regionId
     * @param payStatus  缴费状况
     * @param isMerge    是否合并
     * @param pageNum    当前页
     * @param pageSize   每页显示数量
     * @param source     来源
     */
    public void queryRoomListByStatus(String regionId, int payStatus, int isMerge, final int pageNum,
                                      final int pageSize, final String source) {
        // A status filter sends empty conditions and no building, unit or floor restriction.
        queryRoomListBySearch(regionId, payStatus, "", new ArrayList<String>(), new ArrayList<String>(), "",
                isMerge, pageNum, pageSize, source);
    }

    /**
     * 获取筛选结果列表
     * @param regionId
     * @param buildingId
     * @param units
     * @param floors
     * @param payStatus  缴费状况
     * @param isMerge    是否合并
     * @param pageNum    当前页
     * @param pageSize   每页显示数量
     * @param source     来源
     */
    public void queryRoomListByFilters(String regionId, int payStatus, String buildingId, List<String> units, List<String> floors,
                                       int isMerge, final int pageNum, final int pageSize, final String source) {
        // Passes the caller's own unit and floor lists, which queryRoomListBySearch may clear.
        queryRoomListBySearch(regionId, payStatus, buildingId, units, floors, "",
                isMerge, pageNum, pageSize, source);
    }

    /**
     * 获取搜索结果列表
     *
     * @param regionId
     * @param payStatus  缴费状况
     * @param buildingNum
     * @param units
     * @param floors
     * @param conditions 检索的输入框条件
     * @param isMerge    是否合并
     * @param pageNum    当前页
     * @param pageSize   每页显示数量
     * @param source     来源
     */
    public void queryRoomListBySearch(String regionId, int payStatus, String buildingNum, List<String> units, List<String> floors,
                                      String conditions, int isMerge, final int pageNum, final int pageSize, final String source) {
        /* http
         * 1 将查询条件放在map中
         * 2 将map转换成json串，然后发送post请求
         */
        Map<String, Object> param = new HashMap<>();
        param.put("regionId", regionId);
        param.put("payStatus", payStatus);
        param.put("buildingNum", buildingNum);
        // A list containing "全部" is emptied, so the request carries an empty list; ["全部", "1"]
        // becomes []. This mutates the caller's list object.
        if (!CollectionUtils.isEmpty(units) && units.contains("全部")) {
            //若units包含“全部”则清空列表
            units.clear();
        }
        if (!CollectionUtils.isEmpty(floors) && floors.contains("全部")) {
            //若floors包含“全部”则清空列表
            floors.clear();
        }
        // The lists are put into the map as list objects, so the JSON body carries them as arrays.
        param.put("units", units);
        param.put("floors", floors);
        param.put("conditions", conditions);
        // These three numbers are sent as strings while payStatus stays an int, so 20 is sent as
        // "20".
        param.put("isMerge", isMerge + "");
        param.put("pageNum", pageNum + "");
        param.put("pageSize", pageSize + "");

        EasyHttp.post("/taldabex-hk/task/oasBill/queryRoomListBySearch")
                .params("body", RequestParamsBuilder.buildRequestJson(param))
                .execute(new SimpleCallBack<LevyfeesListBean>() {
                    @Override
                    public void onSuccess(LevyfeesListBean result) {
                        dialogOff();
                        // A null result or a null room list produces no callback, so the caller's
                        // loading state is only cleared by dialogOff.
                        if (result != null && result.getUrgedPayRoomVos() != null) {
                            List<LevyfeesListBean.UrgedPayRoomVos> urgedPayRoomVos = result.getUrgedPayRoomVos();

                            // Routing depends on the source string alone. "searchpage" goes to
                            // searchListener, while any other value, including null or empty, goes
                            // to listener.
                            if (!TextUtils.isEmpty(source) && source.equals("searchpage")) {
                                // The page index reported is the server's current page, not the
                                // pageNum that was requested.
                                searchListener.OnLevyFeesGetRoomListSuccess(urgedPayRoomVos, source, result.getCurrentPage());
                            } else {
                                listener.OnLevyFeesGetRoomListSuccess(urgedPayRoomVos, source, result.getCurrentPage());
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        dialogOff();
                        if (!TextUtils.isEmpty(source) && source.equals("searchpage")) {
                            // Search-page failures report only the message; other failures also
                            // report the error code with the tag "GetRoomList".
                            searchListener.OnLevyFeesGetRoomListFail(exception.getMessage(), source);
                        } else {
                            listener.onLevyFeesDataFail(exception.getCode(), exception.getMessage(), "GetRoomList");
                        }
                    }
                });
    }

    /**
     * 获取片区列表
     */
    public void getRegionTreeList() {
        // Takes no parameters, and the region tree is passed on only when its list is non-null.
        EasyHttp.post("/taldabex-hk/task/oasBill/getRegionTreeList").execute(new SimpleCallBack<LevyfeesRegionTreeBean>() {
            @Override
            public void onSuccess(LevyfeesRegionTreeBean result) {
                dialogOff();
                if (result != null && result.getRegionTreeVoList() != null) {
                    List<LevyfeesRegionTreeBean.RegionTreeVo> regionTreeVoList = result.getRegionTreeVoList();
                    listener.LevyFeesRegionTreeListSuccess(regionTreeVoList);
                }
            }

            @Override
            public void onError(ApiException exception) {
                dialogOff();
                listener.onLevyFeesDataFail(exception.getCode(), exception.getMessage(), "FeesRegionTreeList");
            }
        });
    }

    /**
     * 获取楼号列表
     *
     * @param regionId 片区id
     */
    public void getBuildingListByRegion(String regionId) {
        // regionId is sent as a plain form parameter, and the building list is passed on only when
        // it is non-null.
        EasyHttp.post("/taldabex-hk/task/oasBill/getBuildingListByRegionId")
                .params("regionId", regionId)
                .execute(new SimpleCallBack<LevyFessBuildingListBean>() {
                    @Override
                    public void onSuccess(LevyFessBuildingListBean result) {
                        dialogOff();
                        if (result != null && result.getBuildingList() != null) {
                            List<LevyFessBuildingListBean.Building> buildingList = result.getBuildingList();
                            listener.onBuildingListByRegionIdSuccess(buildingList);
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        dialogOff();
                        // Failures carry the tag "BuildingList".
                        listener.onLevyFeesDataFail(exception.getCode(), exception.getMessage(), "BuildingList");
                    }
                });
    }

    /**
     * 代缴费列表的listener
     */
    public interface LevyFeesListener {

        /**
         * 获取房屋列表成功
         *
         * @param roomsInfoList
         * @param source
         * @param pageIndex
         */
        void OnLevyFeesGetRoomListSuccess(List<LevyfeesListBean.UrgedPayRoomVos> roomsInfoList,
                                          String source, int pageIndex);

        /**
         * 获取数据失败之后调用
         *
         * @param statusCode
         * @param msg
         * @param source
         */
        void onLevyFeesDataFail(int statusCode, String msg, String source);

        /**
         * 片区树列表返回成功
         *
         * @param regionTreeList 片区树列表
         */
        void LevyFeesRegionTreeListSuccess(List<LevyfeesRegionTreeBean.RegionTreeVo> regionTreeList);

        /**
         * 根据片区id获取楼宇的列表返回成功
         */
        void onBuildingListByRegionIdSuccess(List<LevyFessBuildingListBean.Building> buildingList);

        /**
         * 根据楼号id获取楼号下的单元和楼层数据成功
         *
         * @param unitList
         * @param floorList
         */
        void onUnitAndFloorListByBuildingIdSuccess(List<String> unitList, List<String> floorList);
    }

    /**
     * 搜索接口的listener
     */
    public interface SearchRoomListListener {
        /**
         * 获取房屋列表成功
         *
         * @param roomsInfoList
         * @param source
         * @param pageIndex
         */
        void OnLevyFeesGetRoomListSuccess(List<LevyfeesListBean.UrgedPayRoomVos> roomsInfoList,
                                          String source, int pageIndex);

        /**
         * 获取数据失败之后调用
         *
         * @param msg
         * @param source
         */
        void OnLevyFeesGetRoomListFail(String msg, String source);
    }

}
