package com.torvodor.yoop.zdbvender.base;

import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的基类。
 */
public class BaseFragment extends Fragment {
}
