/*
 * Defines the callback for refreshing a custom view from a language bean and its resolved string
 * values.
 */
package com.mivinia.dymlanguage.impl;

import com.mivinia.dymlanguage.bean.DymLanguageBean;

/**
 * TODO:实现点睛之笔  自定义变化界面的实现刷新 实现
 */
public interface DymCustomerView {
    void customerViewRefresh(DymLanguageBean data, String[] values);
}
