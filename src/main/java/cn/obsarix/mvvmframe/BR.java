// Stands in for the BR class that the data binding compiler generates for this module.
package cn.obsarix.mvvmframe;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
