package com.mivinia.dymlanguage.bean;

/**
 * The language a DymCustomerView is refreshed for; its texts come with it as the values array.
 */
public class DymLanguageBean {
}
