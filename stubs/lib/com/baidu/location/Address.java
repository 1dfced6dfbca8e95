// Stand-in for the Baidu location SDK (com.baidu.location): the address of a position.
package com.baidu.location;

public class Address {
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String adcode;

    public Address(String country, String province, String city, String district, String street, String adcode) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.adcode = adcode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdcode() {
        return adcode;
    }
}
