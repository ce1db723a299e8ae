/*
 * Holds identifiers of style and theme resources. A caller applies one, for example with setTheme
 * or as a view's default style, rather than reading the int as a setting.
 */
package com.lanlerel.zalo_flutter;

public final class R$style {
    private R$style() {}

    /**
     * AppBaseTheme sorts before AppTheme because B precedes T, giving 2132017166 and 2132017167.
     */
    public static final int AppBaseTheme = 2132017166;
    public static final int AppTheme = 2132017167;
    public static final int FixThemeForLoginWebview = 2132017446;
    public static final int ProtectAccDialogTheme = 2132017536;
    /**
     * The ten TextAppearance_Compat_Notification fields run without a gap from 2132017637 to
     * 2132017646.
     */
    public static final int TextAppearance_Compat_Notification = 2132017637;
    public static final int TextAppearance_Compat_Notification_Info = 2132017638;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132017639;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132017640;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017641;
    public static final int TextAppearance_Compat_Notification_Media = 2132017642;
    public static final int TextAppearance_Compat_Notification_Time = 2132017643;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132017644;
    public static final int TextAppearance_Compat_Notification_Title = 2132017645;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132017646;
    public static final int Widget_Compat_NotificationActionContainer = 2132017883;
    public static final int Widget_Compat_NotificationActionText = 2132017884;
    public static final int Widget_Support_CoordinatorLayout = 2132017987;
}
