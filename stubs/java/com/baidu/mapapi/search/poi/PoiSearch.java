/* Stand-in for the Baidu POI search (com.baidu.mapapi.search, not served by any registry): PoiSearch; searches
 * the place list of the app's asset baidu_poi_places.json (a JSON list of PoiInfo) for places whose
 * name or address holds the keyword, in the city (a trailing 市 aside), and answers on the main thread. */
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    /** The asset's places, read at the first search. */
    private List<PoiInfo> places;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        String keyword = option.keyword.trim();
        if (places == null) {
            places = readPlaces();
        }
        for (PoiInfo place : places) {
            if (!keyword.isEmpty() && cityOf(place.city).equals(cityOf(option.city))
                    && (contains(place.name, keyword) || contains(place.address, keyword))) {
                found.add(place);
            }
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(
                found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static String cityOf(String city) {
        return city == null ? "" : city.replaceAll("市$", "");
    }

    private static List<PoiInfo> readPlaces() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            try (Reader in = new InputStreamReader(app.getAssets().open("baidu_poi_places.json"), "UTF-8")) {
                return new Gson().fromJson(in, new TypeToken<List<PoiInfo>>() { }.getType());
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
