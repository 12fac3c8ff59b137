/*
 * Holds the integer ids of color resources as named constants. The values rise in the order the
 * names are declared, and no two repeat. The class is final, has a private constructor and only
 * static fields, so it serves as a namespace. Code reads a constant such as R$color.white and
 * passes it wherever a color resource id is expected.
 */
package com.welmevel.myfairviewchart;

public final class R$color {

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it when that class is compiled. A changed value here does not reach already compiled callers
     * until they are rebuilt.
     */
    public static final int alert = 2131099706;
    public static final int alert_button_color = 2131099707;
    public static final int background = 2131099710;

    public static final int barbutton = 2131099715;

    public static final int bartext = 2131099716;

    public static final int bartint = 2131099717;
    public static final int black = 2131099720;

    public static final int black_1 = 2131099721;

    public static final int black_2 = 2131099722;

    public static final int black_3 = 2131099723;

    public static final int black_4 = 2131099724;

    public static final int black_61 = 2131099725;

    public static final int black_alpha = 2131099726;

    public static final int black_shadow = 2131099728;

    public static final int colorAccent = 2131099749;

    public static final int colorPrimary = 2131099750;

    public static final int colorPrimaryDark = 2131099751;

    public static final int dark_blue_1 = 2131099765;

    public static final int dark_blue_2 = 2131099766;

    public static final int dark_blue_3 = 2131099767;

    /**
     * Since entries follow name order, start_gray_gradient sits far below this one; check both by
     * name when changing either.
     */
    public static final int end_gray_gradient = 2131099810;
    public static final int gold_dark = 2131099823;
    public static final int gold_light = 2131099824;
    public static final int gold_light_1 = 2131099825;
    public static final int gold_primary = 2131099826;

    public static final int green_3 = 2131099828;

    public static final int grey_1 = 2131099831;

    public static final int grey_2 = 2131099833;

    public static final int grey_3 = 2131099834;

    public static final int grey_4 = 2131099835;

    public static final int grey_5 = 2131099837;
    public static final int grey_6 = 2131099838;

    public static final int grey_7 = 2131099839;

    public static final int grey_8 = 2131099840;

    public static final int grey_9 = 2131099841;

    public static final int header_background = 2131099842;

    public static final int header_text = 2131099846;
    /**
     * header_text and headertext are distinct ids, so code using one does not see changes made to
     * the other.
     */
    public static final int headertext = 2131099847;
    public static final int inconclusive_button = 2131099861;
    public static final int launcher_icon_background = 2131099862;
    public static final int link_color = 2131099863;
    /**
     * From here the values jump far above the previous ones, so the ids are not contiguous and
     * cannot be reached by offset from an earlier constant.
     */
    public static final int map_loader_bg_color = 2131100299;

    public static final int maroon_dark = 2131100300;

    public static final int maroon_light = 2131100301;

    public static final int maroon_primary = 2131100302;

    public static final int navy_blue_1 = 2131100522;
    public static final int navy_blue_1_light = 2131100523;
    public static final int navy_blue_2 = 2131100524;

    public static final int navy_blue_3 = 2131100525;

    public static final int negetive_button = 2131100527;

    public static final int negetive_button_text = 2131100528;

    public static final int neutral_button = 2131100529;
    public static final int neutral_button_text = 2131100530;
    public static final int orange_3 = 2131100534;

    public static final int overlay = 2131100537;

    public static final int page_bg = 2131100538;

    public static final int positive_button = 2131100562;

    public static final int positive_button_text = 2131100563;
    public static final int purple_200 = 2131100577;

    public static final int purple_500 = 2131100578;
    public static final int purple_700 = 2131100579;
    public static final int radius_border_color = 2131100923;
    public static final int radius_fill_color = 2131100924;


    public static final int red = 2131100925;
    public static final int start_gray_gradient = 2131100935;
    public static final int static_page_bg = 2131100936;

    public static final int status_bar_tint = 2131100942;
    public static final int teal_200 = 2131100952;
    public static final int teal_3 = 2131100953;

    public static final int teal_700 = 2131100954;
    public static final int tint = 2131100955;
    public static final int transparent = 2131100961;
    public static final int unread_indicator = 2131100962;

    public static final int white = 2131100979;

    /**
     * The private constructor blocks instances, so every member is reached statically.
     */
    private R$color() {
    }
}
