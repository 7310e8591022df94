/*
 * Turns a banner JSON reply into SpecialBanner objects. setJsonStringList walks
 * data.specialBannerList and builds a new list, which it returns without storing it in the field
 * behind the getter and setter.
 */
package com.dalmevex.art.data;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题banner类
 * 
 */
public class SpecialBannerList implements Serializable {

    private List<SpecialBanner> specialBannerList;

    public List<SpecialBanner> getSpecialBannerList() {
        return specialBannerList;
    }

    @SuppressLint("NewApi")
	public List<SpecialBanner> setJsonStringList(String json) {
		List<SpecialBanner> specialBannerList = new ArrayList<SpecialBanner>();

		try {
			JSONObject jso = new JSONObject(json);
			JSONObject dataObj = jso.getJSONObject("data");
			JSONArray jsw = dataObj.getJSONArray("specialBannerList");
			for (int i = 0; i < jsw.length(); i++) {
				SpecialBanner slm = new SpecialBanner();
				JSONObject jsonObject = jsw.getJSONObject(i);
				// getString throws when a key is absent, so one item lacking bannerUrl or id ends
				// the loop, and only earlier items are returned. An empty id is skipped, while
				// "12" becomes 12.
				if (!jsonObject.getString("bannerUrl").isEmpty()) {
					slm.setBannerUrl(jsonObject.getString("bannerUrl"));
				}
				if (!jsonObject.getString("id").isEmpty()) {
					slm.setId(jsonObject.getInt("id"));
				}
				specialBannerList.add(slm);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return specialBannerList;

	}

    public void setSpecialBannerList(List<SpecialBanner> specialBannerList) {
        this.specialBannerList = specialBannerList;
    }

}
