// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize): keeps the setting; no density adaptation.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public void setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
    }
}
