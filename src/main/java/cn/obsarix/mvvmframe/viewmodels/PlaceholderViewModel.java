/*
 * A ViewModel with no members of its own beyond BaseViewModel.
 */
package cn.obsarix.mvvmframe.viewmodels;

import cn.obsarix.comlib.BaseViewModel;

public final class PlaceholderViewModel extends BaseViewModel {
}
