package com.dalmevex.art.business.account;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalmevex.art.common.EmptyStateFragment;

import org.a.a.a.a_2;
import org.a.a.a.b;
import org.a.a.a.c;

/**
 * Fragment whose a_2 callbacks are left empty; D() hands back this same fragment.
 */
public class PayFragment extends EmptyStateFragment implements a_2 {

	@Override
	public void a(String str) {
		
	}

	@Override
	public void a(Uri uri) {
		
	}

	@Override
	public Fragment D() {
		return this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass handler runs first, then the same codes and data go to b.a with this
		// fragment.
		super.onActivityResult(requestCode, resultCode, data);
        b.a(this, requestCode, resultCode, data);
	}

	@Override
	public void o() {
		// B() here always returns null, so this call is skipped before super.o() runs.
		if (B() != null) b.a(B().b_3);
		super.o();
	}

	@Override
	public c B() {
		return null;
	}

	@Override
	public void C() {
		
	}
}
