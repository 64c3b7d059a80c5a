/*
 * Task list types, each paired with a fixed integer that runs from 1 to 7 in declaration order and
 * is returned by getTaskTypeValue.
 */
package com.taldabex.guanjia.home.bean;

/**
 * 任务列表的类型，taskTypeValue 作为 taskType 参数发给任务列表接口。
 */
public enum TaskTypeEnum {
    type_today_completed_tasks(1),
    type_today_all_tasks(2),
    type_today_good_reputation_tasks(3),
    type_today_my_created_tasks(4),
    type_all_my_created_tasks(5),
    type_all_todo_tasks(6),
    type_historical_completed_tasks(7);

    /**
     * The value is fixed per constant; unlike ordinal(), it starts at 1, so the two must not be
     * swapped.
     */
    private final int taskTypeValue;

    TaskTypeEnum(int taskTypeValue) {
        this.taskTypeValue = taskTypeValue;
    }

    public int getTaskTypeValue() {
        return taskTypeValue;
    }
}
