/*
 * Only the constructor sets fields, and it never sets id, so an object built here has a null id;
 * isEmpty looks at the city name alone and ignores the province.
 */
package com.peltaren.teacher.model.businessmodel.studymessage;

import android.text.TextUtils;

/**
 * The exam area chosen for knowledge practice: a city and its province (the id stays unset when
 * only names are known).
 */
public class CityBusinessModel {

    private String id;
    private String cityName;
    private String provinceName;

    public CityBusinessModel(String cityName, String provinceName) {
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /** No city chosen. */
    public boolean isEmpty() {
        // Null and "" both count as empty.
        return TextUtils.isEmpty(cityName);
    }
}
