/*
 * Kinds of section on the order screen; each ShoppingOrderAdapter draws exactly one.
 */
package com.dalmevex.art.business.shoppingcart;

enum SectionType {
        SectionTypeHeader,
	SectionTypeContact,
	SectionTypePayType,
	SectionTypeDetail,
}
