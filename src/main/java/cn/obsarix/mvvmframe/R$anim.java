/*
 * Three animation resource IDs, each a public static int that other code reads by name.
 */
package cn.obsarix.mvvmframe;

public final class R$anim {
  public static int animIdA = 2130771980;
  public static int animIdB = 2130772042;
  public static int animIdC = 2130772043;
}
