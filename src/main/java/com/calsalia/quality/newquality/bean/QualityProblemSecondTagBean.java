/*
 * Models the response for the tags below a chosen tag: an integer code and a data block with
 * message, toast and a flat list of ProblemTagBean entries. The hierarchy lives in the entries,
 * since each carries its own id and a parentId naming another entry, so a caller rebuilds levels
 * by grouping on parentId. In the sample above, entries from several depths arrive mixed in one
 * list, children can come before their parent, and some parentIds name entries that are not in the
 * list. The shape matches QualityProblemTagBean field for field.
 */
package com.calsalia.quality.newquality.bean;

import java.util.List;

public class QualityProblemSecondTagBean {


  /**
   * code : 1
   * data : {"message":"success","toast":"success","list":[{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fead48-ea6c-11e6-90fd-00163e002a87","name":"文化氛围"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fea7be-ea6c-11e6-90fd-00163e002a87","name":"形象界面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feab7a-ea6c-11e6-90fd-00163e002a87","name":"交通流线"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feaaf6-ea6c-11e6-90fd-00163e002a87","name":"无障碍浏览"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feae72-ea6c-11e6-90fd-00163e002a87","name":"二次装修"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe96be-ea6c-11e6-90fd-00163e002a87","name":"立面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9971-ea6c-11e6-90fd-00163e002a87","name":"园艺植被"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fea960-ea6c-11e6-90fd-00163e002a87","name":"配套绿地"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9782-ea6c-11e6-90fd-00163e002a87","name":"清洁卫生"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fecca0-ea6c-11e6-90fd-00163e002a87","name":"楼板、梁"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feca33-ea6c-11e6-90fd-00163e002a87","name":"墙体"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec720-ea6c-11e6-90fd-00163e002a87","name":"砂浆抹灰"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec897-ea6c-11e6-90fd-00163e002a87","name":"电梯门厅"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56febb1c-ea6c-11e6-90fd-00163e002a87","name":"墙砖、外墙涂料"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec451-ea6c-11e6-90fd-00163e002a87","name":"幕墙"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec5a1-ea6c-11e6-90fd-00163e002a87","name":"雨水管、排水管"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9d44-ea6c-11e6-90fd-00163e002a87","name":"地漏"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feb823-ea6c-11e6-90fd-00163e002a87","name":"道路"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feb559-ea6c-11e6-90fd-00163e002a87","name":"塑胶面层、地砖"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feb460-ea6c-11e6-90fd-00163e002a87","name":"地面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fea00e-ea6c-11e6-90fd-00163e002a87","name":"标线及停车场"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9b12-ea6c-11e6-90fd-00163e002a87","name":"坡度、沉降"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9944-ea6c-11e6-90fd-00163e002a87","name":"路基、地坪"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9ad4-ea6c-11e6-90fd-00163e002a87","name":"雨污水井"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe984e-ea6c-11e6-90fd-00163e002a87","name":"电力系统"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9aa3-ea6c-11e6-90fd-00163e002a87","name":"水系统"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feacaf-ea6c-11e6-90fd-00163e002a87","name":"给排水系统"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fecd2a-ea6c-11e6-90fd-00163e002a87","name":"木饰面、石材"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe3219-ea6c-11e6-90fd-00163e002a87","name":"设计"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe30f1-ea6c-11e6-90fd-00163e002a87","name":"公区"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe3118-ea6c-11e6-90fd-00163e002a87","name":"基础及主体"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe317b-ea6c-11e6-90fd-00163e002a87","name":"装修工程"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fecf08-ea6c-11e6-90fd-00163e002a87","name":"铝板、石材幕墙"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56feac1e-ea6c-11e6-90fd-00163e002a87","name":"游泳池"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56feb4ee-ea6c-11e6-90fd-00163e002a87","name":"屋面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56febde2-ea6c-11e6-90fd-00163e002a87","name":"楼地面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56feb692-ea6c-11e6-90fd-00163e002a87","name":"门窗工程"},{"parentId":"56fe3118-ea6c-11e6-90fd-00163e002a87","id":"56fe3142-ea6c-11e6-90fd-00163e002a87","name":"基础"},{"parentId":"56fe3118-ea6c-11e6-90fd-00163e002a87","id":"56fe315b-ea6c-11e6-90fd-00163e002a87","name":"标高及平面尺寸"},{"parentId":"56fe3118-ea6c-11e6-90fd-00163e002a87","id":"56fe31e1-ea6c-11e6-90fd-00163e002a87","name":"混凝土结构工程"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56fe3198-ea6c-11e6-90fd-00163e002a87","name":"内墙"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56fe31b4-ea6c-11e6-90fd-00163e002a87","name":"防火构造"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56fecdce-ea6c-11e6-90fd-00163e002a87","name":"扶手栏杆"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56feceae-ea6c-11e6-90fd-00163e002a87","name":"天花吊顶"},{"parentId":"56fecc2c-ea6c-11e6-90fd-00163e002a87","id":"56fecc70-ea6c-11e6-90fd-00163e002a87","name":"标识"},{"parentId":"56fecc2c-ea6c-11e6-90fd-00163e002a87","id":"56fecbe8-ea6c-11e6-90fd-00163e002a87","name":"地库"},{"parentId":"56fecd2a-ea6c-11e6-90fd-00163e002a87","id":"56fecd5c-ea6c-11e6-90fd-00163e002a87","name":"木饰面"},{"parentId":"56fecd2a-ea6c-11e6-90fd-00163e002a87","id":"56fecd87-ea6c-11e6-90fd-00163e002a87","name":"石材"},{"parentId":"56fecd2a-ea6c-11e6-90fd-00163e002a87","id":"56fecdf3-ea6c-11e6-90fd-00163e002a87","name":"楼梯间"},{"parentId":"56fecdf3-ea6c-11e6-90fd-00163e002a87","id":"56fece5d-ea6c-11e6-90fd-00163e002a87","name":"阳台"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf2e-ea6c-11e6-90fd-00163e002a87","name":"铝板幕墙、防水"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf46-ea6c-11e6-90fd-00163e002a87","name":"石材幕墙、防水"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf6d-ea6c-11e6-90fd-00163e002a87","name":"石材档台百叶"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf8a-ea6c-11e6-90fd-00163e002a87","name":"垂直度"}]}
   */

  private int code;
  /**
   * Null until setData is called, so callers must check it before asking for the list.
   */
  private DataBean data;

  /**
   * Returns the raw status as set; the sample pairs 1 with a success message, but nothing in this
   * class interprets the value.
   */
  public int getCode() {
    return code;
  }

  public DataBean getData() {
    return data;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  /**
   * Groups the message and toast strings with the tag list; in the sample both strings read
   * success.
   */
  public static class DataBean {

    /**
     * message : success toast : success list :
     * [{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fead48-ea6c-11e6-90fd-00163e002a87","name":"文化氛围"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fea7be-ea6c-11e6-90fd-00163e002a87","name":"形象界面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feab7a-ea6c-11e6-90fd-00163e002a87","name":"交通流线"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feaaf6-ea6c-11e6-90fd-00163e002a87","name":"无障碍浏览"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feae72-ea6c-11e6-90fd-00163e002a87","name":"二次装修"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe96be-ea6c-11e6-90fd-00163e002a87","name":"立面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9971-ea6c-11e6-90fd-00163e002a87","name":"园艺植被"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fea960-ea6c-11e6-90fd-00163e002a87","name":"配套绿地"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9782-ea6c-11e6-90fd-00163e002a87","name":"清洁卫生"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fecca0-ea6c-11e6-90fd-00163e002a87","name":"楼板、梁"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feca33-ea6c-11e6-90fd-00163e002a87","name":"墙体"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec720-ea6c-11e6-90fd-00163e002a87","name":"砂浆抹灰"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec897-ea6c-11e6-90fd-00163e002a87","name":"电梯门厅"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56febb1c-ea6c-11e6-90fd-00163e002a87","name":"墙砖、外墙涂料"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec451-ea6c-11e6-90fd-00163e002a87","name":"幕墙"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fec5a1-ea6c-11e6-90fd-00163e002a87","name":"雨水管、排水管"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9d44-ea6c-11e6-90fd-00163e002a87","name":"地漏"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feb823-ea6c-11e6-90fd-00163e002a87","name":"道路"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feb559-ea6c-11e6-90fd-00163e002a87","name":"塑胶面层、地砖"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feb460-ea6c-11e6-90fd-00163e002a87","name":"地面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fea00e-ea6c-11e6-90fd-00163e002a87","name":"标线及停车场"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9b12-ea6c-11e6-90fd-00163e002a87","name":"坡度、沉降"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9944-ea6c-11e6-90fd-00163e002a87","name":"路基、地坪"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9ad4-ea6c-11e6-90fd-00163e002a87","name":"雨污水井"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe984e-ea6c-11e6-90fd-00163e002a87","name":"电力系统"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fe9aa3-ea6c-11e6-90fd-00163e002a87","name":"水系统"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56feacaf-ea6c-11e6-90fd-00163e002a87","name":"给排水系统"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a87","id":"56fecd2a-ea6c-11e6-90fd-00163e002a87","name":"木饰面、石材"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe3219-ea6c-11e6-90fd-00163e002a87","name":"设计"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe30f1-ea6c-11e6-90fd-00163e002a87","name":"公区"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe3118-ea6c-11e6-90fd-00163e002a87","name":"基础及主体"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fe317b-ea6c-11e6-90fd-00163e002a87","name":"装修工程"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56fecf08-ea6c-11e6-90fd-00163e002a87","name":"铝板、石材幕墙"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56feac1e-ea6c-11e6-90fd-00163e002a87","name":"游泳池"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56feb4ee-ea6c-11e6-90fd-00163e002a87","name":"屋面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56febde2-ea6c-11e6-90fd-00163e002a87","name":"楼地面"},{"parentId":"56fe30f1-ea6c-11e6-90fd-00163e002a88","id":"56feb692-ea6c-11e6-90fd-00163e002a87","name":"门窗工程"},{"parentId":"56fe3118-ea6c-11e6-90fd-00163e002a87","id":"56fe3142-ea6c-11e6-90fd-00163e002a87","name":"基础"},{"parentId":"56fe3118-ea6c-11e6-90fd-00163e002a87","id":"56fe315b-ea6c-11e6-90fd-00163e002a87","name":"标高及平面尺寸"},{"parentId":"56fe3118-ea6c-11e6-90fd-00163e002a87","id":"56fe31e1-ea6c-11e6-90fd-00163e002a87","name":"混凝土结构工程"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56fe3198-ea6c-11e6-90fd-00163e002a87","name":"内墙"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56fe31b4-ea6c-11e6-90fd-00163e002a87","name":"防火构造"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56fecdce-ea6c-11e6-90fd-00163e002a87","name":"扶手栏杆"},{"parentId":"56fe317b-ea6c-11e6-90fd-00163e002a87","id":"56feceae-ea6c-11e6-90fd-00163e002a87","name":"天花吊顶"},{"parentId":"56fecc2c-ea6c-11e6-90fd-00163e002a87","id":"56fecc70-ea6c-11e6-90fd-00163e002a87","name":"标识"},{"parentId":"56fecc2c-ea6c-11e6-90fd-00163e002a87","id":"56fecbe8-ea6c-11e6-90fd-00163e002a87","name":"地库"},{"parentId":"56fecd2a-ea6c-11e6-90fd-00163e002a87","id":"56fecd5c-ea6c-11e6-90fd-00163e002a87","name":"木饰面"},{"parentId":"56fecd2a-ea6c-11e6-90fd-00163e002a87","id":"56fecd87-ea6c-11e6-90fd-00163e002a87","name":"石材"},{"parentId":"56fecd2a-ea6c-11e6-90fd-00163e002a87","id":"56fecdf3-ea6c-11e6-90fd-00163e002a87","name":"楼梯间"},{"parentId":"56fecdf3-ea6c-11e6-90fd-00163e002a87","id":"56fece5d-ea6c-11e6-90fd-00163e002a87","name":"阳台"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf2e-ea6c-11e6-90fd-00163e002a87","name":"铝板幕墙、防水"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf46-ea6c-11e6-90fd-00163e002a87","name":"石材幕墙、防水"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf6d-ea6c-11e6-90fd-00163e002a87","name":"石材档台百叶"},{"parentId":"56fecf08-ea6c-11e6-90fd-00163e002a87","id":"56fecf8a-ea6c-11e6-90fd-00163e002a87","name":"垂直度"}]
     */

    private String message;
    /**
     * A plain String here, whereas QualityRemindTimeBean types its toast as Object because its
     * sample carries null.
     */
    private String toast;
    /**
     * Entries reuse ProblemTagBean, so each one can be parcelled and carries grade and isSelect;
     * the sample entries have neither key, and a new ProblemTagBean holds null for grade and false
     * for isSelect.
     */
    private List<ProblemTagBean> list;

    public String getMessage() {
      return message;
    }

    public String getToast() {
      return toast;
    }

    /**
     * Worked example from the sample: the entry named 公区 has the id that the first run of entries,
     * 文化氛围 through 木饰面、石材, give as parentId. 木饰面、石材 is in turn parent of 木饰面, 石材 and 楼梯间, and 楼梯间
     * is parent of 阳台. So one flat list spans four levels below 精工成品, the first-level tag whose id
     * appears in QualityProblemTagBean's sample.
     */
    public List<ProblemTagBean> getList() {
      return list;
    }

    /**
     * Plain assignment; the message text is not read anywhere in this class.
     */
    public void setMessage(String message) {
      this.message = message;
    }

    /**
     * Plain assignment, like setMessage.
     */
    public void setToast(String toast) {
      this.toast = toast;
    }

    /**
     * Stores the reference without copying, so the bean and the caller share one list, and a
     * toggled isSelect on an entry is seen through both.
     */
    public void setList(List<ProblemTagBean> list) {
      this.list = list;
    }

  }
}
