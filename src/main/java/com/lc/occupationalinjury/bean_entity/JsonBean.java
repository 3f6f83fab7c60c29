/*
 * Province entry for a picker. name is the text the picker shows, and city holds each city with
 * its list of area names.
 */
package com.lc.occupationalinjury.bean_entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 的省份：省 -> 市 -> 区
 */
public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        public String name;
        public List<String> area;
    }
}
