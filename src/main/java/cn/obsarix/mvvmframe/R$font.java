package cn.obsarix.mvvmframe;

public final class R$font {
  /**
   * The only font resource ID, held as a public static int that callers read by name.
   */
  public static int fontIdA = 2131296256;
}
