/*
 * The four kinds of section a FillOrderAdapter can render, with one layout for each.
 */
package com.dalmevex.art.business.account.auction;

enum FillOrderSectionType {

	SectionTypeHeader, SectionTypeContact, SectionTypePayType, SectionTypeDetail
}
