/*
 * Lists three kinds of account change: profile info, login password and pay password.
 */
package com.dalmevex.art.business.account;

enum ModifyType {
    ModifyInfo, ModifyLoginPassword, ModifyPayPassword;
}
