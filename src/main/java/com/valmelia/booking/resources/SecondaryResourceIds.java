/*
 * Holds int constants in two forms: literal values whose names are res followed by the value's
 * hexadecimal digits, all between 2131755009 and 2131755686, and aliases that copy string ids from
 * the generated R class under the same names. Callers read the fields directly; there are no
 * methods, no mutable state and no required order of use. The literals are compile-time constants
 * that Java copies into each class reading them, so a change here takes effect in a caller only
 * after that caller is recompiled, while each alias is assigned from its R field.
 */
package com.valmelia.booking.resources;

import com.valmelia.booking.R;

public final class SecondaryResourceIds {
    /**
     * The naming rule checked: 0x7f100000 is 2131755008 and 0x43 is 67, so res7f100043 holds
     * 2131755008 + 67 = 2131755075; every literal field in this class passes this check.
     */
    public static final int res7f100043 = 2131755075;
    /**
     * 0xc9 is 12 × 16 + 9 = 201, so 2131755008 + 201 = 2131755209.
     */
    public static final int res7f1000c9 = 2131755209;
    /**
     * With three hex digits of offset, 0x11b is 256 + 16 + 11 = 283, so the value is 2131755008 +
     * 283 = 2131755291.
     */
    public static final int res7f10011b = 2131755291;
    public static final int res7f100171 = 2131755377;
    /**
     * 0x20b is 512 + 11 = 523, giving 2131755531; within every group the values rise from first
     * field to last, while the groups as a whole follow no single order.
     */
    public static final int res7f10020b = 2131755531;
    /**
     * The last position of each group carries that group's highest value; here 0x271 is 512 + 112
     * + 1 = 625, so 2131755008 + 625 = 2131755633.
     */
    public static final int res7f100271 = 2131755633;

    /**
     * Each position in this group is higher than the same position in the group above: 0x44 after
     * 0x43, 0xcd after 0xc9, 0x177 after 0x171.
     */
    public static final int res7f100044 = 2131755076;
    public static final int res7f1000cd = 2131755213;
    public static final int res7f10011c = 2131755292;
    public static final int res7f100177 = 2131755383;
    public static final int res7f10020c = 2131755532;
    public static final int res7f100273 = 2131755635;

    public static final int res7f100045 = 2131755077;
    public static final int res7f1000ce = 2131755214;
    public static final int res7f10011d = 2131755293;
    public static final int res7f100178 = 2131755384;
    public static final int res7f10020d = 2131755533;
    public static final int res7f100274 = 2131755636;

    public static final int res7f100048 = 2131755080;
    public static final int res7f1000cf = 2131755215;
    public static final int res7f10011e = 2131755294;
    /**
     * 0x1a8 is 256 + 160 + 8 = 424, so 2131755008 + 424 = 2131755432.
     */
    public static final int res7f1001a8 = 2131755432;
    public static final int res7f10020e = 2131755534;
    public static final int res7f100275 = 2131755637;

    public static final int res7f10004b = 2131755083;
    public static final int res7f1000d0 = 2131755216;
    public static final int res7f10011f = 2131755295;
    public static final int res7f1001ab = 2131755435;
    public static final int res7f10020f = 2131755535;
    public static final int res7f100276 = 2131755638;

    public static final int res7f100050 = 2131755088;
    public static final int res7f1000d1 = 2131755217;
    public static final int res7f100120 = 2131755296;
    public static final int res7f1001af = 2131755439;
    public static final int res7f100212 = 2131755538;
    /**
     * 0x278 is 512 + 112 + 8 = 632, so 2131755008 + 632 = 2131755640.
     */
    public static final int res7f100278 = 2131755640;

    public static final int res7f100055 = 2131755093;
    /**
     * 0xd8 is 216, so 2131755008 + 216 = 2131755224.
     */
    public static final int res7f1000d8 = 2131755224;
    public static final int res7f100121 = 2131755297;
    public static final int res7f1001b3 = 2131755443;
    public static final int res7f100216 = 2131755542;
    public static final int res7f100279 = 2131755641;

    public static final int res7f100057 = 2131755095;
    public static final int res7f1000dc = 2131755228;
    public static final int res7f100122 = 2131755298;
    public static final int res7f1001b4 = 2131755444;
    public static final int res7f100217 = 2131755543;
    public static final int res7f10027a = 2131755642;

    public static final int res7f100058 = 2131755096;
    public static final int res7f1000e0 = 2131755232;
    public static final int res7f100123 = 2131755299;
    public static final int res7f1001b6 = 2131755446;
    public static final int res7f100218 = 2131755544;
    public static final int res7f10027b = 2131755643;

    public static final int res7f100059 = 2131755097;
    public static final int res7f1000e1 = 2131755233;
    public static final int res7f100124 = 2131755300;
    /**
     * 0x1bc is 256 + 176 + 12 = 444, giving 2131755452.
     */
    public static final int res7f1001bc = 2131755452;
    public static final int res7f100219 = 2131755545;
    public static final int res7f10027c = 2131755644;

    public static final int res7f10005a = 2131755098;
    public static final int res7f1000e2 = 2131755234;
    public static final int res7f100125 = 2131755301;
    public static final int res7f1001bd = 2131755453;
    public static final int res7f10021a = 2131755546;
    /**
     * 0x27f is 512 + 112 + 15 = 639; 2131755008 + 639 = 2131755647.
     */
    public static final int res7f10027f = 2131755647;

    public static final int res7f10005c = 2131755100;
    public static final int res7f1000e3 = 2131755235;
    public static final int res7f100126 = 2131755302;
    public static final int res7f1001bf = 2131755455;
    public static final int res7f10021b = 2131755547;
    public static final int res7f100281 = 2131755649;

    public static final int res7f10005f = 2131755103;
    public static final int res7f1000e6 = 2131755238;
    public static final int res7f100127 = 2131755303;
    public static final int res7f1001c0 = 2131755456;
    public static final int res7f10021c = 2131755548;
    public static final int res7f100282 = 2131755650;

    public static final int res7f100060 = 2131755104;
    public static final int res7f1000e8 = 2131755240;
    public static final int res7f100128 = 2131755304;
    /**
     * 0x1c6 is 256 + 192 + 6 = 454, giving 2131755462.
     */
    public static final int res7f1001c6 = 2131755462;
    public static final int res7f10021d = 2131755549;
    public static final int res7f100284 = 2131755652;

    public static final int res7f100064 = 2131755108;
    public static final int res7f1000ea = 2131755242;
    public static final int res7f100129 = 2131755305;
    public static final int res7f1001c7 = 2131755463;
    /**
     * 0x222 is 512 + 32 + 2 = 546, so the value is 2131755554.
     */
    public static final int res7f100222 = 2131755554;
    public static final int res7f100285 = 2131755653;

    public static final int res7f10006a = 2131755114;
    public static final int res7f1000eb = 2131755243;
    public static final int res7f10012a = 2131755306;
    public static final int res7f1001c8 = 2131755464;
    /**
     * 0x228 is 512 + 32 + 8 = 552, giving 2131755560.
     */
    public static final int res7f100228 = 2131755560;
    public static final int res7f100287 = 2131755655;

    public static final int res7f10006b = 2131755115;
    public static final int res7f1000ec = 2131755244;
    public static final int res7f10012b = 2131755307;
    public static final int res7f1001c9 = 2131755465;
    public static final int res7f10022a = 2131755562;
    public static final int res7f100288 = 2131755656;

    public static final int res7f10006c = 2131755116;
    public static final int res7f1000ee = 2131755246;
    public static final int res7f10012c = 2131755308;
    public static final int res7f1001ca = 2131755466;
    /**
     * 0x22f is 512 + 32 + 15 = 559, giving 2131755567.
     */
    public static final int res7f10022f = 2131755567;
    public static final int res7f10028a = 2131755658;

    public static final int res7f10006e = 2131755118;
    public static final int res7f1000ef = 2131755247;
    public static final int res7f10012d = 2131755309;
    public static final int res7f1001cb = 2131755467;
    public static final int res7f100230 = 2131755568;
    public static final int res7f10028c = 2131755660;

    public static final int res7f100071 = 2131755121;
    public static final int res7f1000f3 = 2131755251;
    public static final int res7f10012e = 2131755310;
    public static final int res7f1001cc = 2131755468;
    public static final int res7f100231 = 2131755569;
    public static final int res7f10028d = 2131755661;

    public static final int res7f100072 = 2131755122;
    public static final int res7f1000f4 = 2131755252;
    public static final int res7f10012f = 2131755311;
    public static final int res7f1001cd = 2131755469;
    public static final int res7f100232 = 2131755570;
    /**
     * 0x293 is 512 + 144 + 3 = 659, so 2131755008 + 659 = 2131755667.
     */
    public static final int res7f100293 = 2131755667;

    public static final int res7f100073 = 2131755123;
    public static final int res7f1000f5 = 2131755253;
    public static final int res7f100133 = 2131755315;
    public static final int res7f1001ce = 2131755470;
    public static final int res7f100233 = 2131755571;
    public static final int res7f100294 = 2131755668;

    public static final int res7f100074 = 2131755124;
    /**
     * 0xf9 is 249, so 2131755008 + 249 = 2131755257.
     */
    public static final int res7f1000f9 = 2131755257;
    public static final int res7f100134 = 2131755316;
    public static final int res7f1001d0 = 2131755472;
    public static final int res7f100234 = 2131755572;
    public static final int res7f100295 = 2131755669;

    public static final int res7f100075 = 2131755125;
    public static final int res7f1000fb = 2131755259;
    public static final int res7f100135 = 2131755317;
    public static final int res7f1001d1 = 2131755473;
    public static final int res7f100239 = 2131755577;
    public static final int res7f100296 = 2131755670;

    public static final int res7f100076 = 2131755126;
    public static final int res7f1000fc = 2131755260;
    public static final int res7f100136 = 2131755318;
    public static final int res7f1001d2 = 2131755474;
    public static final int res7f10023b = 2131755579;
    public static final int res7f100297 = 2131755671;

    public static final int res7f100078 = 2131755128;
    public static final int res7f1000fe = 2131755262;
    public static final int res7f100137 = 2131755319;
    public static final int res7f1001d3 = 2131755475;
    public static final int res7f10023d = 2131755581;
    public static final int res7f100298 = 2131755672;

    /**
     * Groups from here hold seven fields instead of six. This one starts with the smallest literal
     * in the class, offset 0x1, so 2131755008 + 1 = 2131755009, even though it appears far down
     * the list; search by name rather than by position.
     */
    public static final int res7f100001 = 2131755009;
    public static final int res7f10007a = 2131755130;
    public static final int res7f1000ff = 2131755263;
    public static final int res7f100138 = 2131755320;
    public static final int res7f1001d4 = 2131755476;
    public static final int res7f10023e = 2131755582;
    /**
     * 0x29a is 512 + 144 + 10 = 666, so 2131755008 + 666 = 2131755674.
     */
    public static final int res7f10029a = 2131755674;

    public static final int res7f100002 = 2131755010;
    public static final int res7f10007b = 2131755131;
    public static final int res7f100100 = 2131755264;
    public static final int res7f100139 = 2131755321;
    public static final int res7f1001d5 = 2131755477;
    public static final int res7f100242 = 2131755586;
    /**
     * 0x29f is 512 + 144 + 15 = 671, so 2131755008 + 671 = 2131755679.
     */
    public static final int res7f10029f = 2131755679;

    /**
     * The first position jumps from 0x2 to 0x20 here: 0x20 is 32, giving 2131755040.
     */
    public static final int res7f100020 = 2131755040;
    public static final int res7f10007c = 2131755132;
    public static final int res7f100101 = 2131755265;
    public static final int res7f10013c = 2131755324;
    public static final int res7f1001d6 = 2131755478;
    public static final int res7f100243 = 2131755587;
    /**
     * 0x2a0 is 512 + 160 = 672, so 2131755008 + 672 = 2131755680.
     */
    public static final int res7f1002a0 = 2131755680;

    public static final int res7f100021 = 2131755041;
    public static final int res7f10007d = 2131755133;
    public static final int res7f100102 = 2131755266;
    public static final int res7f10013d = 2131755325;
    public static final int res7f1001d7 = 2131755479;
    public static final int res7f100245 = 2131755589;
    public static final int res7f1002a1 = 2131755681;

    public static final int res7f100023 = 2131755043;
    public static final int res7f10007f = 2131755135;
    public static final int res7f100103 = 2131755267;
    public static final int res7f100141 = 2131755329;
    public static final int res7f1001d8 = 2131755480;
    public static final int res7f100247 = 2131755591;
    public static final int res7f1002a2 = 2131755682;

    public static final int res7f100024 = 2131755044;
    public static final int res7f100081 = 2131755137;
    public static final int res7f100104 = 2131755268;
    public static final int res7f100142 = 2131755330;
    public static final int res7f1001d9 = 2131755481;
    public static final int res7f10024a = 2131755594;
    public static final int res7f1002a3 = 2131755683;

    public static final int res7f100025 = 2131755045;
    public static final int res7f100082 = 2131755138;
    public static final int res7f100105 = 2131755269;
    /**
     * 0x146 is 256 + 64 + 6 = 326, giving 2131755334.
     */
    public static final int res7f100146 = 2131755334;
    public static final int res7f1001db = 2131755483;
    public static final int res7f10024b = 2131755595;
    public static final int res7f1002a4 = 2131755684;

    public static final int res7f100027 = 2131755047;
    public static final int res7f100083 = 2131755139;
    public static final int res7f100106 = 2131755270;
    public static final int res7f100147 = 2131755335;
    public static final int res7f1001dc = 2131755484;
    public static final int res7f10024d = 2131755597;
    public static final int res7f1002a5 = 2131755685;

    public static final int res7f100028 = 2131755048;
    public static final int res7f100084 = 2131755140;
    public static final int res7f100107 = 2131755271;
    /**
     * 0x14f is 256 + 64 + 15 = 335, so 2131755008 + 335 = 2131755343.
     */
    public static final int res7f10014f = 2131755343;
    public static final int res7f1001de = 2131755486;
    public static final int res7f100250 = 2131755600;
    /**
     * The largest literal in the class: 0x2a6 is 512 + 160 + 6 = 678, giving 2131755686, so every
     * literal here lies between 0x7f100001 and 0x7f1002a6 and shares the upper half 0x7f10.
     */
    public static final int res7f1002a6 = 2131755686;

    /**
     * From here down to the last literal group, groups hold six fields again.
     */
    public static final int res7f100029 = 2131755049;
    public static final int res7f100085 = 2131755141;
    public static final int res7f100108 = 2131755272;
    public static final int res7f100151 = 2131755345;
    public static final int res7f1001e1 = 2131755489;
    public static final int res7f100254 = 2131755604;

    public static final int res7f10002b = 2131755051;
    public static final int res7f100086 = 2131755142;
    public static final int res7f100109 = 2131755273;
    public static final int res7f100152 = 2131755346;
    public static final int res7f1001e2 = 2131755490;
    /**
     * 0x256 is 512 + 80 + 6 = 598, so 2131755008 + 598 = 2131755606.
     */
    public static final int res7f100256 = 2131755606;

    public static final int res7f100030 = 2131755056;
    public static final int res7f100087 = 2131755143;
    public static final int res7f10010a = 2131755274;
    public static final int res7f100153 = 2131755347;
    public static final int res7f1001e3 = 2131755491;
    public static final int res7f100257 = 2131755607;

    public static final int res7f100031 = 2131755057;
    public static final int res7f10008b = 2131755147;
    public static final int res7f10010c = 2131755276;
    public static final int res7f100154 = 2131755348;
    public static final int res7f1001e4 = 2131755492;
    public static final int res7f100258 = 2131755608;

    public static final int res7f100033 = 2131755059;
    public static final int res7f10008c = 2131755148;
    public static final int res7f10010d = 2131755277;
    public static final int res7f100155 = 2131755349;
    public static final int res7f1001e6 = 2131755494;
    public static final int res7f100259 = 2131755609;

    public static final int res7f100034 = 2131755060;
    public static final int res7f10008e = 2131755150;
    public static final int res7f10010e = 2131755278;
    public static final int res7f100156 = 2131755350;
    /**
     * 0x1ec is 256 + 224 + 12 = 492, so 2131755008 + 492 = 2131755500.
     */
    public static final int res7f1001ec = 2131755500;
    public static final int res7f10025a = 2131755610;

    public static final int res7f100035 = 2131755061;
    public static final int res7f10008f = 2131755151;
    public static final int res7f10010f = 2131755279;
    public static final int res7f100159 = 2131755353;
    public static final int res7f1001f0 = 2131755504;
    public static final int res7f10025b = 2131755611;

    public static final int res7f100036 = 2131755062;
    public static final int res7f100090 = 2131755152;
    public static final int res7f100110 = 2131755280;
    public static final int res7f10015a = 2131755354;
    public static final int res7f1001f1 = 2131755505;
    public static final int res7f10025c = 2131755612;

    public static final int res7f100037 = 2131755063;
    public static final int res7f100091 = 2131755153;
    public static final int res7f100111 = 2131755281;
    /**
     * 0x15f is 256 + 80 + 15 = 351, so 2131755008 + 351 = 2131755359.
     */
    public static final int res7f10015f = 2131755359;
    public static final int res7f1001f2 = 2131755506;
    public static final int res7f10025d = 2131755613;

    public static final int res7f100038 = 2131755064;
    public static final int res7f100097 = 2131755159;
    public static final int res7f100112 = 2131755282;
    public static final int res7f100163 = 2131755363;
    public static final int res7f1001f3 = 2131755507;
    public static final int res7f10025e = 2131755614;

    public static final int res7f10003a = 2131755066;
    public static final int res7f100098 = 2131755160;
    public static final int res7f100113 = 2131755283;
    public static final int res7f100167 = 2131755367;
    public static final int res7f1001f4 = 2131755508;
    public static final int res7f100260 = 2131755616;

    public static final int res7f10003b = 2131755067;
    /**
     * 0xb8 is 184, giving 2131755192; the second position jumps here from 0x98 in the group above
     * to 0xb8.
     */
    public static final int res7f1000b8 = 2131755192;
    public static final int res7f100114 = 2131755284;
    public static final int res7f100168 = 2131755368;
    public static final int res7f1001f6 = 2131755510;
    public static final int res7f100261 = 2131755617;

    public static final int res7f10003c = 2131755068;
    public static final int res7f1000b9 = 2131755193;
    public static final int res7f100115 = 2131755285;
    public static final int res7f100169 = 2131755369;
    public static final int res7f1001f7 = 2131755511;
    public static final int res7f100263 = 2131755619;

    public static final int res7f10003d = 2131755069;
    public static final int res7f1000bf = 2131755199;
    public static final int res7f100116 = 2131755286;
    public static final int res7f10016c = 2131755372;
    public static final int res7f1001fa = 2131755514;
    /**
     * 0x264 is 512 + 96 + 4 = 612, giving 2131755620.
     */
    public static final int res7f100264 = 2131755620;

    public static final int res7f10003e = 2131755070;
    public static final int res7f1000c1 = 2131755201;
    public static final int res7f100118 = 2131755288;
    public static final int res7f10016d = 2131755373;
    /**
     * 0x206 is 512 + 6 = 518, so 2131755008 + 518 = 2131755526.
     */
    public static final int res7f100206 = 2131755526;
    public static final int res7f100266 = 2131755622;

    public static final int res7f10003f = 2131755071;
    public static final int res7f1000c2 = 2131755202;
    public static final int res7f100119 = 2131755289;
    public static final int res7f10016e = 2131755374;
    public static final int res7f100209 = 2131755529;
    public static final int res7f100269 = 2131755625;

    public static final int res7f100040 = 2131755072;
    public static final int res7f1000c3 = 2131755203;
    public static final int res7f10011a = 2131755290;
    public static final int res7f100170 = 2131755376;
    public static final int res7f10020a = 2131755530;
    /**
     * The last literal field: 0x26d is 512 + 96 + 13 = 621, giving 2131755629.
     */
    public static final int res7f10026d = 2131755629;

    // Aliases of the project's own R (com.valmelia.booking.R) for the strings the code reads by name.
    // They are outside the naming rule above.
    public static final int aboutTitle = R.string.aboutTitle;
    /**
     * Alias names match the R string names exactly, so accessCheckValue here and
     * R.string.accessCheckValue hold the same int; unlike the literals, these values come from the
     * build and not from numbers written in this file.
     */
    public static final int accessCheckValue = R.string.accessCheckValue;
    public static final int accessErrorMessage = R.string.accessErrorMessage;
    public static final int accessErrorTitle = R.string.accessErrorTitle;
    public static final int addBusinessAccountTitle = R.string.addBusinessAccountTitle;
    public static final int addPrivateAccountTitle = R.string.addPrivateAccountTitle;
    public static final int bookingNumberTitle = R.string.bookingNumberTitle;
    public static final int businessProfile = R.string.businessProfile;
    public static final int closeEditorMessage = R.string.closeEditorMessage;
    public static final int dialogTitle = R.string.dialogTitle;
    /**
     * Info titles and descriptions come in pairs named primary, second, third, fourth and fifth;
     * each half of a pair is a separate id, so one can change without the other.
     */
    public static final int fifthInfoDescription = R.string.fifthInfoDescription;
    public static final int fifthInfoTitle = R.string.fifthInfoTitle;
    public static final int flightUnavailableMessage = R.string.flightUnavailableMessage;
    public static final int fourthInfoDescription = R.string.fourthInfoDescription;
    public static final int fourthInfoTitle = R.string.fourthInfoTitle;
    public static final int fullTextTitle = R.string.fullTextTitle;
    /**
     * genericError is assigned from R.string.genericError, so renaming or removing that string in
     * the resources makes this line stop compiling.
     */
    public static final int genericError = R.string.genericError;
    /**
     * Adding an alias needs a matching string resource: the name on the left is free to choose,
     * but the R.string field on the right must exist at build time.
     */
    public static final int hideableViewTag = R.string.hideableViewTag;
    public static final int leaveButton = R.string.leaveButton;
    public static final int noEmailAppMessage = R.string.noEmailAppMessage;
    public static final int noPaymentError = R.string.noPaymentError;
    public static final int notesTitle = R.string.notesTitle;
    public static final int okButton = R.string.okButton;
    public static final int primaryInfoDescription = R.string.primaryInfoDescription;
    public static final int primaryInfoTitle = R.string.primaryInfoTitle;
    public static final int privateProfile = R.string.privateProfile;
    public static final int resendCodeTimer = R.string.resendCodeTimer;
    public static final int secondInfoDescription = R.string.secondInfoDescription;
    public static final int secondInfoTitle = R.string.secondInfoTitle;
    public static final int selectAccountTypeTitle = R.string.selectAccountTypeTitle;
    public static final int statusPlaceholder = R.string.statusPlaceholder;
    public static final int stayButton = R.string.stayButton;
    public static final int successMessage = R.string.successMessage;
    public static final int successTitle = R.string.successTitle;
    /**
     * As with every alias here, the int is an id for the string, not the text itself; the text has
     * to be fetched through the platform's resource lookup.
     */
    public static final int supportEmail = R.string.supportEmail;
    public static final int switchAccountTypeMessage = R.string.switchAccountTypeMessage;
    public static final int thirdInfoDescription = R.string.thirdInfoDescription;
    public static final int thirdInfoTitle = R.string.thirdInfoTitle;
    /**
     * Aliases are listed in alphabetical order of name, and keeping a new one in place makes an
     * existing entry easy to find before a second one is added.
     */
    public static final int voucherText = R.string.voucherText;
}
