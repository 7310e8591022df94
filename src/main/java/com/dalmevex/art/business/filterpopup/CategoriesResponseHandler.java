/*
 * Handles the category request's response. It logs the JSON text, parses it with Gson as
 * Response2<SearchAllCategoriesList> and stores the result in the popup's categories field. A
 * failed request or any parse exception leaves categories unchanged.
 */
package com.dalmevex.art.business.filterpopup;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.SearchAllCategoriesList;

import java.lang.reflect.Type;

import org.apache.http.Header;

class CategoriesResponseHandler extends AsyncHttpResponseHandler {
    final FilterListPopup handler;

    CategoriesResponseHandler(FilterListPopup popup) {
        this.handler = popup;
    }

    @Override
    public void onFailure(int errorCode, Header[] headers, byte[] errorResponse, Throwable e) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        try {
            // The bytes are decoded with the platform default charset.
            String json = new String(responseBytes);
            Logger2.log("信息:" + json);
            // ResponseTypeToken carries the full generic type, so Gson can build the nested
            // result.
            Type type = new ResponseTypeToken(this).getType();
            Response2<SearchAllCategoriesList> response = new Gson().fromJson(json, type);

            handler.categories = response.getResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
