/*
 * Selects which list ArtListView requests: a user's own items or liked items.
 */
package com.dalmevex.art.business.art;

enum ArtListType {
	MY_ART,//某个用户的所有文章
	LIKE_ART;
}
