/*
 * Keeps offline quality-module person data as JSON files: a most-recent-first list of responsible
 * persons, and one problem executor per id under the focus directory. saveResponsiblePerson loads
 * the stored list through loadResponsiblePerson, prunes it, puts the new person first and rewrites
 * the whole file.
 */
package com.calsalia.quality.offlinecache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calsalia.quality.newquality.bean.PersonBean;
import com.calsalia.quality.newquality.bean.QualityResponsiblePersonBean;
import com.selvevio.plugin.common.library.utils.FileUtils;
import com.selvevio.plugin.common.library.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResponsiblePersonCache {


    static public QualityResponsiblePersonBean.DataBean loadResponsiblePerson() {

        String path[] = { FileUtils.getOfflinePath("qm") + File.separator};
        String filename = "responsibleperson";
        String json = FileUtils.readFile(path, filename);
        QualityResponsiblePersonBean.DataBean dataBean = JSON.parseObject(json, QualityResponsiblePersonBean.DataBean.class);

        return dataBean;
    }

    /**
     * 记录负责人
     * @param personBean 每次保存都放在最前面，同一人及超过一个月的旧记录会被移除
     */
    static public void saveResponsiblePerson(PersonBean personBean) {

        String path[] = { FileUtils.getOfflinePath("qm") + File.separator};
        String fileName = "responsibleperson";
        List<PersonBean> personBeen = new ArrayList<>();
        List<PersonBean> removePersonBeen = new ArrayList<>();
        // A null result is treated as no stored list, so the file starts over with just the new
        // person.
        QualityResponsiblePersonBean.DataBean dataBean = loadResponsiblePerson();

        if(null != dataBean){
          List < PersonBean > lruList = dataBean.getReportList();
            // An entry is dropped when its id equals the new person's id or, failing that, when
            // TimeUtils.judgeMoreThanOneMonth rejects its modifyDate. modifyDate must be a numeric
            // string, or Long.parseLong throws. Saving A over [A, B, C], where C is over a month
            // old, gives [A, B].
            for (int i = 0; i < lruList.size();i++) {
                PersonBean bean = lruList.get(i);
                if(!TextUtils.isEmpty(bean.getId()) && bean.getId().equals(personBean.getId())){
                    removePersonBeen.add(lruList.get(i));
                }
                else if(TimeUtils.judgeMoreThanOneMonth(Long.parseLong(lruList.get(i).getModifyDate()))){
                    removePersonBeen.add(lruList.get(i));
                }
            }

            if(!removePersonBeen.isEmpty()){
                lruList.removeAll(removePersonBeen);
            }

            lruList.add(0,personBean);

            personBeen.addAll(lruList);

        }
        else {
            personBeen.add(personBean);
        }

        QualityResponsiblePersonBean.DataBean newDataBean = new QualityResponsiblePersonBean.DataBean();
        newDataBean.setReportList(personBeen);


        FileUtils.writeFile(path, fileName, JSON.toJSONString(newDataBean));
    }


    static public PersonBean loadProblemExecutor(String id) {

        // id is an extra path segment, so each id has its own problemExeuser file; save and delete
        // build the same path to reach it.
        String path[] = { FileUtils.getOfflinePath("qm/focus") + File.separator,id};
        String filename = "problemExeuser";
        String json = FileUtils.readFile(path, filename);
        PersonBean dataBean = JSON.parseObject(json, PersonBean.class);

        return dataBean;
    }

    /**
     * 记录问题执行人
     */
    static public void saveProblemExecutor(PersonBean personBean,String id) {

        String path[] = { FileUtils.getOfflinePath("qm/focus") + File.separator,id};
        String fileName = "problemExeuser";
        FileUtils.writeFile(path, fileName, JSON.toJSONString(personBean));
    }

    /**
     * 删除问题执行人
     */
    static public boolean deleteProblemExecutor(String id) {

        String path[] = { FileUtils.getOfflinePath("qm/focus") + File.separator,id};
        String filename = "problemExeuser";

        return FileUtils.deleteFile(path, filename);
    }

}
