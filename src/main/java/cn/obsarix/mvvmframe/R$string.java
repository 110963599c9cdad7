/*
 * Holds integer ids for string resources as public static fields of one class; there are no
 * methods and no logic. Each value is the decimal form of the hexadecimal id in its field's name,
 * so the name and the value must change together. The fields are static but not final, so reads go
 * to the class at run time instead of being copied into callers as constants, and any code with
 * access can reassign them. The order of declaration carries no meaning, because callers look up
 * each id by its field name.
 */
package cn.obsarix.mvvmframe;

// String resource ids; each field is named after its hexadecimal id.
public final class R$string {
    /**
     * Worked value: 0x7f130040 is 0x7f000000 (2130706432) plus 0x130000 (1245184) plus 0x40 (64),
     * which gives 2131951680. In Android's id layout, the top byte 0x7f is the package, the next
     * byte 0x13 is the resource type, and the low 16 bits are the entry. Every field here starts
     * with 0x7f13, so each value equals 2131951616 plus its entry.
     */
    public static int string_7f130040 = 2131951680;
    /**
     * Entry 0x95 is 149, and 2131951616 + 149 = 2131951765. Declarations are not sorted by id:
     * this line holds 0x95, while entry 0x41 comes eleven lines later. A new id can therefore go
     * on any line without affecting the others.
     */
    public static int string_7f130095 = 2131951765;
    public static int string_7f130169 = 2131951977;
    public static int string_7f1301d9 = 2131952089;
    public static int string_7f1302bc = 2131952316;
    public static int string_7f13037a = 2131952506;
    public static int string_7f130421 = 2131952673;
    public static int string_7f1304e0 = 2131952864;
    public static int string_7f130599 = 2131953049;
    public static int string_7f13061e = 2131953182;
    public static int string_7f1306e5 = 2131953381;
    public static int string_7f130727 = 2131953447;
    /**
     * Entry 0x41 is 65, giving 2131951681. That is exactly one above the 0x40 field declared
     * first, because ids of neighbouring entries differ only in the low 16 bits.
     */
    public static int string_7f130041 = 2131951681;
    public static int string_7f130096 = 2131951766;
    public static int string_7f13016c = 2131951980;
    public static int string_7f1301da = 2131952090;
    public static int string_7f1302c1 = 2131952321;
    public static int string_7f13037b = 2131952507;
    public static int string_7f13042e = 2131952686;
    public static int string_7f1304e1 = 2131952865;
    public static int string_7f13059a = 2131953050;
    public static int string_7f13061f = 2131953183;
    public static int string_7f1306e6 = 2131953382;
    public static int string_7f130728 = 2131953448;
    public static int string_7f130042 = 2131951682;
    public static int string_7f130097 = 2131951767;
    public static int string_7f13016d = 2131951981;
    public static int string_7f1301e2 = 2131952098;
    public static int string_7f1302c2 = 2131952322;
    public static int string_7f13037c = 2131952508;
    public static int string_7f13042f = 2131952687;
    public static int string_7f1304e2 = 2131952866;
    public static int string_7f13059b = 2131953051;
    public static int string_7f130620 = 2131953184;
    public static int string_7f1306e7 = 2131953383;
    public static int string_7f130729 = 2131953449;
    public static int string_7f130043 = 2131951683;
    public static int string_7f130098 = 2131951768;
    public static int string_7f13016e = 2131951982;
    public static int string_7f1301e4 = 2131952100;
    public static int string_7f1302c7 = 2131952327;
    public static int string_7f13037f = 2131952511;
    public static int string_7f130430 = 2131952688;
    public static int string_7f1304e3 = 2131952867;
    public static int string_7f13059c = 2131953052;
    public static int string_7f130621 = 2131953185;
    public static int string_7f1306e8 = 2131953384;
    /**
     * Entry 0x07dd is 2013, and 2131951616 + 2013 = 2131953629. An entry must stay within 16 bits
     * (at most 0xffff, giving 2132017151). A larger entry would carry into the type byte and
     * produce an id of a different resource type.
     */
    public static int string_7f1307dd = 2131953629;
    public static int string_7f130044 = 2131951684;
    public static int string_7f13009a = 2131951770;
    public static int string_7f13016f = 2131951983;
    public static int string_7f1301e5 = 2131952101;
    public static int string_7f1302cf = 2131952335;
    public static int string_7f130383 = 2131952515;
    public static int string_7f130431 = 2131952689;
    public static int string_7f1304e5 = 2131952869;
    public static int string_7f13059d = 2131953053;
    public static int string_7f130622 = 2131953186;
    public static int string_7f1306e9 = 2131953385;
    public static int string_7f1307de = 2131953630;
    public static int string_7f130045 = 2131951685;
    public static int string_7f13009c = 2131951772;
    public static int string_7f130170 = 2131951984;
    public static int string_7f1301ff = 2131952127;
    public static int string_7f1302d0 = 2131952336;
    public static int string_7f130384 = 2131952516;
    /**
     * Entry 0x448 is 1096, giving 2131952712. Because the field is not final, `string_7f130448` is
     * not a constant expression. It cannot be used as a case label in a switch, so callers that
     * branch on these ids need if/else comparisons instead.
     */
    public static int string_7f130448 = 2131952712;
    public static int string_7f13052d = 2131952941;
    public static int string_7f13059f = 2131953055;
    public static int string_7f130623 = 2131953187;
    public static int string_7f1306ea = 2131953386;
    public static int string_7f1307df = 2131953631;
    public static int string_7f130046 = 2131951686;
    public static int string_7f1300a3 = 2131951779;
    public static int string_7f130173 = 2131951987;
    public static int string_7f130200 = 2131952128;
    public static int string_7f1302d4 = 2131952340;
    public static int string_7f130387 = 2131952519;
    public static int string_7f130449 = 2131952713;
    public static int string_7f13052f = 2131952943;
    public static int string_7f1305a2 = 2131953058;
    public static int string_7f130624 = 2131953188;
    public static int string_7f1306eb = 2131953387;
    public static int string_7f1307e0 = 2131953632;
    public static int string_7f130047 = 2131951687;
    public static int string_7f1300a4 = 2131951780;
    /**
     * Entry 0x191 is 401, and 2131951616 + 401 = 2131952017. A value like this is what Android's
     * Resources.getString(int) accepts to look up the text for the current configuration.
     */
    public static int string_7f130191 = 2131952017;
    public static int string_7f13023c = 2131952188;
    public static int string_7f1302d6 = 2131952342;
    public static int string_7f130393 = 2131952531;
    public static int string_7f130451 = 2131952721;
    public static int string_7f130530 = 2131952944;
    public static int string_7f1305a3 = 2131953059;
    public static int string_7f130625 = 2131953189;
    public static int string_7f1306ed = 2131953389;
    public static int string_7f1307e1 = 2131953633;
    public static int string_7f130048 = 2131951688;
    public static int string_7f1300a5 = 2131951781;
    public static int string_7f130198 = 2131952024;
    public static int string_7f13023d = 2131952189;
    public static int string_7f1302d7 = 2131952343;
    public static int string_7f130394 = 2131952532;
    public static int string_7f130453 = 2131952723;
    public static int string_7f130531 = 2131952945;
    public static int string_7f1305a4 = 2131953060;
    public static int string_7f130626 = 2131953190;
    public static int string_7f1306ee = 2131953390;
    public static int string_7f1307e4 = 2131953636;
    public static int string_7f13004b = 2131951691;
    public static int string_7f1300b5 = 2131951797;
    public static int string_7f130199 = 2131952025;
    public static int string_7f130241 = 2131952193;
    public static int string_7f1302d8 = 2131952344;
    public static int string_7f13039b = 2131952539;
    public static int string_7f130454 = 2131952724;
    public static int string_7f130534 = 2131952948;
    public static int string_7f1305a5 = 2131953061;
    public static int string_7f130627 = 2131953191;
    public static int string_7f1306ef = 2131953391;
    public static int string_7f1307e5 = 2131953637;
    public static int string_7f130051 = 2131951697;
    public static int string_7f1300bd = 2131951805;
    public static int string_7f13019a = 2131952026;
    public static int string_7f130243 = 2131952195;
    /**
     * Entry 0x2d9 is 729, giving 2131952345. All of these ids are positive Java ints because the
     * top byte 0x7f is below 0x80. An id whose top byte was 0x80 or more would exceed 2147483647
     * and read back as a negative int.
     */
    public static int string_7f1302d9 = 2131952345;
    public static int string_7f13039d = 2131952541;
    public static int string_7f130455 = 2131952725;
    public static int string_7f130535 = 2131952949;
    public static int string_7f1305a6 = 2131953062;
    public static int string_7f130641 = 2131953217;
    public static int string_7f1306f2 = 2131953394;
    public static int string_7f1307e7 = 2131953639;
    public static int string_7f130052 = 2131951698;
    public static int string_7f1300c3 = 2131951811;
    public static int string_7f13019b = 2131952027;
    public static int string_7f130244 = 2131952196;
    public static int string_7f1302f0 = 2131952368;
    public static int string_7f13039e = 2131952542;
    public static int string_7f130464 = 2131952740;
    public static int string_7f130536 = 2131952950;
    public static int string_7f1305a7 = 2131953063;
    public static int string_7f130642 = 2131953218;
    public static int string_7f1306f3 = 2131953395;
    public static int string_7f1307e9 = 2131953641;
    public static int string_7f130053 = 2131951699;
    public static int string_7f1300d9 = 2131951833;
    public static int string_7f13019d = 2131952029;
    public static int string_7f130245 = 2131952197;
    public static int string_7f1302f3 = 2131952371;
    /**
     * Entry 0x3a6 is 934, giving 2131952550. Changing only the number here, and not the name,
     * would leave the name pointing at a different entry than the one it spells out.
     */
    public static int string_7f1303a6 = 2131952550;
    public static int string_7f130465 = 2131952741;
    public static int string_7f130537 = 2131952951;
    public static int string_7f1305a8 = 2131953064;
    public static int string_7f13064f = 2131953231;
    public static int string_7f1306f4 = 2131953396;
    public static int string_7f1307ea = 2131953642;
    public static int string_7f130055 = 2131951701;
    public static int string_7f1300da = 2131951834;
    public static int string_7f13019f = 2131952031;
    public static int string_7f130249 = 2131952201;
    public static int string_7f1302f5 = 2131952373;
    public static int string_7f1303ad = 2131952557;
    public static int string_7f130466 = 2131952742;
    public static int string_7f130538 = 2131952952;
    public static int string_7f1305aa = 2131953066;
    public static int string_7f13065b = 2131953243;
    public static int string_7f1306f5 = 2131953397;
    public static int string_7f1307eb = 2131953643;
    public static int string_7f130056 = 2131951702;
    public static int string_7f1300db = 2131951835;
    public static int string_7f1301a0 = 2131952032;
    public static int string_7f13024a = 2131952202;
    public static int string_7f1302f9 = 2131952377;
    public static int string_7f1303b5 = 2131952565;
    public static int string_7f130467 = 2131952743;
    public static int string_7f130539 = 2131952953;
    public static int string_7f1305ac = 2131953068;
    public static int string_7f130660 = 2131953248;
    public static int string_7f1306f6 = 2131953398;
    public static int string_7f1307ec = 2131953644;
    public static int string_7f130057 = 2131951703;
    public static int string_7f1300dd = 2131951837;
    public static int string_7f1301a1 = 2131952033;
    public static int string_7f13024b = 2131952203;
    public static int string_7f1302fa = 2131952378;
    public static int string_7f1303b6 = 2131952566;
    public static int string_7f130480 = 2131952768;
    public static int string_7f13053a = 2131952954;
    public static int string_7f1305ad = 2131953069;
    public static int string_7f130679 = 2131953273;
    public static int string_7f1306f8 = 2131953400;
    public static int string_7f1307ee = 2131953646;
    public static int string_7f130058 = 2131951704;
    public static int string_7f1300de = 2131951838;
    public static int string_7f1301a2 = 2131952034;
    public static int string_7f13024c = 2131952204;
    public static int string_7f1302fe = 2131952382;
    public static int string_7f1303b8 = 2131952568;
    public static int string_7f130483 = 2131952771;
    public static int string_7f13053e = 2131952958;
    public static int string_7f1305af = 2131953071;
    public static int string_7f13067a = 2131953274;
    public static int string_7f1306fa = 2131953402;
    public static int string_7f1307ef = 2131953647;
    public static int string_7f130059 = 2131951705;
    /**
     * Entry 0x105 is 261, and 2131951616 + 261 = 2131951877. The type byte 0x13 is shared by every
     * field in this class. The style id in R$style, 2132017443, is 0x7f140123, so it differs in
     * that byte (0x14), which keeps string and style ids from colliding even when their entries
     * match.
     */
    public static int string_7f130105 = 2131951877;
    public static int string_7f1301a3 = 2131952035;
    public static int string_7f13024d = 2131952205;
    public static int string_7f1302ff = 2131952383;
    public static int string_7f1303b9 = 2131952569;
    public static int string_7f130484 = 2131952772;
    public static int string_7f13053f = 2131952959;
    public static int string_7f1305b0 = 2131953072;
    public static int string_7f13067b = 2131953275;
    public static int string_7f1306fb = 2131953403;
    public static int string_7f1307f1 = 2131953649;
    public static int string_7f13005a = 2131951706;
    public static int string_7f13010a = 2131951882;
    public static int string_7f1301a5 = 2131952037;
    public static int string_7f130251 = 2131952209;
    public static int string_7f130301 = 2131952385;
    public static int string_7f1303bb = 2131952571;
    public static int string_7f130489 = 2131952777;
    public static int string_7f130540 = 2131952960;
    public static int string_7f1305b1 = 2131953073;
    public static int string_7f13067c = 2131953276;
    public static int string_7f1306fc = 2131953404;
    public static int string_7f1307f8 = 2131953656;
    public static int string_7f13005b = 2131951707;
    public static int string_7f13010d = 2131951885;
    public static int string_7f1301a6 = 2131952038;
    public static int string_7f130253 = 2131952211;
    public static int string_7f130303 = 2131952387;
    public static int string_7f1303bc = 2131952572;
    public static int string_7f13048a = 2131952778;
    public static int string_7f130541 = 2131952961;
    public static int string_7f1305b2 = 2131953074;
    public static int string_7f13067d = 2131953277;
    public static int string_7f1306fe = 2131953406;
    public static int string_7f1307f9 = 2131953657;
    public static int string_7f13005c = 2131951708;
    public static int string_7f130118 = 2131951896;
    public static int string_7f1301a7 = 2131952039;
    public static int string_7f130255 = 2131952213;
    /**
     * Entry 0x309 is 777, giving 2131952393. Two fields with the same value would make two names
     * resolve to one string. Each value here matches its own distinct name, so no two of these
     * fields share an id.
     */
    public static int string_7f130309 = 2131952393;
    public static int string_7f1303bd = 2131952573;
    public static int string_7f130490 = 2131952784;
    public static int string_7f130542 = 2131952962;
    public static int string_7f1305b3 = 2131953075;
    public static int string_7f130680 = 2131953280;
    public static int string_7f1306ff = 2131953407;
    public static int string_7f1307fb = 2131953659;
    public static int string_7f13005d = 2131951709;
    public static int string_7f130119 = 2131951897;
    public static int string_7f1301a8 = 2131952040;
    public static int string_7f130257 = 2131952215;
    public static int string_7f13030b = 2131952395;
    public static int string_7f1303be = 2131952574;
    public static int string_7f130491 = 2131952785;
    public static int string_7f130543 = 2131952963;
    public static int string_7f1305c7 = 2131953095;
    public static int string_7f130681 = 2131953281;
    public static int string_7f130700 = 2131953408;
    public static int string_7f1307fc = 2131953660;
    public static int string_7f13005e = 2131951710;
    public static int string_7f13011b = 2131951899;
    public static int string_7f1301a9 = 2131952041;
    public static int string_7f130258 = 2131952216;
    public static int string_7f13030c = 2131952396;
    public static int string_7f1303bf = 2131952575;
    public static int string_7f130492 = 2131952786;
    public static int string_7f130544 = 2131952964;
    public static int string_7f1305c8 = 2131953096;
    public static int string_7f130685 = 2131953285;
    public static int string_7f130701 = 2131953409;
    public static int string_7f1307fd = 2131953661;
    public static int string_7f13005f = 2131951711;
    public static int string_7f13011e = 2131951902;
    public static int string_7f1301aa = 2131952042;
    public static int string_7f130259 = 2131952217;
    public static int string_7f13030e = 2131952398;
    public static int string_7f1303c1 = 2131952577;
    public static int string_7f130493 = 2131952787;
    public static int string_7f130549 = 2131952969;
    public static int string_7f1305ca = 2131953098;
    public static int string_7f130687 = 2131953287;
    public static int string_7f130703 = 2131953411;
    public static int string_7f130804 = 2131953668;
    public static int string_7f130060 = 2131951712;
    public static int string_7f13011f = 2131951903;
    public static int string_7f1301ad = 2131952045;
    public static int string_7f130262 = 2131952226;
    public static int string_7f130310 = 2131952400;
    public static int string_7f1303c2 = 2131952578;
    public static int string_7f130494 = 2131952788;
    public static int string_7f13054a = 2131952970;
    public static int string_7f1305cb = 2131953099;
    public static int string_7f130688 = 2131953288;
    public static int string_7f130704 = 2131953412;
    public static int string_7f130805 = 2131953669;
    public static int string_7f130061 = 2131951713;
    public static int string_7f130121 = 2131951905;
    public static int string_7f1301ae = 2131952046;
    public static int string_7f130266 = 2131952230;
    public static int string_7f130313 = 2131952403;
    public static int string_7f1303c3 = 2131952579;
    public static int string_7f130495 = 2131952789;
    public static int string_7f13054b = 2131952971;
    public static int string_7f1305cc = 2131953100;
    public static int string_7f130689 = 2131953289;
    public static int string_7f130709 = 2131953417;
    public static int string_7f130808 = 2131953672;
    /**
     * Entry 0x1b is 27, giving 2131951643. This field breaks the pattern of the rows around it,
     * where each group of twelve begins with an entry near 0x5e or 0x61. That placement has no
     * effect, since nothing reads these fields by position.
     */
    public static int string_7f13001b = 2131951643;
    public static int string_7f130062 = 2131951714;
    public static int string_7f130123 = 2131951907;
    public static int string_7f1301af = 2131952047;
    public static int string_7f130267 = 2131952231;
    public static int string_7f130314 = 2131952404;
    public static int string_7f1303c4 = 2131952580;
    public static int string_7f13049d = 2131952797;
    public static int string_7f13054c = 2131952972;
    public static int string_7f1305cd = 2131953101;
    public static int string_7f13068a = 2131953290;
    public static int string_7f13070a = 2131953418;
    public static int string_7f13080a = 2131953674;
    public static int string_7f13001c = 2131951644;
    public static int string_7f130065 = 2131951717;
    public static int string_7f130124 = 2131951908;
    public static int string_7f1301b0 = 2131952048;
    public static int string_7f130268 = 2131952232;
    public static int string_7f130315 = 2131952405;
    public static int string_7f1303c5 = 2131952581;
    public static int string_7f1304a3 = 2131952803;
    public static int string_7f13054d = 2131952973;
    public static int string_7f1305ce = 2131953102;
    public static int string_7f13068b = 2131953291;
    public static int string_7f13070b = 2131953419;
    public static int string_7f13080b = 2131953675;
    public static int string_7f13001d = 2131951645;
    public static int string_7f13006a = 2131951722;
    public static int string_7f130126 = 2131951910;
    public static int string_7f1301b2 = 2131952050;
    public static int string_7f130269 = 2131952233;
    public static int string_7f130316 = 2131952406;
    public static int string_7f1303c6 = 2131952582;
    public static int string_7f1304ae = 2131952814;
    public static int string_7f13054e = 2131952974;
    public static int string_7f1305cf = 2131953103;
    public static int string_7f13068c = 2131953292;
    public static int string_7f13070c = 2131953420;
    public static int string_7f13080d = 2131953677;
    public static int string_7f13001e = 2131951646;
    public static int string_7f13006d = 2131951725;
    public static int string_7f130129 = 2131951913;
    public static int string_7f1301b4 = 2131952052;
    public static int string_7f13026f = 2131952239;
    public static int string_7f130317 = 2131952407;
    public static int string_7f1303c8 = 2131952584;
    public static int string_7f1304b4 = 2131952820;
    /**
     * Entry 0x562 is 1378, and 2131951616 + 1378 = 2131952994. Reading `R$string.string_7f130562`
     * loads the static field at that moment, so a reassignment made earlier at run time is what
     * the caller sees.
     */
    public static int string_7f130562 = 2131952994;
    public static int string_7f1305d0 = 2131953104;
    public static int string_7f13068d = 2131953293;
    public static int string_7f13070d = 2131953421;
    public static int string_7f13080e = 2131953678;
    public static int string_7f13001f = 2131951647;
    public static int string_7f13006e = 2131951726;
    public static int string_7f13012a = 2131951914;
    public static int string_7f1301b5 = 2131952053;
    public static int string_7f13027b = 2131952251;
    public static int string_7f130318 = 2131952408;
    public static int string_7f1303c9 = 2131952585;
    public static int string_7f1304b5 = 2131952821;
    public static int string_7f130565 = 2131952997;
    public static int string_7f1305d1 = 2131953105;
    public static int string_7f130690 = 2131953296;
    public static int string_7f13070e = 2131953422;
    public static int string_7f13080f = 2131953679;
    public static int string_7f130020 = 2131951648;
    public static int string_7f130072 = 2131951730;
    public static int string_7f13012b = 2131951915;
    public static int string_7f1301b6 = 2131952054;
    public static int string_7f130287 = 2131952263;
    public static int string_7f13031d = 2131952413;
    public static int string_7f1303ca = 2131952586;
    public static int string_7f1304b6 = 2131952822;
    public static int string_7f130567 = 2131952999;
    public static int string_7f1305d2 = 2131953106;
    public static int string_7f130691 = 2131953297;
    public static int string_7f13070f = 2131953423;
    public static int string_7f130810 = 2131953680;
    public static int string_7f130021 = 2131951649;
    public static int string_7f130074 = 2131951732;
    public static int string_7f13012c = 2131951916;
    public static int string_7f1301b9 = 2131952057;
    public static int string_7f130288 = 2131952264;
    public static int string_7f13033c = 2131952444;
    public static int string_7f1303cb = 2131952587;
    public static int string_7f1304b8 = 2131952824;
    public static int string_7f130569 = 2131953001;
    public static int string_7f1305d3 = 2131953107;
    public static int string_7f130695 = 2131953301;
    public static int string_7f130710 = 2131953424;
    /**
     * Entry 0x814 is 2068, giving 2131953684. Entries in the 0x800 range still fit in the low 16
     * bits, so the type byte stays 0x13.
     */
    public static int string_7f130814 = 2131953684;
    public static int string_7f130023 = 2131951651;
    public static int string_7f130077 = 2131951735;
    public static int string_7f13012f = 2131951919;
    public static int string_7f1301bb = 2131952059;
    public static int string_7f130289 = 2131952265;
    public static int string_7f13033f = 2131952447;
    public static int string_7f1303cc = 2131952588;
    public static int string_7f1304bf = 2131952831;
    public static int string_7f13056b = 2131953003;
    public static int string_7f1305d7 = 2131953111;
    public static int string_7f130696 = 2131953302;
    public static int string_7f130711 = 2131953425;
    public static int string_7f130816 = 2131953686;
    public static int string_7f130024 = 2131951652;
    public static int string_7f130079 = 2131951737;
    public static int string_7f130130 = 2131951920;
    public static int string_7f1301bd = 2131952061;
    public static int string_7f130299 = 2131952281;
    public static int string_7f130344 = 2131952452;
    public static int string_7f1303cd = 2131952589;
    public static int string_7f1304c2 = 2131952834;
    public static int string_7f13056c = 2131953004;
    public static int string_7f1305d8 = 2131953112;
    public static int string_7f13069a = 2131953306;
    public static int string_7f130712 = 2131953426;
    public static int string_7f130817 = 2131953687;
    public static int string_7f130028 = 2131951656;
    public static int string_7f13007a = 2131951738;
    public static int string_7f130134 = 2131951924;
    public static int string_7f1301be = 2131952062;
    public static int string_7f1302a3 = 2131952291;
    public static int string_7f130348 = 2131952456;
    public static int string_7f1303ce = 2131952590;
    public static int string_7f1304c5 = 2131952837;
    public static int string_7f13056e = 2131953006;
    public static int string_7f1305db = 2131953115;
    public static int string_7f13069b = 2131953307;
    public static int string_7f130713 = 2131953427;
    public static int string_7f130818 = 2131953688;
    public static int string_7f130029 = 2131951657;
    public static int string_7f13007c = 2131951740;
    public static int string_7f130139 = 2131951929;
    public static int string_7f1301bf = 2131952063;
    public static int string_7f1302a4 = 2131952292;
    public static int string_7f130349 = 2131952457;
    public static int string_7f1303d1 = 2131952593;
    public static int string_7f1304c6 = 2131952838;
    public static int string_7f13056f = 2131953007;
    public static int string_7f1305de = 2131953118;
    public static int string_7f13069c = 2131953308;
    public static int string_7f130714 = 2131953428;
    /**
     * Entry 0x819 is 2073, and 2131951616 + 2073 = 2131953689. From here on, the rows hold eleven
     * fields instead of twelve, because there is no 0x8xx column after this line. The values still
     * follow the same sum.
     */
    public static int string_7f130819 = 2131953689;
    public static int string_7f13002a = 2131951658;
    public static int string_7f13007d = 2131951741;
    public static int string_7f13013a = 2131951930;
    public static int string_7f1301c2 = 2131952066;
    public static int string_7f1302a5 = 2131952293;
    public static int string_7f130351 = 2131952465;
    public static int string_7f1303d3 = 2131952595;
    public static int string_7f1304c7 = 2131952839;
    public static int string_7f130573 = 2131953011;
    public static int string_7f1305df = 2131953119;
    public static int string_7f1306a2 = 2131953314;
    public static int string_7f130715 = 2131953429;
    public static int string_7f13002b = 2131951659;
    public static int string_7f13007e = 2131951742;
    public static int string_7f13013b = 2131951931;
    public static int string_7f1301c4 = 2131952068;
    public static int string_7f1302a6 = 2131952294;
    public static int string_7f130354 = 2131952468;
    public static int string_7f1303d5 = 2131952597;
    public static int string_7f1304c8 = 2131952840;
    public static int string_7f130577 = 2131953015;
    public static int string_7f1305e8 = 2131953128;
    public static int string_7f1306a4 = 2131953316;
    public static int string_7f130716 = 2131953430;
    public static int string_7f13002d = 2131951661;
    public static int string_7f13007f = 2131951743;
    public static int string_7f130140 = 2131951936;
    public static int string_7f1301cc = 2131952076;
    public static int string_7f1302a8 = 2131952296;
    public static int string_7f130356 = 2131952470;
    public static int string_7f1303db = 2131952603;
    public static int string_7f1304ca = 2131952842;
    public static int string_7f13057c = 2131953020;
    public static int string_7f1305ec = 2131953132;
    public static int string_7f1306a6 = 2131953318;
    public static int string_7f130717 = 2131953431;
    public static int string_7f13002f = 2131951663;
    public static int string_7f130080 = 2131951744;
    public static int string_7f130142 = 2131951938;
    /**
     * Entry 0x1cd is 461, giving 2131952077. Converting the other way, 2131952077 - 2131951616 =
     * 461 = 0x1cd, which is a quick check that a value agrees with its name.
     */
    public static int string_7f1301cd = 2131952077;
    public static int string_7f1302aa = 2131952298;
    public static int string_7f130358 = 2131952472;
    public static int string_7f1303ed = 2131952621;
    public static int string_7f1304cd = 2131952845;
    public static int string_7f13057d = 2131953021;
    public static int string_7f1305ef = 2131953135;
    public static int string_7f1306a7 = 2131953319;
    public static int string_7f130718 = 2131953432;
    public static int string_7f130030 = 2131951664;
    public static int string_7f130083 = 2131951747;
    public static int string_7f130148 = 2131951944;
    public static int string_7f1301ce = 2131952078;
    public static int string_7f1302ac = 2131952300;
    public static int string_7f13035a = 2131952474;
    public static int string_7f1303ef = 2131952623;
    public static int string_7f1304ce = 2131952846;
    public static int string_7f13057e = 2131953022;
    public static int string_7f1305f0 = 2131953136;
    public static int string_7f1306ad = 2131953325;
    public static int string_7f130719 = 2131953433;
    public static int string_7f130031 = 2131951665;
    public static int string_7f130084 = 2131951748;
    public static int string_7f13014b = 2131951947;
    public static int string_7f1301cf = 2131952079;
    public static int string_7f1302ae = 2131952302;
    public static int string_7f13035c = 2131952476;
    public static int string_7f1303f0 = 2131952624;
    public static int string_7f1304d5 = 2131952853;
    public static int string_7f130582 = 2131953026;
    public static int string_7f1305f3 = 2131953139;
    public static int string_7f1306b3 = 2131953331;
    public static int string_7f13071a = 2131953434;
    public static int string_7f130035 = 2131951669;
    public static int string_7f130087 = 2131951751;
    public static int string_7f13014c = 2131951948;
    public static int string_7f1301d0 = 2131952080;
    public static int string_7f1302af = 2131952303;
    public static int string_7f13035d = 2131952477;
    public static int string_7f1303f3 = 2131952627;
    public static int string_7f1304d7 = 2131952855;
    public static int string_7f130587 = 2131953031;
    public static int string_7f1305ff = 2131953151;
    public static int string_7f1306c7 = 2131953351;
    public static int string_7f13071b = 2131953435;
    public static int string_7f130036 = 2131951670;
    public static int string_7f130088 = 2131951752;
    public static int string_7f13014d = 2131951949;
    public static int string_7f1301d1 = 2131952081;
    public static int string_7f1302b0 = 2131952304;
    public static int string_7f130360 = 2131952480;
    public static int string_7f1303f4 = 2131952628;
    public static int string_7f1304d8 = 2131952856;
    public static int string_7f13058a = 2131953034;
    public static int string_7f130600 = 2131953152;
    public static int string_7f1306cc = 2131953356;
    public static int string_7f13071c = 2131953436;
    public static int string_7f130037 = 2131951671;
    public static int string_7f13008a = 2131951754;
    public static int string_7f13014f = 2131951951;
    /**
     * Entry 0x1d2 is 466, giving 2131952082. That is five above the 0x1cd field, matching the gap
     * of five between their entries.
     */
    public static int string_7f1301d2 = 2131952082;
    public static int string_7f1302b1 = 2131952305;
    public static int string_7f130364 = 2131952484;
    public static int string_7f1303f6 = 2131952630;
    public static int string_7f1304d9 = 2131952857;
    public static int string_7f13058d = 2131953037;
    public static int string_7f130601 = 2131953153;
    public static int string_7f1306d7 = 2131953367;
    public static int string_7f13071d = 2131953437;
    public static int string_7f130038 = 2131951672;
    public static int string_7f13008c = 2131951756;
    public static int string_7f130155 = 2131951957;
    public static int string_7f1301d3 = 2131952083;
    public static int string_7f1302b3 = 2131952307;
    public static int string_7f13036a = 2131952490;
    public static int string_7f1303f7 = 2131952631;
    public static int string_7f1304da = 2131952858;
    public static int string_7f130591 = 2131953041;
    public static int string_7f130602 = 2131953154;
    public static int string_7f1306df = 2131953375;
    public static int string_7f13071e = 2131953438;
    public static int string_7f130039 = 2131951673;
    public static int string_7f13008f = 2131951759;
    public static int string_7f130156 = 2131951958;
    public static int string_7f1301d4 = 2131952084;
    public static int string_7f1302b6 = 2131952310;
    public static int string_7f13036b = 2131952491;
    public static int string_7f130401 = 2131952641;
    public static int string_7f1304db = 2131952859;
    public static int string_7f130593 = 2131953043;
    public static int string_7f13060d = 2131953165;
    public static int string_7f1306e0 = 2131953376;
    public static int string_7f13071f = 2131953439;
    public static int string_7f13003a = 2131951674;
    public static int string_7f130090 = 2131951760;
    public static int string_7f130158 = 2131951960;
    public static int string_7f1301d5 = 2131952085;
    public static int string_7f1302b7 = 2131952311;
    public static int string_7f13036c = 2131952492;
    public static int string_7f130406 = 2131952646;
    /**
     * Entry 0x4dc is 1244, and 2131951616 + 1244 = 2131952860. Java's `0x7f1304dc` literal has
     * this same int value, so either spelling compares equal in code.
     */
    public static int string_7f1304dc = 2131952860;
    public static int string_7f130594 = 2131953044;
    public static int string_7f130618 = 2131953176;
    public static int string_7f1306e1 = 2131953377;
    public static int string_7f130720 = 2131953440;
    public static int string_7f13003b = 2131951675;
    public static int string_7f130092 = 2131951762;
    public static int string_7f130159 = 2131951961;
    public static int string_7f1301d6 = 2131952086;
    public static int string_7f1302b9 = 2131952313;
    public static int string_7f13036f = 2131952495;
    public static int string_7f13041a = 2131952666;
    public static int string_7f1304dd = 2131952861;
    public static int string_7f130595 = 2131953045;
    public static int string_7f13061b = 2131953179;
    public static int string_7f1306e2 = 2131953378;
    public static int string_7f130721 = 2131953441;
    public static int string_7f13003e = 2131951678;
    public static int string_7f130093 = 2131951763;
    public static int string_7f13015e = 2131951966;
    public static int string_7f1301d7 = 2131952087;
    public static int string_7f1302ba = 2131952314;
    public static int string_7f130375 = 2131952501;
    public static int string_7f13041b = 2131952667;
    public static int string_7f1304de = 2131952862;
    public static int string_7f130596 = 2131953046;
    public static int string_7f13061c = 2131953180;
    public static int string_7f1306e3 = 2131953379;
    public static int string_7f130722 = 2131953442;
    public static int string_7f13003f = 2131951679;
    public static int string_7f130094 = 2131951764;
    public static int string_7f130167 = 2131951975;
    public static int string_7f1301d8 = 2131952088;
    public static int string_7f1302bb = 2131952315;
    public static int string_7f130376 = 2131952502;
    public static int string_7f13041c = 2131952668;
    public static int string_7f1304df = 2131952863;
    public static int string_7f130597 = 2131953047;
    public static int string_7f13061d = 2131953181;
    public static int string_7f1306e4 = 2131953380;
    /**
     * Entry 0x726 is 1830, giving 2131953446. This last field follows the same rule as the rest:
     * its value is 2131951616 plus the low 16 bits of the hexadecimal suffix in its name.
     */
    public static int string_7f130726 = 2131953446;
}
