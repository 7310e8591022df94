/*
 * Holds five filter selections for browsing lots and supplies the option lists to choose from.
 * getFilterKeys and getFilterValues return parallel arrays in the same order: property, creation
 * time, characterMap, theme, style. Index i of one labels index i of the other. Unset selections
 * read as 不限 through the getters.
 */
package com.dalmevex.art.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 艺术品筛选条件
 * @ClassName: LotsFilterModel
 */
@SuppressLint("ParcelCreator")
public class LotsFilterModel implements Parcelable {

    private String createTime;
    private String property;
    private String characterMap;
    private String theme;
    private String style;
    private Map<String, String[]> filterMap;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCharacterMap() {
        return characterMap == null ? "不限" : characterMap;
    }

    public String getCreateTime() {
        return createTime == null ? "不限" : createTime;
    }

    public String[] getFilterKeys() {
        return new String[]{"性质", "创作年代", "品相", "题材", "风格"};
    }

    /**
     * Builds the option map lazily on the first call and returns the same mutable HashMap
     * afterwards. Its keys match getFilterKeys, and changes made by callers persist on this
     * instance.
     */
    public Map<String, String[]> getFilterMap() {
        if (filterMap == null) {
            filterMap = new HashMap<String, String[]>();
            filterMap.put("性质", new String[]{"属性1", "属性2"});
            filterMap.put("创作年代", new String[]{"90年代", "80年代"});
            filterMap.put("品相", new String[]{"十品", "九品", "八品", "七品"});
            filterMap.put("题材", new String[]{"题材1", "题材2"});
            filterMap.put("风格", new String[]{"风格1", "风格2"});
        }
        return filterMap;
    }

    /**
     * Goes through the getters so that each null selection appears as 不限. For example, with only
     * theme set to 题材1, the result has 题材1 at index 3 and 不限 everywhere else.
     */
    public String[] getFilterValues() {
        return new String[]{getProperty(), getCreateTime(), getCharacterMap(),
                getTheme(), getStyle()};
    }

    public String getProperty() {
        return property == null ? "不限" : property;
    }

    public String getStyle() {
        return style == null ? "不限" : style;
    }

    public String getTheme() {
        return theme == null ? "不限" : theme;
    }

    public void setCharacterMap(String characterMap) {
        this.characterMap = characterMap;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields rather than the getter values, so unset selections stay null, and
        // filterMap is not written. Any reader must follow this exact write order.
        dest.writeString(property);
        dest.writeString(createTime);
        dest.writeString(characterMap);
        dest.writeString(theme);
        dest.writeString(style);
    }

}
