/*
 * Holds per-user app configuration as plain Serializable beans with getters and setters. The outer
 * bean keeps customConfig as a string. The nested CustomConfig tree models that configuration:
 * MyPage and TaskPage group the entries, and each leaf entry is a DisplayItem subclass carrying a
 * display flag and a displayName. Every object field starts null and every flag starts false until
 * it is set.
 */
package com.selvevio.bean.guanjia;

import java.io.Serializable;

/**
 * 按用户保存的 App 配置。customConfig 是 CustomConfig 转成的 JSON 字符串，读取时要再解析一次
 * （见 UserInfoUtils.getAppCustomConfig）。
 */
public class AppConfigBean implements Serializable {

    private String appName;
    /**
     * Held as text rather than as a CustomConfig object, so changing one entry means producing a
     * new string and setting it here.
     */
    private String customConfig;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCustomConfig() {
        return customConfig;
    }

    public void setCustomConfig(String customConfig) {
        this.customConfig = customConfig;
    }

    /**
     * 一个可配置的入口：是否显示、显示的名称
     */
    public static class DisplayItem implements Serializable {

        /**
         * Reads false on a DisplayItem whose flag was never set.
         */
        private boolean display;
        private String displayName;

        /**
         * getDisplay and isDisplay both return this same field, so code using either accessor name
         * sees the same value.
         */
        public boolean getDisplay() {
            return display;
        }

        public boolean isDisplay() {
            return display;
        }

        /**
         * This one setter feeds both getDisplay and isDisplay.
         */
        public void setDisplay(boolean display) {
            this.display = display;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * 各页面入口的显示配置
     */
    public static class CustomConfig implements Serializable {

        /**
         * Null until set, like taskPage; a config can carry either page, both, or neither.
         */
        private MyPage myPage;
        private TaskPage taskPage;

        /**
         * Returns the stored object itself, so changes made through it alter this config.
         */
        public MyPage getMyPage() {
            return myPage;
        }

        public void setMyPage(MyPage myPage) {
            this.myPage = myPage;
        }

        public TaskPage getTaskPage() {
            return taskPage;
        }

        public void setTaskPage(TaskPage taskPage) {
            this.taskPage = taskPage;
        }

        /**
         * “我的”页
         */
        public static class MyPage implements Serializable {

            /**
             * Both entries are null until set, independently of each other.
             */
            private SettingPage settingPage;
            private OpenDoor openDoor;

            public SettingPage getSettingPage() {
                return settingPage;
            }

            public void setSettingPage(SettingPage settingPage) {
                this.settingPage = settingPage;
            }

            public OpenDoor getOpenDoor() {
                return openDoor;
            }

            public void setOpenDoor(OpenDoor openDoor) {
                this.openDoor = openDoor;
            }

            /**
             * 开门入口
             */
            public static class OpenDoor extends DisplayItem {
            }

            /**
             * 设置页
             */
            public static class SettingPage implements Serializable {

                /**
                 * Each of the three entries stays null until its own setter is called.
                 */
                private MyAbout myAbout;
                private MyAboutProtocol myAboutProtocol;
                private MyUpdatePassword myUpdatePassword;

                public MyAbout getMyAbout() {
                    return myAbout;
                }

                public void setMyAbout(MyAbout myAbout) {
                    this.myAbout = myAbout;
                }

                public MyAboutProtocol getMyAboutProtocol() {
                    return myAboutProtocol;
                }

                public void setMyAboutProtocol(MyAboutProtocol myAboutProtocol) {
                    this.myAboutProtocol = myAboutProtocol;
                }

                public MyUpdatePassword getMyUpdatePassword() {
                    return myUpdatePassword;
                }

                public void setMyUpdatePassword(MyUpdatePassword myUpdatePassword) {
                    this.myUpdatePassword = myUpdatePassword;
                }

                /**
                 * 关于
                 */
                public static class MyAbout extends DisplayItem {
                }

                /**
                 * 用户协议
                 */
                public static class MyAboutProtocol extends DisplayItem {
                }

                /**
                 * 修改密码
                 */
                public static class MyUpdatePassword extends DisplayItem {
                }
            }
        }

        /**
         * 工作台页
         */
        public static class TaskPage implements Serializable {

            /**
             * Each of the three entries stays null until its own setter is called.
             */
            private TaskBanner taskBanner;
            private TaskButton taskButton;
            private TaskName taskName;

            public TaskBanner getTaskBanner() {
                return taskBanner;
            }

            public void setTaskBanner(TaskBanner taskBanner) {
                this.taskBanner = taskBanner;
            }

            public TaskButton getTaskButton() {
                return taskButton;
            }

            public void setTaskButton(TaskButton taskButton) {
                this.taskButton = taskButton;
            }

            public TaskName getTaskName() {
                return taskName;
            }

            public void setTaskName(TaskName taskName) {
                this.taskName = taskName;
            }

            /**
             * 轮播图
             */
            public static class TaskBanner extends DisplayItem {
            }

            /**
             * 工作台按钮
             */
            public static class TaskButton extends DisplayItem {
            }

            /**
             * 工作台标题
             */
            public static class TaskName extends DisplayItem {
            }
        }
    }
}
