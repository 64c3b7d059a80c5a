/*
 * Gives static helpers over offline directories named relative to FileUtils.getOfflinePath:
 * single-file read and write, whole-directory move and delete, and loading a paged plan list.
 * loadPlanList reads every file in one directory, parses each as an FmPlanListBean page, and
 * merges their three task lists into one bean whose counts and message come from the first file.
 * ensurePlanListLists prepares that result bean so the merge can append without null checks. No
 * state is kept between calls; each path is resolved anew.
 */
package com.calsalia.fm.offline2;

import com.alibaba.fastjson.JSON;
import com.calsalia.fm.bean.fmbean.FmPlanListBean;
import com.calsalia.fm.bean.fmbean.PlanAndInstructorDto;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 离线缓存相关文件读写帮助类
 */
public class OfflineFileHelper {
    /**
     * realDirName is relative and is turned into an offline path on each call; the success flag
     * from writeFile is returned unchanged.
     */
    public static boolean writeOfflineFile(String realDirName, String fileName, String value) {
        return FileUtils.writeFile(new String[]{FileUtils.getOfflinePath(realDirName)}, fileName, value);
    }

    public static String readOfflineFile(String realDirName, String fileName) {
        // Returns whatever readFile yields for the file, with no further handling.
        return FileUtils.readFile(new String[]{FileUtils.getOfflinePath(realDirName)}, fileName);
    }

    /**
     * Copies before deleting, so the source directory is removed only once every file has been
     * copied; after a failed copy it stays for the next move.
     */
    public static void moveOfflineFile(String fromDirName, String toDirName) {
        // move fromDir to toDir.
        String fromPath = FileUtils.getOfflinePath(fromDirName);
        String toPath = FileUtils.getOfflinePath(toDirName);
        if (FileUtils.copy(new String[]{fromPath}, new String[]{toPath})) {
            FileUtils.deleteFile(new String[]{fromPath});
        }
    }

    /**
     * Removes the whole offline directory for realDirName, not a single file.
     */
    public static void deleteOfflineFile(String realDirName) {
        FileUtils.deleteFile(new String[]{FileUtils.getOfflinePath(realDirName)});
    }

    /**
     * 因为工单列表有分页，一页数据会写一个文件，此method的主要作用是读出目录下各页数据并做合并，然后封装成一个对象。
     *
     * @param realDirName 源文件目录
     * @return 合并后目标对象
     */
    public static FmPlanListBean loadPlanList(String realDirName) {
        // Stays null when the directory gives no content list, so callers can tell "nothing read"
        // from an empty merged result.
        FmPlanListBean ret = null;

        List<String> listFileContent = FileUtils.readFile(new String[]{FileUtils.getOfflinePath(realDirName)});
        if (listFileContent != null) {
            ret = new FmPlanListBean();
            // The fresh bean has null lists; filling them first lets the loop below call addAll
            // directly.
            ensurePlanListLists(ret);
            // These three references point into ret, so appending to them fills the returned bean.
            List<PlanAndInstructorDto> waitAssign = ret.getPlanAndInstructorOfflineVoMap().getWaiting_assign();
            List<PlanAndInstructorDto> received = ret.getPlanAndInstructorOfflineVoMap().getReceived();
            List<PlanAndInstructorDto> processing = ret.getPlanAndInstructorOfflineVoMap().getProcessing();

            for (int i = 0; i < listFileContent.size(); i++) {
                String fileContent = listFileContent.get(i);
                FmPlanListBean list = JSON.parseObject(fileContent, FmPlanListBean.class);
                // A file that fails to parse or has no map is skipped without affecting the
                // others.
                if (list != null && list.getPlanAndInstructorOfflineVoMap() != null) {
                    // Counts and message are taken only from index 0; if that first file is
                    // skipped, they keep the bean's defaults even when later files parse.
                    if (i == 0) {
                        ret.setAllCount(list.getAllCount());
                        ret.setWaitAssignCount(list.getWaitAssignCount());
                        ret.setReceivedCount(list.getReceivedCount());
                        ret.setProcessingCount(list.getProcessingCount());
                        ret.setFinishedCount(list.getFinishedCount());
                        ret.setMessage(list.getMessage());
                    }
                    // Lists are appended in file order, so pages holding 2 and 3 waiting-assign
                    // items merge into 5, first page first. Only waiting_assign, received and
                    // processing are merged.
                    List<PlanAndInstructorDto> temp;
                    temp = list.getPlanAndInstructorOfflineVoMap().getWaiting_assign();
                    if (!CollectionUtils.isEmpty(temp)) {
                        waitAssign.addAll(temp);
                    }
                    temp = list.getPlanAndInstructorOfflineVoMap().getReceived();
                    if (!CollectionUtils.isEmpty(temp)) {
                        received.addAll(temp);
                    }
                    temp = list.getPlanAndInstructorOfflineVoMap().getProcessing();
                    if (!CollectionUtils.isEmpty(temp)) {
                        processing.addAll(temp);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 确保{@link FmPlanListBean#getPlanAndInstructorOfflineVoMap()}及其里的
     * 各项lists不为null，缺失时补为空集合。
     *
     * @param list 待处理的对象
     */
    private static void ensurePlanListLists(FmPlanListBean list) {
        // The map must exist before the three list checks below, because each of them dereferences
        // it.
        if (list.getPlanAndInstructorOfflineVoMap() == null) {
            list.setPlanAndInstructorOfflineVoMap(new FmPlanListBean.PlanInstructorMap());
        }
        if (list.getPlanAndInstructorOfflineVoMap().getWaiting_assign() == null) {
            list.getPlanAndInstructorOfflineVoMap().setWaiting_assign(new ArrayList<>());
        }
        if (list.getPlanAndInstructorOfflineVoMap().getReceived() == null) {
            list.getPlanAndInstructorOfflineVoMap().setReceived(new ArrayList<>());
        }
        if (list.getPlanAndInstructorOfflineVoMap().getProcessing() == null) {
            list.getPlanAndInstructorOfflineVoMap().setProcessing(new ArrayList<>());
        }
    }

}
