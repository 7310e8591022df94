/*
 * Interface used as a holder of shared static objects: two mutable lists shared across the app,
 * and a price formatter that groups thousands with commas and shows no decimals. For example,
 * 1234567 formats as "1,234,567".
 */
package com.dalmevex.art;

import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.OferPriceModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public interface ArtConstants {

    static final List<ListRecommendGoods> recommendGoods = new ArrayList<ListRecommendGoods>();
    public static final DecimalFormat priceFormat = new DecimalFormat("#,###,##0");
    static final ArrayList<OferPriceModel> offerPrices = new ArrayList<OferPriceModel>();

}
