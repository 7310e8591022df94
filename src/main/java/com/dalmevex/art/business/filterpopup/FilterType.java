package com.dalmevex.art.business.filterpopup;

/**
 * ItemClickListener maps each type to a literal search_type code, 1 to 4 in this order.
 */
public enum FilterType {
    TYPE_SIZE,//规格
    TYPE_PRICE,//价格
    TYPE_THEME,//题材
    TYPE_STYLE//风格

}
