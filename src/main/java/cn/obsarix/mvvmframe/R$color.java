package cn.obsarix.mvvmframe;

/**
 * Forty-two color resource IDs, each a public static int field that callers pass to resource
 * lookups by name. Each value is larger than the one declared before it, but the values skip
 * numbers, so no field's value can be worked out from its neighbour. Callers should always use the
 * field itself rather than a computed offset.
 */
public final class R$color {
  /**
   * None of these fields is final. Any code can reassign them at runtime, and every later reader
   * then sees the new value.
   */
  public static int colorIdA = 2131099697;
  public static int colorIdB = 2131099699;
  public static int colorIdC = 2131099703;
  public static int colorIdD = 2131099705;
  public static int colorIdE = 2131099711;
  public static int colorIdF = 2131099714;
  public static int colorIdG = 2131099715;
  public static int colorIdH = 2131099716;
  public static int colorIdI = 2131099721;
  public static int colorIdJ = 2131099722;
  public static int colorIdK = 2131099723;
  public static int colorIdL = 2131099725;
  public static int colorIdM = 2131099726;
  public static int colorIdN = 2131099727;
  public static int colorIdO = 2131099729;
  public static int colorIdP = 2131099730;
  public static int colorIdQ = 2131099731;
  public static int colorIdR = 2131099735;
  public static int colorIdS = 2131099737;
  public static int colorIdT = 2131099738;
  public static int colorIdU = 2131099740;
  public static int colorIdV = 2131099742;
  public static int colorIdW = 2131099746;
  public static int colorIdX = 2131099747;
  public static int colorIdY = 2131099749;
  public static int colorIdZ = 2131099750;
  /**
   * After colorIdZ, the names continue with an Upper prefix. These fields behave exactly like the
   * ones before them.
   */
  public static int colorIdUpperA = 2131099755;
  public static int colorIdUpperB = 2131099757;
  public static int colorIdUpperC = 2131099761;
  public static int colorIdUpperD = 2131099762;
  public static int colorIdUpperE = 2131099766;
  public static int colorIdUpperF = 2131099770;
  public static int colorIdUpperG = 2131099771;
  public static int colorIdUpperH = 2131099774;
  public static int colorIdUpperI = 2131099777;
  public static int colorIdUpperJ = 2131099780;
  public static int colorIdUpperK = 2131099784;
  public static int colorIdUpperL = 2131099786;
  public static int colorIdUpperM = 2131099787;
  public static int colorIdUpperN = 2131099792;
  public static int colorIdUpperO = 2131099795;
  /**
   * This value is far above colorIdUpperO, which ends the close run above it. Code that assumes
   * the IDs lie in one narrow range would miss this field.
   */
  public static int colorIdUpperP = 2131100520;
}
