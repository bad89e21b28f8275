package com.valmelia.booking.resources;

// View ID constants of the app's resources.
public final class ResourceIds {

	/**
	 * Every field is a static final int initialised from a literal, so each is a compile-time
	 * constant that javac copies into every class reading it. A changed value here reaches already
	 * compiled callers only after they are recompiled as well.
	 */
	public final static int resourceIdA = 2131230811;
	public final static int resourceIdA0 = 2131230894;
	public final static int resourceIdA1 = 2131230982;
	public final static int resourceIdA2 = 2131231083;
	public final static int resourceIdA3 = 2131231176;
	public final static int resourceIdA4 = 2131231353;
	public final static int resourceIdA5 = 2131231509;
	public final static int resourceIdA6 = 2131231568;
	/**
	 * Steps between neighbouring values are uneven. resourceIdA to resourceIdB is 2131230811 to
	 * 2131230812, a step of 1, but resourceIdC is 2131230819, a step of 7. One id therefore cannot
	 * be reached from another by adding a fixed offset or the letter's position.
	 */
	public final static int resourceIdB = 2131230812;
	/**
	 * The suffix-0 series starts at 2131230894 (resourceIdA0). The whole La0..Lz0 series,
	 * 2131230866 to 2131230893, lies between resourceIdZ (2131230865) and this value.
	 */
	public final static int resourceIdB0 = 2131230895;
	/**
	 * The suffix-1 series starts at 2131230982 (resourceIdA1), just above resourceIdLz1
	 * (2131230981). The same interleaving holds for every suffix: each L series sits directly
	 * below the unprefixed series with the same suffix.
	 */
	public final static int resourceIdB1 = 2131230983;
	public final static int resourceIdB2 = 2131231084;
	public final static int resourceIdB3 = 2131231177;
	public final static int resourceIdB4 = 2131231354;
	public final static int resourceIdB5 = 2131231510;
	public final static int resourceIdB6 = 2131231569;
	public final static int resourceIdC = 2131230819;
	public final static int resourceIdC0 = 2131230896;
	public final static int resourceIdC1 = 2131230984;
	public final static int resourceIdC2 = 2131231085;
	/**
	 * The suffix-3 series has the widest internal step: resourceIdT3 is 2131231211 and
	 * resourceIdU3 is 2131231265, a jump of 54.
	 */
	public final static int resourceIdC3 = 2131231178;
	public final static int resourceIdC4 = 2131231357;
	public final static int resourceIdC5 = 2131231511;
	public final static int resourceIdC6 = 2131231570;
	public final static int resourceIdD = 2131230825;
	public final static int resourceIdD0 = 2131230897;
	public final static int resourceIdD1 = 2131230988;
	public final static int resourceIdD2 = 2131231086;
	public final static int resourceIdD3 = 2131231179;
	public final static int resourceIdD4 = 2131231358;
	public final static int resourceIdD5 = 2131231512;
	public final static int resourceIdD6 = 2131231571;
	public final static int resourceIdE = 2131230836;
	public final static int resourceIdE0 = 2131230898;
	public final static int resourceIdE1 = 2131230989;
	public final static int resourceIdE2 = 2131231087;
	public final static int resourceIdE3 = 2131231180;
	public final static int resourceIdE4 = 2131231362;
	public final static int resourceIdE5 = 2131231513;
	public final static int resourceIdE6 = 2131231572;
	public final static int resourceIdF = 2131230837;
	public final static int resourceIdF0 = 2131230899;
	public final static int resourceIdF1 = 2131230995;
	public final static int resourceIdF2 = 2131231088;
	public final static int resourceIdF3 = 2131231181;
	public final static int resourceIdF4 = 2131231363;
	public final static int resourceIdF5 = 2131231514;
	public final static int resourceIdF6 = 2131231581;
	public final static int resourceIdG = 2131230838;
	public final static int resourceIdG0 = 2131230900;
	public final static int resourceIdG1 = 2131230997;
	public final static int resourceIdG2 = 2131231089;
	public final static int resourceIdG3 = 2131231183;
	public final static int resourceIdG4 = 2131231365;
	public final static int resourceIdG5 = 2131231515;
	public final static int resourceIdG6 = 2131231582;
	public final static int resourceIdH = 2131230839;
	public final static int resourceIdH0 = 2131230901;
	public final static int resourceIdH1 = 2131230998;
	public final static int resourceIdH2 = 2131231090;
	public final static int resourceIdH3 = 2131231185;
	public final static int resourceIdH4 = 2131231368;
	public final static int resourceIdH5 = 2131231516;
	public final static int resourceIdH6 = 2131231583;
	public final static int resourceIdI = 2131230840;
	public final static int resourceIdI0 = 2131230902;
	public final static int resourceIdI1 = 2131230999;
	public final static int resourceIdI2 = 2131231101;
	public final static int resourceIdI3 = 2131231186;
	public final static int resourceIdI4 = 2131231370;
	public final static int resourceIdI5 = 2131231517;
	public final static int resourceIdI6 = 2131231588;
	public final static int resourceIdJ = 2131230841;
	public final static int resourceIdJ0 = 2131230903;
	public final static int resourceIdJ1 = 2131231006;
	public final static int resourceIdJ2 = 2131231103;
	public final static int resourceIdJ3 = 2131231193;
	public final static int resourceIdJ4 = 2131231371;
	public final static int resourceIdJ5 = 2131231518;
	public final static int resourceIdJ6 = 2131231589;
	public final static int resourceIdK = 2131230842;
	public final static int resourceIdK0 = 2131230904;
	public final static int resourceIdK1 = 2131231010;
	public final static int resourceIdK2 = 2131231107;
	public final static int resourceIdK3 = 2131231195;
	public final static int resourceIdK4 = 2131231372;
	public final static int resourceIdK5 = 2131231519;
	public final static int resourceIdK6 = 2131231590;
	public final static int resourceIdL = 2131230843;
	public final static int resourceIdL0 = 2131230905;
	public final static int resourceIdL1 = 2131231013;
	public final static int resourceIdL2 = 2131231110;
	public final static int resourceIdL3 = 2131231196;
	public final static int resourceIdL4 = 2131231373;
	public final static int resourceIdL5 = 2131231520;
	public final static int resourceIdL6 = 2131231591;
	public final static int resourceIdM = 2131230844;
	public final static int resourceIdM0 = 2131230906;
	public final static int resourceIdM1 = 2131231015;
	public final static int resourceIdM2 = 2131231111;
	public final static int resourceIdM3 = 2131231197;
	public final static int resourceIdM4 = 2131231374;
	public final static int resourceIdM5 = 2131231521;
	public final static int resourceIdM6 = 2131231605;
	public final static int resourceIdN = 2131230846;
	public final static int resourceIdN0 = 2131230907;
	public final static int resourceIdN1 = 2131231016;
	public final static int resourceIdN2 = 2131231112;
	public final static int resourceIdN3 = 2131231199;
	public final static int resourceIdN4 = 2131231375;
	public final static int resourceIdN5 = 2131231522;
	public final static int resourceIdN6 = 2131231608;
	public final static int resourceIdO = 2131230847;
	public final static int resourceIdO0 = 2131230908;
	public final static int resourceIdO1 = 2131231017;
	public final static int resourceIdO2 = 2131231113;
	public final static int resourceIdO3 = 2131231203;
	public final static int resourceIdO4 = 2131231376;
	public final static int resourceIdO5 = 2131231523;
	public final static int resourceIdO6 = 2131231614;
	public final static int resourceIdP = 2131230848;
	public final static int resourceIdP0 = 2131230915;
	public final static int resourceIdP1 = 2131231018;
	public final static int resourceIdP2 = 2131231114;
	public final static int resourceIdP3 = 2131231204;
	public final static int resourceIdP4 = 2131231377;
	public final static int resourceIdP5 = 2131231524;
	public final static int resourceIdP6 = 2131231615;
	public final static int resourceIdQ = 2131230849;
	public final static int resourceIdQ0 = 2131230917;
	public final static int resourceIdQ1 = 2131231019;
	public final static int resourceIdQ2 = 2131231115;
	public final static int resourceIdQ3 = 2131231205;
	public final static int resourceIdQ4 = 2131231380;
	public final static int resourceIdQ5 = 2131231525;
	public final static int resourceIdQ6 = 2131231618;
	public final static int resourceIdR = 2131230850;
	public final static int resourceIdR0 = 2131230928;
	public final static int resourceIdR1 = 2131231024;
	public final static int resourceIdR2 = 2131231116;
	public final static int resourceIdR3 = 2131231207;
	public final static int resourceIdR4 = 2131231385;
	public final static int resourceIdR5 = 2131231526;
	public final static int resourceIdR6 = 2131231619;
	public final static int resourceIdS = 2131230851;
	public final static int resourceIdS0 = 2131230929;
	public final static int resourceIdS1 = 2131231025;
	public final static int resourceIdS2 = 2131231117;
	public final static int resourceIdS3 = 2131231210;
	public final static int resourceIdS4 = 2131231386;
	public final static int resourceIdS5 = 2131231527;
	public final static int resourceIdS6 = 2131231623;
	public final static int resourceIdT = 2131230853;
	public final static int resourceIdT0 = 2131230930;
	public final static int resourceIdT1 = 2131231026;
	public final static int resourceIdT2 = 2131231118;
	public final static int resourceIdT3 = 2131231211;
	public final static int resourceIdT4 = 2131231387;
	public final static int resourceIdT5 = 2131231528;
	/**
	 * For the letters T through Z, the fields end at suffix 5. A suffix-6 name for these letters
	 * does not exist in this class and will not compile.
	 */
	public final static int resourceIdU = 2131230854;
	public final static int resourceIdU0 = 2131230931;
	public final static int resourceIdU1 = 2131231031;
	public final static int resourceIdU2 = 2131231119;
	public final static int resourceIdU3 = 2131231265;
	public final static int resourceIdU4 = 2131231400;
	public final static int resourceIdU5 = 2131231529;
	public final static int resourceIdV = 2131230855;
	public final static int resourceIdV0 = 2131230937;
	public final static int resourceIdV1 = 2131231032;
	public final static int resourceIdV2 = 2131231120;
	public final static int resourceIdV3 = 2131231266;
	public final static int resourceIdV4 = 2131231402;
	public final static int resourceIdV5 = 2131231530;
	public final static int resourceIdW = 2131230861;
	public final static int resourceIdW0 = 2131230940;
	public final static int resourceIdW1 = 2131231033;
	public final static int resourceIdW2 = 2131231121;
	public final static int resourceIdW3 = 2131231267;
	public final static int resourceIdW4 = 2131231405;
	public final static int resourceIdW5 = 2131231533;
	public final static int resourceIdX = 2131230862;
	public final static int resourceIdX0 = 2131230942;
	public final static int resourceIdX1 = 2131231034;
	public final static int resourceIdX2 = 2131231122;
	public final static int resourceIdX3 = 2131231270;
	public final static int resourceIdX4 = 2131231408;
	public final static int resourceIdX5 = 2131231535;
	public final static int resourceIdY = 2131230864;
	public final static int resourceIdY0 = 2131230943;
	public final static int resourceIdY1 = 2131231035;
	public final static int resourceIdY2 = 2131231123;
	public final static int resourceIdY3 = 2131231271;
	public final static int resourceIdY4 = 2131231411;
	public final static int resourceIdY5 = 2131231536;
	public final static int resourceIdZ = 2131230865;
	public final static int resourceIdZ0 = 2131230946;
	public final static int resourceIdZ1 = 2131231036;
	public final static int resourceIdZ2 = 2131231126;
	public final static int resourceIdZ3 = 2131231277;
	public final static int resourceIdZ4 = 2131231412;
	public final static int resourceIdZ5 = 2131231537;
	/**
	 * The L-prefixed block is declared after the unprefixed letters but holds smaller values.
	 * resourceIdLa is 2131230764, while resourceIdA is 2131230811, and all of La..Lz stays below
	 * resourceIdA.
	 */
	public final static int resourceIdLa = 2131230764;
	public final static int resourceIdLa0 = 2131230866;
	public final static int resourceIdLa1 = 2131230947;
	public final static int resourceIdLa2 = 2131231037;
	public final static int resourceIdLa3 = 2131231128;
	public final static int resourceIdLa4 = 2131231280;
	public final static int resourceIdLa5 = 2131231416;
	public final static int resourceIdLa6 = 2131231538;
	public final static int resourceIdLb = 2131230765;
	public final static int resourceIdLb0 = 2131230867;
	public final static int resourceIdLb1 = 2131230949;
	public final static int resourceIdLb2 = 2131231038;
	public final static int resourceIdLb3 = 2131231129;
	public final static int resourceIdLb4 = 2131231284;
	public final static int resourceIdLb5 = 2131231417;
	public final static int resourceIdLb6 = 2131231539;
	public final static int resourceIdLc = 2131230766;
	public final static int resourceIdLc0 = 2131230868;
	public final static int resourceIdLc1 = 2131230950;
	public final static int resourceIdLc2 = 2131231039;
	public final static int resourceIdLc3 = 2131231131;
	public final static int resourceIdLc4 = 2131231292;
	public final static int resourceIdLc5 = 2131231419;
	public final static int resourceIdLc6 = 2131231540;
	public final static int resourceIdLd = 2131230767;
	public final static int resourceIdLd0 = 2131230869;
	public final static int resourceIdLd1 = 2131230951;
	public final static int resourceIdLd2 = 2131231040;
	public final static int resourceIdLd3 = 2131231132;
	public final static int resourceIdLd4 = 2131231295;
	public final static int resourceIdLd5 = 2131231428;
	public final static int resourceIdLd6 = 2131231541;
	public final static int resourceIdLe = 2131230769;
	public final static int resourceIdLe0 = 2131230870;
	public final static int resourceIdLe1 = 2131230952;
	public final static int resourceIdLe2 = 2131231041;
	public final static int resourceIdLe3 = 2131231133;
	public final static int resourceIdLe4 = 2131231301;
	public final static int resourceIdLe5 = 2131231431;
	public final static int resourceIdLe6 = 2131231542;
	public final static int resourceIdLf = 2131230777;
	public final static int resourceIdLf0 = 2131230871;
	public final static int resourceIdLf1 = 2131230953;
	public final static int resourceIdLf2 = 2131231043;
	public final static int resourceIdLf3 = 2131231134;
	public final static int resourceIdLf4 = 2131231302;
	public final static int resourceIdLf5 = 2131231432;
	public final static int resourceIdLf6 = 2131231543;
	public final static int resourceIdLg = 2131230778;
	public final static int resourceIdLg0 = 2131230872;
	public final static int resourceIdLg1 = 2131230954;
	public final static int resourceIdLg2 = 2131231044;
	public final static int resourceIdLg3 = 2131231135;
	public final static int resourceIdLg4 = 2131231303;
	public final static int resourceIdLg5 = 2131231446;
	public final static int resourceIdLg6 = 2131231545;
	public final static int resourceIdLh = 2131230779;
	public final static int resourceIdLh0 = 2131230873;
	public final static int resourceIdLh1 = 2131230955;
	public final static int resourceIdLh2 = 2131231045;
	public final static int resourceIdLh3 = 2131231136;
	public final static int resourceIdLh4 = 2131231308;
	public final static int resourceIdLh5 = 2131231468;
	public final static int resourceIdLh6 = 2131231546;
	public final static int resourceIdLi = 2131230780;
	public final static int resourceIdLi0 = 2131230876;
	public final static int resourceIdLi1 = 2131230956;
	public final static int resourceIdLi2 = 2131231046;
	public final static int resourceIdLi3 = 2131231137;
	public final static int resourceIdLi4 = 2131231309;
	public final static int resourceIdLi5 = 2131231472;
	public final static int resourceIdLi6 = 2131231547;
	public final static int resourceIdLj = 2131230784;
	public final static int resourceIdLj0 = 2131230877;
	public final static int resourceIdLj1 = 2131230957;
	public final static int resourceIdLj2 = 2131231047;
	public final static int resourceIdLj3 = 2131231145;
	public final static int resourceIdLj4 = 2131231310;
	public final static int resourceIdLj5 = 2131231473;
	public final static int resourceIdLj6 = 2131231548;
	public final static int resourceIdLk = 2131230786;
	public final static int resourceIdLk0 = 2131230878;
	public final static int resourceIdLk1 = 2131230958;
	public final static int resourceIdLk2 = 2131231048;
	public final static int resourceIdLk3 = 2131231146;
	public final static int resourceIdLk4 = 2131231311;
	public final static int resourceIdLk5 = 2131231474;
	public final static int resourceIdLk6 = 2131231549;
	/**
	 * From resourceIdLl to resourceIdLr the values run 2131230792 to 2131230798 in steps of 1.
	 * Outside such runs the steps vary, as in resourceIdLk (2131230786) to resourceIdLl
	 * (2131230792).
	 */
	public final static int resourceIdLl = 2131230792;
	public final static int resourceIdLl0 = 2131230879;
	public final static int resourceIdLl1 = 2131230959;
	public final static int resourceIdLl2 = 2131231049;
	public final static int resourceIdLl3 = 2131231147;
	public final static int resourceIdLl4 = 2131231312;
	public final static int resourceIdLl5 = 2131231475;
	public final static int resourceIdLl6 = 2131231550;
	public final static int resourceIdLm = 2131230793;
	public final static int resourceIdLm0 = 2131230880;
	public final static int resourceIdLm1 = 2131230960;
	public final static int resourceIdLm2 = 2131231050;
	public final static int resourceIdLm3 = 2131231148;
	public final static int resourceIdLm4 = 2131231313;
	public final static int resourceIdLm5 = 2131231476;
	public final static int resourceIdLm6 = 2131231551;
	public final static int resourceIdLn = 2131230794;
	public final static int resourceIdLn0 = 2131230881;
	public final static int resourceIdLn1 = 2131230961;
	public final static int resourceIdLn2 = 2131231051;
	public final static int resourceIdLn3 = 2131231149;
	public final static int resourceIdLn4 = 2131231314;
	public final static int resourceIdLn5 = 2131231478;
	public final static int resourceIdLn6 = 2131231552;
	public final static int resourceIdLo = 2131230795;
	public final static int resourceIdLo0 = 2131230882;
	public final static int resourceIdLo1 = 2131230962;
	public final static int resourceIdLo2 = 2131231053;
	public final static int resourceIdLo3 = 2131231150;
	public final static int resourceIdLo4 = 2131231315;
	public final static int resourceIdLo5 = 2131231479;
	public final static int resourceIdLo6 = 2131231553;
	public final static int resourceIdLp = 2131230796;
	public final static int resourceIdLp0 = 2131230883;
	public final static int resourceIdLp1 = 2131230963;
	public final static int resourceIdLp2 = 2131231054;
	public final static int resourceIdLp3 = 2131231152;
	public final static int resourceIdLp4 = 2131231316;
	public final static int resourceIdLp5 = 2131231491;
	public final static int resourceIdLp6 = 2131231554;
	public final static int resourceIdLq = 2131230797;
	public final static int resourceIdLq0 = 2131230884;
	public final static int resourceIdLq1 = 2131230964;
	public final static int resourceIdLq2 = 2131231055;
	public final static int resourceIdLq3 = 2131231153;
	public final static int resourceIdLq4 = 2131231318;
	public final static int resourceIdLq5 = 2131231493;
	public final static int resourceIdLq6 = 2131231555;
	public final static int resourceIdLr = 2131230798;
	public final static int resourceIdLr0 = 2131230885;
	public final static int resourceIdLr1 = 2131230965;
	public final static int resourceIdLr2 = 2131231060;
	public final static int resourceIdLr3 = 2131231154;
	public final static int resourceIdLr4 = 2131231319;
	public final static int resourceIdLr5 = 2131231494;
	public final static int resourceIdLr6 = 2131231558;
	public final static int resourceIdLs = 2131230800;
	public final static int resourceIdLs0 = 2131230886;
	public final static int resourceIdLs1 = 2131230966;
	public final static int resourceIdLs2 = 2131231061;
	public final static int resourceIdLs3 = 2131231162;
	public final static int resourceIdLs4 = 2131231320;
	public final static int resourceIdLs5 = 2131231495;
	public final static int resourceIdLs6 = 2131231559;
	public final static int resourceIdLt = 2131230804;
	public final static int resourceIdLt0 = 2131230887;
	public final static int resourceIdLt1 = 2131230968;
	public final static int resourceIdLt2 = 2131231062;
	public final static int resourceIdLt3 = 2131231164;
	public final static int resourceIdLt4 = 2131231321;
	public final static int resourceIdLt5 = 2131231496;
	public final static int resourceIdLt6 = 2131231560;
	public final static int resourceIdLu = 2131230805;
	public final static int resourceIdLu0 = 2131230888;
	public final static int resourceIdLu1 = 2131230974;
	public final static int resourceIdLu2 = 2131231064;
	public final static int resourceIdLu3 = 2131231165;
	public final static int resourceIdLu4 = 2131231347;
	public final static int resourceIdLu5 = 2131231503;
	public final static int resourceIdLu6 = 2131231561;
	public final static int resourceIdLv = 2131230806;
	public final static int resourceIdLv0 = 2131230889;
	public final static int resourceIdLv1 = 2131230975;
	public final static int resourceIdLv2 = 2131231067;
	public final static int resourceIdLv3 = 2131231168;
	public final static int resourceIdLv4 = 2131231348;
	public final static int resourceIdLv5 = 2131231504;
	public final static int resourceIdLv6 = 2131231562;
	public final static int resourceIdLw = 2131230807;
	public final static int resourceIdLw0 = 2131230890;
	public final static int resourceIdLw1 = 2131230976;
	public final static int resourceIdLw2 = 2131231073;
	public final static int resourceIdLw3 = 2131231169;
	public final static int resourceIdLw4 = 2131231349;
	public final static int resourceIdLw5 = 2131231505;
	public final static int resourceIdLw6 = 2131231563;
	public final static int resourceIdLx = 2131230808;
	public final static int resourceIdLx0 = 2131230891;
	public final static int resourceIdLx1 = 2131230979;
	public final static int resourceIdLx2 = 2131231074;
	public final static int resourceIdLx3 = 2131231170;
	public final static int resourceIdLx4 = 2131231350;
	public final static int resourceIdLx5 = 2131231506;
	public final static int resourceIdLx6 = 2131231564;
	public final static int resourceIdLy = 2131230809;
	public final static int resourceIdLy0 = 2131230892;
	public final static int resourceIdLy1 = 2131230980;
	public final static int resourceIdLy2 = 2131231075;
	public final static int resourceIdLy3 = 2131231171;
	public final static int resourceIdLy4 = 2131231351;
	public final static int resourceIdLy5 = 2131231507;
	public final static int resourceIdLy6 = 2131231565;
	public final static int resourceIdLz = 2131230810;
	public final static int resourceIdLz0 = 2131230893;
	public final static int resourceIdLz1 = 2131230981;
	public final static int resourceIdLz2 = 2131231076;
	public final static int resourceIdLz3 = 2131231172;
	public final static int resourceIdLz4 = 2131231352;
	public final static int resourceIdLz5 = 2131231508;
	/**
	 * resourceIdLz6 (2131231567) is the largest L-prefixed value. It sits one below resourceIdA6
	 * (2131231568), so the order La..Lz then A..Z holds through the last suffix.
	 */
	public final static int resourceIdLz6 = 2131231567;
}
