/*
 * Wraps the answer of a resource-location request: a message, a toast text and the list of popup
 * resources, each held as a ResourceLocationBean.
 */
package com.taldabex.guanjia.home.bean;

import java.util.List;

public class ResourceLocationResponse{

    private String message;
    private String toast;
    private List<ResourceLocationBean> resourcesLocationVOList;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself; it stays null until setResourcesLocationVOList runs, so
     * callers check for null before looping over it.
     */
    public List<ResourceLocationBean> getResourcesLocationVOList() {
        return resourcesLocationVOList;
    }

    public String getToast() {
        return toast;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResourcesLocationVOList(List<ResourceLocationBean> resourcesLocationVOList) {
        this.resourcesLocationVOList = resourcesLocationVOList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
