/*
 * Shared root type for the app's fragments; it adds nothing to the support-library Fragment.
 */
package com.dalmevex.art.common;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
