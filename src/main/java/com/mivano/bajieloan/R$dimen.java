package com.mivano.bajieloan;

// Dimension resource identifier constants for the 712px through 878px size range.
public final class R$dimen
{

    /**
     * Ids rise by exactly one per line with no gaps, in the text sort order of the names, so
     * position in this list equals offset from the first id. The low 16 bits here are 0x0882 =
     * 2178, and the last line, DIMEN_878PX at 0x09ef, is 2543, which makes 366 constants. All of
     * them share the upper bytes 0x7f08. Inserting or renaming one resource shifts every later id,
     * so the list has to be regenerated as a whole and never patched one value at a time.
     */
    public static final int DIMEN_712PX_minus = 0x7f080882;
    /**
     * Each plain NPX name is followed by its NPX_minus twin at the next id, because a name that is
     * a prefix of another sorts first. For example, DIMEN_713PX is 0x7f080883 and
     * DIMEN_713PX_minus is 0x7f080884.
     */
    public static final int DIMEN_713PX       = 0x7f080883;
    public static final int DIMEN_713PX_minus = 0x7f080884;
    public static final int DIMEN_714PX       = 0x7f080885;
    public static final int DIMEN_714PX_minus = 0x7f080886;
    public static final int DIMEN_715PX       = 0x7f080887;
    public static final int DIMEN_715PX_minus = 0x7f080888;
    public static final int DIMEN_716PX       = 0x7f080889;
    public static final int DIMEN_716PX_minus = 0x7f08088a;
    public static final int DIMEN_717PX       = 0x7f08088b;
    public static final int DIMEN_717PX_minus = 0x7f08088c;
    public static final int DIMEN_718PX       = 0x7f08088d;
    public static final int DIMEN_718PX_minus = 0x7f08088e;
    public static final int DIMEN_719PX       = 0x7f08088f;
    public static final int DIMEN_719PX_minus = 0x7f080890;
    /**
     * DIMEN_71PX comes after DIMEN_719PX_minus, not before DIMEN_712PX_minus, because names are
     * compared character by character. After "DIMEN_71", the digit '9' (0x39) sorts before the
     * letter 'P' (0x50). So every three-digit 71x name precedes the two-digit one, and a shorter
     * number does not mean a lower id.
     */
    public static final int DIMEN_71PX        = 0x7f080891;
    public static final int DIMEN_71PX_minus  = 0x7f080892;
    /**
     * The 72x group resumes right after the 71PX pair. DIMEN_720PX is 0x7f080893, two above
     * DIMEN_71PX at 0x7f080891.
     */
    public static final int DIMEN_720PX       = 0x7f080893;
    public static final int DIMEN_720PX_minus = 0x7f080894;
    public static final int DIMEN_721PX       = 0x7f080895;
    public static final int DIMEN_721PX_minus = 0x7f080896;
    public static final int DIMEN_722PX       = 0x7f080897;
    public static final int DIMEN_722PX_minus = 0x7f080898;
    public static final int DIMEN_723PX       = 0x7f080899;
    public static final int DIMEN_723PX_minus = 0x7f08089a;
    public static final int DIMEN_724PX       = 0x7f08089b;
    public static final int DIMEN_724PX_minus = 0x7f08089c;
    public static final int DIMEN_725PX       = 0x7f08089d;
    public static final int DIMEN_725PX_minus = 0x7f08089e;
    public static final int DIMEN_726PX       = 0x7f08089f;
    public static final int DIMEN_726PX_minus = 0x7f0808a0;
    public static final int DIMEN_727PX       = 0x7f0808a1;
    public static final int DIMEN_727PX_minus = 0x7f0808a2;
    public static final int DIMEN_728PX       = 0x7f0808a3;
    public static final int DIMEN_728PX_minus = 0x7f0808a4;
    public static final int DIMEN_729PX       = 0x7f0808a5;
    public static final int DIMEN_729PX_minus = 0x7f0808a6;
    /**
     * The same break recurs for every tens group from 71 through 86. Each two-digit NPX pair sits
     * between the N9 and the next group, as DIMEN_72PX does here at 0x7f0808a7.
     */
    public static final int DIMEN_72PX        = 0x7f0808a7;
    public static final int DIMEN_72PX_minus  = 0x7f0808a8;
    public static final int DIMEN_730PX       = 0x7f0808a9;
    public static final int DIMEN_730PX_minus = 0x7f0808aa;
    public static final int DIMEN_731PX       = 0x7f0808ab;
    public static final int DIMEN_731PX_minus = 0x7f0808ac;
    public static final int DIMEN_732PX       = 0x7f0808ad;
    public static final int DIMEN_732PX_minus = 0x7f0808ae;
    public static final int DIMEN_733PX       = 0x7f0808af;
    public static final int DIMEN_733PX_minus = 0x7f0808b0;
    public static final int DIMEN_734PX       = 0x7f0808b1;
    public static final int DIMEN_734PX_minus = 0x7f0808b2;
    public static final int DIMEN_735PX       = 0x7f0808b3;
    public static final int DIMEN_735PX_minus = 0x7f0808b4;
    public static final int DIMEN_736PX       = 0x7f0808b5;
    public static final int DIMEN_736PX_minus = 0x7f0808b6;
    public static final int DIMEN_737PX       = 0x7f0808b7;
    public static final int DIMEN_737PX_minus = 0x7f0808b8;
    public static final int DIMEN_738PX       = 0x7f0808b9;
    public static final int DIMEN_738PX_minus = 0x7f0808ba;
    public static final int DIMEN_739PX       = 0x7f0808bb;
    public static final int DIMEN_739PX_minus = 0x7f0808bc;
    public static final int DIMEN_73PX        = 0x7f0808bd;
    public static final int DIMEN_73PX_minus  = 0x7f0808be;
    public static final int DIMEN_740PX       = 0x7f0808bf;
    public static final int DIMEN_740PX_minus = 0x7f0808c0;
    public static final int DIMEN_741PX       = 0x7f0808c1;
    public static final int DIMEN_741PX_minus = 0x7f0808c2;
    public static final int DIMEN_742PX       = 0x7f0808c3;
    public static final int DIMEN_742PX_minus = 0x7f0808c4;
    public static final int DIMEN_743PX       = 0x7f0808c5;
    public static final int DIMEN_743PX_minus = 0x7f0808c6;
    public static final int DIMEN_744PX       = 0x7f0808c7;
    public static final int DIMEN_744PX_minus = 0x7f0808c8;
    public static final int DIMEN_745PX       = 0x7f0808c9;
    public static final int DIMEN_745PX_minus = 0x7f0808ca;
    public static final int DIMEN_746PX       = 0x7f0808cb;
    public static final int DIMEN_746PX_minus = 0x7f0808cc;
    public static final int DIMEN_747PX       = 0x7f0808cd;
    public static final int DIMEN_747PX_minus = 0x7f0808ce;
    public static final int DIMEN_748PX       = 0x7f0808cf;
    public static final int DIMEN_748PX_minus = 0x7f0808d0;
    public static final int DIMEN_749PX       = 0x7f0808d1;
    public static final int DIMEN_749PX_minus = 0x7f0808d2;
    public static final int DIMEN_74PX        = 0x7f0808d3;
    public static final int DIMEN_74PX_minus  = 0x7f0808d4;
    /**
     * This is a check of the position rule. DIMEN_750PX is 0x8d5 - 0x882 = 0x53 = 83 entries after
     * DIMEN_712PX_minus, and it is the 84th constant in the list.
     */
    public static final int DIMEN_750PX       = 0x7f0808d5;
    public static final int DIMEN_750PX_minus = 0x7f0808d6;
    public static final int DIMEN_751PX       = 0x7f0808d7;
    public static final int DIMEN_751PX_minus = 0x7f0808d8;
    public static final int DIMEN_752PX       = 0x7f0808d9;
    public static final int DIMEN_752PX_minus = 0x7f0808da;
    public static final int DIMEN_753PX       = 0x7f0808db;
    public static final int DIMEN_753PX_minus = 0x7f0808dc;
    public static final int DIMEN_754PX       = 0x7f0808dd;
    public static final int DIMEN_754PX_minus = 0x7f0808de;
    public static final int DIMEN_755PX       = 0x7f0808df;
    public static final int DIMEN_755PX_minus = 0x7f0808e0;
    public static final int DIMEN_756PX       = 0x7f0808e1;
    public static final int DIMEN_756PX_minus = 0x7f0808e2;
    public static final int DIMEN_757PX       = 0x7f0808e3;
    public static final int DIMEN_757PX_minus = 0x7f0808e4;
    public static final int DIMEN_758PX       = 0x7f0808e5;
    public static final int DIMEN_758PX_minus = 0x7f0808e6;
    public static final int DIMEN_759PX       = 0x7f0808e7;
    public static final int DIMEN_759PX_minus = 0x7f0808e8;
    public static final int DIMEN_75PX        = 0x7f0808e9;
    public static final int DIMEN_75PX_minus  = 0x7f0808ea;
    public static final int DIMEN_760PX       = 0x7f0808eb;
    public static final int DIMEN_760PX_minus = 0x7f0808ec;
    public static final int DIMEN_761PX       = 0x7f0808ed;
    public static final int DIMEN_761PX_minus = 0x7f0808ee;
    public static final int DIMEN_762PX       = 0x7f0808ef;
    public static final int DIMEN_762PX_minus = 0x7f0808f0;
    public static final int DIMEN_763PX       = 0x7f0808f1;
    public static final int DIMEN_763PX_minus = 0x7f0808f2;
    public static final int DIMEN_764PX       = 0x7f0808f3;
    public static final int DIMEN_764PX_minus = 0x7f0808f4;
    public static final int DIMEN_765PX       = 0x7f0808f5;
    public static final int DIMEN_765PX_minus = 0x7f0808f6;
    public static final int DIMEN_766PX       = 0x7f0808f7;
    public static final int DIMEN_766PX_minus = 0x7f0808f8;
    public static final int DIMEN_767PX       = 0x7f0808f9;
    public static final int DIMEN_767PX_minus = 0x7f0808fa;
    public static final int DIMEN_768PX       = 0x7f0808fb;
    public static final int DIMEN_768PX_minus = 0x7f0808fc;
    public static final int DIMEN_769PX       = 0x7f0808fd;
    public static final int DIMEN_769PX_minus = 0x7f0808fe;
    public static final int DIMEN_76PX        = 0x7f0808ff;
    public static final int DIMEN_76PX_minus  = 0x7f080900;
    public static final int DIMEN_770PX       = 0x7f080901;
    public static final int DIMEN_770PX_minus = 0x7f080902;
    public static final int DIMEN_771PX       = 0x7f080903;
    public static final int DIMEN_771PX_minus = 0x7f080904;
    public static final int DIMEN_772PX       = 0x7f080905;
    public static final int DIMEN_772PX_minus = 0x7f080906;
    public static final int DIMEN_773PX       = 0x7f080907;
    public static final int DIMEN_773PX_minus = 0x7f080908;
    public static final int DIMEN_774PX       = 0x7f080909;
    public static final int DIMEN_774PX_minus = 0x7f08090a;
    public static final int DIMEN_775PX       = 0x7f08090b;
    public static final int DIMEN_775PX_minus = 0x7f08090c;
    public static final int DIMEN_776PX       = 0x7f08090d;
    public static final int DIMEN_776PX_minus = 0x7f08090e;
    public static final int DIMEN_777PX       = 0x7f08090f;
    public static final int DIMEN_777PX_minus = 0x7f080910;
    public static final int DIMEN_778PX       = 0x7f080911;
    public static final int DIMEN_778PX_minus = 0x7f080912;
    public static final int DIMEN_779PX       = 0x7f080913;
    public static final int DIMEN_779PX_minus = 0x7f080914;
    public static final int DIMEN_77PX        = 0x7f080915;
    public static final int DIMEN_77PX_minus  = 0x7f080916;
    public static final int DIMEN_780PX       = 0x7f080917;
    public static final int DIMEN_780PX_minus = 0x7f080918;
    public static final int DIMEN_781PX       = 0x7f080919;
    public static final int DIMEN_781PX_minus = 0x7f08091a;
    public static final int DIMEN_782PX       = 0x7f08091b;
    public static final int DIMEN_782PX_minus = 0x7f08091c;
    public static final int DIMEN_783PX       = 0x7f08091d;
    public static final int DIMEN_783PX_minus = 0x7f08091e;
    public static final int DIMEN_784PX       = 0x7f08091f;
    public static final int DIMEN_784PX_minus = 0x7f080920;
    public static final int DIMEN_785PX       = 0x7f080921;
    public static final int DIMEN_785PX_minus = 0x7f080922;
    public static final int DIMEN_786PX       = 0x7f080923;
    public static final int DIMEN_786PX_minus = 0x7f080924;
    public static final int DIMEN_787PX       = 0x7f080925;
    public static final int DIMEN_787PX_minus = 0x7f080926;
    public static final int DIMEN_788PX       = 0x7f080927;
    public static final int DIMEN_788PX_minus = 0x7f080928;
    public static final int DIMEN_789PX       = 0x7f080929;
    public static final int DIMEN_789PX_minus = 0x7f08092a;
    public static final int DIMEN_78PX        = 0x7f08092b;
    public static final int DIMEN_78PX_minus  = 0x7f08092c;
    public static final int DIMEN_790PX       = 0x7f08092d;
    public static final int DIMEN_790PX_minus = 0x7f08092e;
    public static final int DIMEN_791PX       = 0x7f08092f;
    public static final int DIMEN_791PX_minus = 0x7f080930;
    public static final int DIMEN_792PX       = 0x7f080931;
    public static final int DIMEN_792PX_minus = 0x7f080932;
    public static final int DIMEN_793PX       = 0x7f080933;
    public static final int DIMEN_793PX_minus = 0x7f080934;
    public static final int DIMEN_794PX       = 0x7f080935;
    public static final int DIMEN_794PX_minus = 0x7f080936;
    public static final int DIMEN_795PX       = 0x7f080937;
    public static final int DIMEN_795PX_minus = 0x7f080938;
    public static final int DIMEN_796PX       = 0x7f080939;
    public static final int DIMEN_796PX_minus = 0x7f08093a;
    public static final int DIMEN_797PX       = 0x7f08093b;
    public static final int DIMEN_797PX_minus = 0x7f08093c;
    public static final int DIMEN_798PX       = 0x7f08093d;
    public static final int DIMEN_798PX_minus = 0x7f08093e;
    public static final int DIMEN_799PX       = 0x7f08093f;
    public static final int DIMEN_799PX_minus = 0x7f080940;
    public static final int DIMEN_79PX        = 0x7f080941;
    public static final int DIMEN_79PX_minus  = 0x7f080942;
    /**
     * DIMEN_7PX sorts after DIMEN_79PX_minus for the same reason: after "DIMEN_7", the digit '9'
     * comes before 'P'. It still precedes DIMEN_800PX because '7' sorts before '8'. So this class
     * holds 712 to 878, the 71 to 79 pairs and the single-digit 7 pair as well.
     */
    public static final int DIMEN_7PX         = 0x7f080943;
    public static final int DIMEN_7PX_minus   = 0x7f080944;
    /**
     * The 8xx block opens here, and the 80PX pair again comes after the 809 pair, at 0x7f080959.
     * That is 0x14 = 20 ids, or ten pairs, above DIMEN_800PX.
     */
    public static final int DIMEN_800PX       = 0x7f080945;
    public static final int DIMEN_800PX_minus = 0x7f080946;
    public static final int DIMEN_801PX       = 0x7f080947;
    public static final int DIMEN_801PX_minus = 0x7f080948;
    public static final int DIMEN_802PX       = 0x7f080949;
    public static final int DIMEN_802PX_minus = 0x7f08094a;
    public static final int DIMEN_803PX       = 0x7f08094b;
    public static final int DIMEN_803PX_minus = 0x7f08094c;
    public static final int DIMEN_804PX       = 0x7f08094d;
    public static final int DIMEN_804PX_minus = 0x7f08094e;
    public static final int DIMEN_805PX       = 0x7f08094f;
    public static final int DIMEN_805PX_minus = 0x7f080950;
    public static final int DIMEN_806PX       = 0x7f080951;
    public static final int DIMEN_806PX_minus = 0x7f080952;
    public static final int DIMEN_807PX       = 0x7f080953;
    public static final int DIMEN_807PX_minus = 0x7f080954;
    public static final int DIMEN_808PX       = 0x7f080955;
    public static final int DIMEN_808PX_minus = 0x7f080956;
    public static final int DIMEN_809PX       = 0x7f080957;
    public static final int DIMEN_809PX_minus = 0x7f080958;
    public static final int DIMEN_80PX        = 0x7f080959;
    public static final int DIMEN_80PX_minus  = 0x7f08095a;
    public static final int DIMEN_810PX       = 0x7f08095b;
    public static final int DIMEN_810PX_minus = 0x7f08095c;
    public static final int DIMEN_811PX       = 0x7f08095d;
    public static final int DIMEN_811PX_minus = 0x7f08095e;
    public static final int DIMEN_812PX       = 0x7f08095f;
    public static final int DIMEN_812PX_minus = 0x7f080960;
    public static final int DIMEN_813PX       = 0x7f080961;
    public static final int DIMEN_813PX_minus = 0x7f080962;
    public static final int DIMEN_814PX       = 0x7f080963;
    public static final int DIMEN_814PX_minus = 0x7f080964;
    public static final int DIMEN_815PX       = 0x7f080965;
    public static final int DIMEN_815PX_minus = 0x7f080966;
    public static final int DIMEN_816PX       = 0x7f080967;
    public static final int DIMEN_816PX_minus = 0x7f080968;
    public static final int DIMEN_817PX       = 0x7f080969;
    public static final int DIMEN_817PX_minus = 0x7f08096a;
    public static final int DIMEN_818PX       = 0x7f08096b;
    public static final int DIMEN_818PX_minus = 0x7f08096c;
    public static final int DIMEN_819PX       = 0x7f08096d;
    public static final int DIMEN_819PX_minus = 0x7f08096e;
    public static final int DIMEN_81PX        = 0x7f08096f;
    public static final int DIMEN_81PX_minus  = 0x7f080970;
    public static final int DIMEN_820PX       = 0x7f080971;
    public static final int DIMEN_820PX_minus = 0x7f080972;
    public static final int DIMEN_821PX       = 0x7f080973;
    public static final int DIMEN_821PX_minus = 0x7f080974;
    public static final int DIMEN_822PX       = 0x7f080975;
    public static final int DIMEN_822PX_minus = 0x7f080976;
    public static final int DIMEN_823PX       = 0x7f080977;
    public static final int DIMEN_823PX_minus = 0x7f080978;
    public static final int DIMEN_824PX       = 0x7f080979;
    public static final int DIMEN_824PX_minus = 0x7f08097a;
    public static final int DIMEN_825PX       = 0x7f08097b;
    public static final int DIMEN_825PX_minus = 0x7f08097c;
    public static final int DIMEN_826PX       = 0x7f08097d;
    public static final int DIMEN_826PX_minus = 0x7f08097e;
    public static final int DIMEN_827PX       = 0x7f08097f;
    public static final int DIMEN_827PX_minus = 0x7f080980;
    public static final int DIMEN_828PX       = 0x7f080981;
    public static final int DIMEN_828PX_minus = 0x7f080982;
    public static final int DIMEN_829PX       = 0x7f080983;
    public static final int DIMEN_829PX_minus = 0x7f080984;
    public static final int DIMEN_82PX        = 0x7f080985;
    public static final int DIMEN_82PX_minus  = 0x7f080986;
    public static final int DIMEN_830PX       = 0x7f080987;
    public static final int DIMEN_830PX_minus = 0x7f080988;
    public static final int DIMEN_831PX       = 0x7f080989;
    public static final int DIMEN_831PX_minus = 0x7f08098a;
    public static final int DIMEN_832PX       = 0x7f08098b;
    public static final int DIMEN_832PX_minus = 0x7f08098c;
    public static final int DIMEN_833PX       = 0x7f08098d;
    public static final int DIMEN_833PX_minus = 0x7f08098e;
    public static final int DIMEN_834PX       = 0x7f08098f;
    public static final int DIMEN_834PX_minus = 0x7f080990;
    public static final int DIMEN_835PX       = 0x7f080991;
    public static final int DIMEN_835PX_minus = 0x7f080992;
    public static final int DIMEN_836PX       = 0x7f080993;
    public static final int DIMEN_836PX_minus = 0x7f080994;
    public static final int DIMEN_837PX       = 0x7f080995;
    public static final int DIMEN_837PX_minus = 0x7f080996;
    public static final int DIMEN_838PX       = 0x7f080997;
    public static final int DIMEN_838PX_minus = 0x7f080998;
    public static final int DIMEN_839PX       = 0x7f080999;
    public static final int DIMEN_839PX_minus = 0x7f08099a;
    public static final int DIMEN_83PX        = 0x7f08099b;
    public static final int DIMEN_83PX_minus  = 0x7f08099c;
    public static final int DIMEN_840PX       = 0x7f08099d;
    public static final int DIMEN_840PX_minus = 0x7f08099e;
    public static final int DIMEN_841PX       = 0x7f08099f;
    public static final int DIMEN_841PX_minus = 0x7f0809a0;
    public static final int DIMEN_842PX       = 0x7f0809a1;
    public static final int DIMEN_842PX_minus = 0x7f0809a2;
    public static final int DIMEN_843PX       = 0x7f0809a3;
    public static final int DIMEN_843PX_minus = 0x7f0809a4;
    public static final int DIMEN_844PX       = 0x7f0809a5;
    public static final int DIMEN_844PX_minus = 0x7f0809a6;
    public static final int DIMEN_845PX       = 0x7f0809a7;
    public static final int DIMEN_845PX_minus = 0x7f0809a8;
    public static final int DIMEN_846PX       = 0x7f0809a9;
    public static final int DIMEN_846PX_minus = 0x7f0809aa;
    public static final int DIMEN_847PX       = 0x7f0809ab;
    public static final int DIMEN_847PX_minus = 0x7f0809ac;
    public static final int DIMEN_848PX       = 0x7f0809ad;
    public static final int DIMEN_848PX_minus = 0x7f0809ae;
    public static final int DIMEN_849PX       = 0x7f0809af;
    public static final int DIMEN_849PX_minus = 0x7f0809b0;
    public static final int DIMEN_84PX        = 0x7f0809b1;
    public static final int DIMEN_84PX_minus  = 0x7f0809b2;
    public static final int DIMEN_850PX       = 0x7f0809b3;
    public static final int DIMEN_850PX_minus = 0x7f0809b4;
    public static final int DIMEN_851PX       = 0x7f0809b5;
    public static final int DIMEN_851PX_minus = 0x7f0809b6;
    public static final int DIMEN_852PX       = 0x7f0809b7;
    public static final int DIMEN_852PX_minus = 0x7f0809b8;
    public static final int DIMEN_853PX       = 0x7f0809b9;
    public static final int DIMEN_853PX_minus = 0x7f0809ba;
    public static final int DIMEN_854PX       = 0x7f0809bb;
    public static final int DIMEN_854PX_minus = 0x7f0809bc;
    public static final int DIMEN_855PX       = 0x7f0809bd;
    public static final int DIMEN_855PX_minus = 0x7f0809be;
    public static final int DIMEN_856PX       = 0x7f0809bf;
    public static final int DIMEN_856PX_minus = 0x7f0809c0;
    public static final int DIMEN_857PX       = 0x7f0809c1;
    public static final int DIMEN_857PX_minus = 0x7f0809c2;
    public static final int DIMEN_858PX       = 0x7f0809c3;
    public static final int DIMEN_858PX_minus = 0x7f0809c4;
    public static final int DIMEN_859PX       = 0x7f0809c5;
    public static final int DIMEN_859PX_minus = 0x7f0809c6;
    public static final int DIMEN_85PX        = 0x7f0809c7;
    public static final int DIMEN_85PX_minus  = 0x7f0809c8;
    public static final int DIMEN_860PX       = 0x7f0809c9;
    public static final int DIMEN_860PX_minus = 0x7f0809ca;
    public static final int DIMEN_861PX       = 0x7f0809cb;
    public static final int DIMEN_861PX_minus = 0x7f0809cc;
    public static final int DIMEN_862PX       = 0x7f0809cd;
    public static final int DIMEN_862PX_minus = 0x7f0809ce;
    public static final int DIMEN_863PX       = 0x7f0809cf;
    public static final int DIMEN_863PX_minus = 0x7f0809d0;
    public static final int DIMEN_864PX       = 0x7f0809d1;
    public static final int DIMEN_864PX_minus = 0x7f0809d2;
    public static final int DIMEN_865PX       = 0x7f0809d3;
    public static final int DIMEN_865PX_minus = 0x7f0809d4;
    public static final int DIMEN_866PX       = 0x7f0809d5;
    public static final int DIMEN_866PX_minus = 0x7f0809d6;
    public static final int DIMEN_867PX       = 0x7f0809d7;
    public static final int DIMEN_867PX_minus = 0x7f0809d8;
    public static final int DIMEN_868PX       = 0x7f0809d9;
    public static final int DIMEN_868PX_minus = 0x7f0809da;
    public static final int DIMEN_869PX       = 0x7f0809db;
    public static final int DIMEN_869PX_minus = 0x7f0809dc;
    public static final int DIMEN_86PX        = 0x7f0809dd;
    public static final int DIMEN_86PX_minus  = 0x7f0809de;
    public static final int DIMEN_870PX       = 0x7f0809df;
    public static final int DIMEN_870PX_minus = 0x7f0809e0;
    public static final int DIMEN_871PX       = 0x7f0809e1;
    public static final int DIMEN_871PX_minus = 0x7f0809e2;
    public static final int DIMEN_872PX       = 0x7f0809e3;
    public static final int DIMEN_872PX_minus = 0x7f0809e4;
    public static final int DIMEN_873PX       = 0x7f0809e5;
    public static final int DIMEN_873PX_minus = 0x7f0809e6;
    public static final int DIMEN_874PX       = 0x7f0809e7;
    public static final int DIMEN_874PX_minus = 0x7f0809e8;
    public static final int DIMEN_875PX       = 0x7f0809e9;
    public static final int DIMEN_875PX_minus = 0x7f0809ea;
    public static final int DIMEN_876PX       = 0x7f0809eb;
    public static final int DIMEN_876PX_minus = 0x7f0809ec;
    public static final int DIMEN_877PX       = 0x7f0809ed;
    public static final int DIMEN_877PX_minus = 0x7f0809ee;
    /**
     * These are compile-time constants, so every class that reads one gets the number copied into
     * its own bytecode. A changed value here reaches such code only when that code is compiled
     * again. A value that no longer matches the resource table makes lookups such as
     * getDimensionPixelSize resolve another entry or throw Resources.NotFoundException.
     */
    public static final int DIMEN_878PX       = 0x7f0809ef;
}
