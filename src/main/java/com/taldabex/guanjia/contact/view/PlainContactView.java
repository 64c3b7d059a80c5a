package com.taldabex.guanjia.contact.view;

import com.taldabex.guanjia.mvp.MvpView;

/**
 * 空白 联系人
 */
public interface PlainContactView extends MvpView {

}
