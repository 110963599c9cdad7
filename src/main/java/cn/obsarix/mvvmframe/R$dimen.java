package cn.obsarix.mvvmframe;

public final class R$dimen {
  /**
   * The only dimension resource ID, held as a public static int.
   */
  public static int dimenIdA = 2131165328;
}
