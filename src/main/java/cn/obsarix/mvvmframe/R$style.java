package cn.obsarix.mvvmframe;

// Style resource ids; each field is named after its hexadecimal id.
public final class R$style {
    /**
     * Type byte 0x14 gives base 2132017152, plus entry 0x123 = 291.
     */
    public static int style_7f140123 = 2132017443;
}
