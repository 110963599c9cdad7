package cn.obsarix.mvvmframe;

/**
 * Twenty-seven mipmap resource IDs, each held as a public static int that callers read by name.
 * From mipmapIdA to mipmapIdV the values climb by exactly one per field. After that the run breaks
 * in two places, so stepping through IDs by counting reaches values that belong to no field here.
 */
public final class R$mipmap {
  public static int mipmapIdA = 2131755008;
  public static int mipmapIdB = 2131755009;
  public static int mipmapIdC = 2131755010;
  public static int mipmapIdD = 2131755011;
  public static int mipmapIdE = 2131755012;
  public static int mipmapIdF = 2131755013;
  public static int mipmapIdG = 2131755014;
  public static int mipmapIdH = 2131755015;
  public static int mipmapIdI = 2131755016;
  public static int mipmapIdJ = 2131755017;
  public static int mipmapIdK = 2131755018;
  public static int mipmapIdL = 2131755019;
  public static int mipmapIdM = 2131755020;
  public static int mipmapIdN = 2131755021;
  public static int mipmapIdO = 2131755022;
  public static int mipmapIdP = 2131755023;
  public static int mipmapIdQ = 2131755024;
  public static int mipmapIdR = 2131755025;
  public static int mipmapIdS = 2131755026;
  public static int mipmapIdT = 2131755027;
  public static int mipmapIdU = 2131755028;
  public static int mipmapIdV = 2131755029;
  /**
   * Two numbers are skipped here: the value rises by three from mipmapIdV, not one.
   */
  public static int mipmapIdW = 2131755032;
  public static int mipmapIdX = 2131755033;
  public static int mipmapIdY = 2131755034;
  public static int mipmapIdZ = 2131755035;
  /**
   * Three more numbers are skipped, so this value sits four above mipmapIdZ.
   */
  public static int mipmapIdUpperA = 2131755039;
}
