/*
 * Holds three int constants in a final class that cannot be instantiated; the value 2131034136 is
 * skipped between the last two.
 */
package com.google.android.material;

public final class R$bool {
   public static final int abc_action_bar_embed_tabs = 2131034134;
   public static final int abc_config_actionMenuItemAllCaps = 2131034135;
   public static final int mtrl_btn_textappearance_all_caps = 2131034137;

   private R$bool() {
   }
}
