/*
 * Title bar settings read by VelvaTroCampaignLayout when it is built: whether the night layout
 * is used, and the title's text size in sp.
 */
package ai.velvatro.sdk.campaign;

public final class ThemeConfig {
    public static boolean isNightMode = false;
    public static final float TITLE_TEXT_SIZE = 18f;

    private ThemeConfig() {
    }
}
