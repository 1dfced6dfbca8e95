/*
 * Fastjson mapping for a region response: an app id plus a list of countries. Each country carries
 * a code, name, tenant id, privacy and service URLs, a base URL, a wss string and an integer c.
 * Each JSONField name equals its Java field name, so JSON keys map one to one onto fields.
 */
package com.veldefen.smart.heatpump.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RegionRespBean {
    @JSONField(name = "appId")
    private String appId;
    @JSONField(name = "countryList")
    private List<CountryList> countryList;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<CountryList> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryList> countryList) {
        this.countryList = countryList;
    }

    /**
     * Only this entry class is Serializable, so a single country can go through Java serialization
     * while the outer response cannot.
     */
    public static class CountryList implements Serializable {
        @JSONField(name = "countryCode")
        private String countryCode;
        @JSONField(name = "countryName")
        private String countryName;
        @JSONField(name = "tenantId")
        private String tenantId;
        @JSONField(name = "privacyUrl")
        private String privacyUrl;
        @JSONField(name = "serviceUrl")
        private String serviceUrl;
        @JSONField(name = "baseUrl")
        private String baseUrl;
        @JSONField(name = "wss")
        private String wss;
        /**
         * A primitive int, so a missing "c" key leaves it at 0 rather than null.
         */
        @JSONField(name = "c")
        private int c;

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getWss() {
            return wss;
        }

        public void setWss(String wss) {
            this.wss = wss;
        }

        public int getC() {
            return c;
        }

        public void setC(int c) {
            this.c = c;
        }
    }
}
