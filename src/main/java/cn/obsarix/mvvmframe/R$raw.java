package cn.obsarix.mvvmframe;

public final class R$raw {
  /**
   * Two raw resource IDs. They are two apart, so the number between them is not one of these
   * fields.
   */
  public static int rawIdA = 2131886080;
  public static int rawIdB = 2131886082;
}
