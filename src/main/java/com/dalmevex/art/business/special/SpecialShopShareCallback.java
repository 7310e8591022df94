/*
 * Share callback passed by SpecialShopShareListener; a successful share triggers no further action
 * here.
 */
package com.dalmevex.art.business.special;

import com.dalmevex.lib.ShareListener;

class SpecialShopShareCallback
    implements ShareListener
{

    final SpecialShopShareListener owner;

    SpecialShopShareCallback(SpecialShopShareListener specialShopsharelistener)
    {
        owner = specialShopsharelistener;
    }

    @Override
    public void onSuccess()
    {
    }
}
