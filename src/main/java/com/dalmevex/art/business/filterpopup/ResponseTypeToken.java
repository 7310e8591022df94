/*
 * Subclassing TypeToken fixes the generic argument, so getType gives Gson the full
 * Response2<SearchAllCategoriesList> type when parsing the category response.
 */
package com.dalmevex.art.business.filterpopup;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.SearchAllCategoriesList;

class ResponseTypeToken extends TypeToken<Response2<SearchAllCategoriesList>> {
    final CategoriesResponseHandler handler;

    ResponseTypeToken(CategoriesResponseHandler handler) {
        this.handler = handler;
    }
}
