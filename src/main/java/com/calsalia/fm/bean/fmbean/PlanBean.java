/*
 * Holds the ordered rows of a plan order's entry form. Each subclass passes its own fixed type to
 * PlanItem, so type and subclass agree whenever rows are built through these constructors, and a
 * consumer can branch on type alone.
 */
package com.calsalia.fm.bean.fmbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划工单的录入项，FmJobPlanContainerLayout按type生成每一行：
 * 0 拍照，1 选择，2 输入，3 弹框选择
 */
public class PlanBean {

    /**
     * Rows appear in list order.
     */
    public List<PlanItem> dataList = new ArrayList<>();

    /**
     * Built directly, a PlanItem can carry any type value; only the subclasses fix it to 0 to 3.
     */
    public static class PlanItem {
        public int type;
        public String title;

        public PlanItem(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    public static class PhotoItem extends PlanItem {
        /**
         * Starts empty and is filled by whoever owns the row; choiceList and dialogData likewise.
         */
        public ArrayList<String> imgList = new ArrayList<>();

        public PhotoItem(String title) {
            super(0, title);
        }
    }

    public static class ChoiceItem extends PlanItem {
        public List<String> choiceList = new ArrayList<>();

        public ChoiceItem(String title) {
            super(1, title);
        }
    }

    public static class EditItem extends PlanItem {
        public String editHint;

        public EditItem(String title, String editHint) {
            super(2, title);
            this.editHint = editHint;
        }
    }

    public static class DialogItem extends PlanItem {
        public String hint;
        public List<String> dialogData = new ArrayList<>();

        public DialogItem(String title, String hint) {
            super(3, title);
            this.hint = hint;
        }
    }
}
