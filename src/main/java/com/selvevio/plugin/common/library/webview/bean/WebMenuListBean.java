package com.selvevio.plugin.common.library.webview.bean;

import java.util.List;

/**
 * The menu a web page sets for the title bar (jsShowMenuList): entity.menuList, each item with
 * the name shown and the content handed back to the page when it is tapped.
 */
public class WebMenuListBean {

    private EntityEntity entity;

    public EntityEntity getEntity() {
        return entity;
    }

    public void setEntity(EntityEntity entity) {
        this.entity = entity;
    }

    public static class EntityEntity {

        private List<MenuListEntity> menuList;

        public List<MenuListEntity> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<MenuListEntity> menuList) {
            this.menuList = menuList;
        }

        public static class MenuListEntity {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
