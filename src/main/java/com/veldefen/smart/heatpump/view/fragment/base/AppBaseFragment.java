/*
 * Empty abstract layer between the app's fragments and BaseFragment; it adds no members.
 */
package com.veldefen.smart.heatpump.view.fragment.base;

import com.veldefen.smart.base.view.BaseFragment;

public abstract class AppBaseFragment extends BaseFragment {

}
