/*
 * Holds int constants in two forms: literal values whose names are res followed by the value's own
 * hexadecimal digits, and a few aliases that copy layout ids from the generated R class. Other
 * code reads the fields directly; there are no methods, no mutable state and no required order of
 * use. Each literal is a compile-time constant, so Java copies the number into every class that
 * reads it, and a changed value reaches such a class only after it is recompiled.
 */
package com.valmelia.booking.resources;

import com.valmelia.booking.R;

public final class PrimaryResourceIds {

    /**
     * The name spells the value in hexadecimal: 0x7f0b0000 is 2131427328 and 0x1b is 27, so
     * res7f0b001b holds 2131427328 + 27 = 2131427355; every literal field in this class passes the
     * same check and shares the upper half 0x7f0b.
     */
    public static final int res7f0b001b = 2131427355;
    /**
     * 0xcc is 12 × 16 + 12 = 204, giving 2131427328 + 204 = 2131427532; within every group the
     * values rise from the first field to the last, but the groups themselves are not in value
     * order.
     */
    public static final int res7f0b00cc = 2131427532;

    /**
     * Because each name is derived from its value, a second field for a value already listed would
     * need a name already in use, which Java rejects within one class.
     */
    public static final int res7f0b001d = 2131427357;
    public static final int res7f0b00d0 = 2131427536;

    public static final int res7f0b001e = 2131427358;
    public static final int res7f0b00d4 = 2131427540;

    public static final int res7f0b001f = 2131427359;
    public static final int res7f0b00d5 = 2131427541;

    public static final int res7f0b0020 = 2131427360;
    public static final int res7f0b00db = 2131427547;

    public static final int res7f0b0021 = 2131427361;
    public static final int res7f0b00e0 = 2131427552;

    public static final int res7f0b0022 = 2131427362;
    public static final int res7f0b00e1 = 2131427553;

    public static final int res7f0b0023 = 2131427363;
    public static final int res7f0b00e2 = 2131427554;

    public static final int res7f0b0041 = 2131427393;
    public static final int res7f0b00e3 = 2131427555;

    public static final int res7f0b0042 = 2131427394;
    public static final int res7f0b00e5 = 2131427557;

    public static final int res7f0b0043 = 2131427395;
    public static final int res7f0b00e6 = 2131427558;

    public static final int res7f0b0044 = 2131427396;
    public static final int res7f0b00e7 = 2131427559;

    public static final int res7f0b0045 = 2131427397;
    public static final int res7f0b00e8 = 2131427560;

    public static final int res7f0b0046 = 2131427398;
    public static final int res7f0b00e9 = 2131427561;

    public static final int res7f0b005a = 2131427418;
    public static final int res7f0b00ea = 2131427562;

    public static final int res7f0b005c = 2131427420;
    public static final int res7f0b00ed = 2131427565;

    public static final int res7f0b005d = 2131427421;
    public static final int res7f0b00ee = 2131427566;

    public static final int res7f0b005e = 2131427422;
    public static final int res7f0b00ef = 2131427567;

    public static final int res7f0b005f = 2131427423;
    public static final int res7f0b00f0 = 2131427568;

    public static final int res7f0b0060 = 2131427424;
    public static final int res7f0b00f1 = 2131427569;

    public static final int res7f0b0061 = 2131427425;
    public static final int res7f0b00f6 = 2131427574;

    public static final int res7f0b0062 = 2131427426;
    public static final int res7f0b00f7 = 2131427575;

    public static final int res7f0b0063 = 2131427427;
    public static final int res7f0b00f8 = 2131427576;

    public static final int res7f0b0066 = 2131427430;
    public static final int res7f0b00f9 = 2131427577;

    public static final int res7f0b0067 = 2131427431;
    public static final int res7f0b00fa = 2131427578;

    public static final int res7f0b0069 = 2131427433;
    public static final int res7f0b00fe = 2131427582;

    /**
     * Groups from here hold three fields. This one holds the smallest value in the class, offset
     * zero, 2131427328, even though it sits far from the top, so find a value by its name rather
     * than by its position.
     */
    public static final int res7f0b0000 = 2131427328;
    public static final int res7f0b006a = 2131427434;
    public static final int res7f0b00ff = 2131427583;

    public static final int res7f0b0001 = 2131427329;
    public static final int res7f0b006b = 2131427435;
    public static final int res7f0b0100 = 2131427584;

    public static final int res7f0b0002 = 2131427330;
    public static final int res7f0b006c = 2131427436;
    public static final int res7f0b0102 = 2131427586;

    public static final int res7f0b0003 = 2131427331;
    public static final int res7f0b006d = 2131427437;
    public static final int res7f0b0107 = 2131427591;

    public static final int res7f0b0004 = 2131427332;
    public static final int res7f0b006e = 2131427438;
    public static final int res7f0b0108 = 2131427592;

    public static final int res7f0b0005 = 2131427333;
    public static final int res7f0b006f = 2131427439;
    public static final int res7f0b0109 = 2131427593;

    public static final int res7f0b0006 = 2131427334;
    public static final int res7f0b0070 = 2131427440;
    public static final int res7f0b010b = 2131427595;

    public static final int res7f0b0007 = 2131427335;
    public static final int res7f0b0071 = 2131427441;
    public static final int res7f0b010d = 2131427597;

    public static final int res7f0b0008 = 2131427336;
    public static final int res7f0b0072 = 2131427442;
    public static final int res7f0b010f = 2131427599;

    public static final int res7f0b0009 = 2131427337;
    public static final int res7f0b0073 = 2131427443;
    public static final int res7f0b0110 = 2131427600;

    public static final int res7f0b000a = 2131427338;
    public static final int res7f0b0074 = 2131427444;
    public static final int res7f0b0115 = 2131427605;

    public static final int res7f0b000b = 2131427339;
    public static final int res7f0b0075 = 2131427445;
    public static final int res7f0b0119 = 2131427609;

    public static final int res7f0b000c = 2131427340;
    public static final int res7f0b0076 = 2131427446;
    public static final int res7f0b011c = 2131427612;

    public static final int res7f0b000d = 2131427341;
    public static final int res7f0b0077 = 2131427447;
    public static final int res7f0b011d = 2131427613;

    public static final int res7f0b000f = 2131427343;
    public static final int res7f0b0078 = 2131427448;
    /**
     * The largest literal in the class: 0x11e is 256 + 16 + 14 = 286, so 2131427328 + 286 =
     * 2131427614, and every literal here lies between 2131427328 and this value.
     */
    public static final int res7f0b011e = 2131427614;

    public static final int res7f0b0010 = 2131427344;
    public static final int res7f0b0079 = 2131427449;

    public static final int res7f0b0011 = 2131427345;
    public static final int res7f0b007b = 2131427451;

    public static final int res7f0b0012 = 2131427346;
    public static final int res7f0b007c = 2131427452;

    public static final int res7f0b0013 = 2131427347;
    public static final int res7f0b007d = 2131427453;

    public static final int res7f0b0014 = 2131427348;
    public static final int res7f0b007e = 2131427454;

    public static final int res7f0b0015 = 2131427349;
    public static final int res7f0b007f = 2131427455;

    public static final int res7f0b0016 = 2131427350;
    public static final int res7f0b0080 = 2131427456;

    public static final int res7f0b0017 = 2131427351;
    public static final int res7f0b0081 = 2131427457;

    public static final int res7f0b0018 = 2131427352;
    public static final int res7f0b008a = 2131427466;

    public static final int res7f0b0019 = 2131427353;
    public static final int res7f0b00c4 = 2131427524;

    public static final int res7f0b001a = 2131427354;
    /**
     * 0xcb is 203, so 2131427328 + 203 = 2131427531, one below res7f0b00cc in the first group.
     */
    public static final int res7f0b00cb = 2131427531;

    // Aliases of the project's own R (com.valmelia.booking.R) for the layouts the code inflates by name.
    // They are outside the naming rule above.
    public static final int activityAbout = R.layout.activity_about;
    /**
     * Alias names turn the snake_case layout name into camelCase, activity_add_account becoming
     * activityAddAccount; the value is whatever the build assigns in R rather than a number
     * written in this file.
     */
    public static final int activityAddAccount = R.layout.activity_add_account;
    public static final int activitySelectAccountType = R.layout.activity_select_account_type;
    public static final int fragmentConfirmBooking = R.layout.fragment_confirm_booking;
    /**
     * wheelItem and R.layout.wheel_item hold the same int, and if that layout is renamed or
     * removed this line stops compiling; aliases are kept in alphabetical order of name, which
     * makes an existing entry easy to spot before adding another.
     */
    public static final int wheelItem = R.layout.wheel_item;
}
