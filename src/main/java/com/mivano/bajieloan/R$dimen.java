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

/**
 * Each field is a resource ID for a dimension, laid out as package byte, type byte and a 16-bit
 * entry index. For example, 0x7f080b01 splits into package 0x7f, type 0x08 and entry 0x0b01, which
 * is 2817. Every field here shares the 0x7f08 prefix, so only the low 16 bits tell entries apart,
 * and no two fields may hold the same value. The fields are not in numeric order: the abc_ entries
 * span 0x7f080000 to 0x7f080010 and 0x7f080b06 upward, while the DIMEN_ entries run between them.
 * So a field's place in the file says nothing about its ID. All fields are static final ints with
 * constant initializers, so Java copies their values into every class that reads them at compile
 * time. A changed value here reaches a caller only when that caller is recompiled. Each value has
 * to match the compiled resource table the app ships with. A lookup such as Resources.getDimension
 * with a mismatched ID either resolves to some other dimension or throws
 * Resources.NotFoundException.
 */

		// aapt resource value: 0x7f0809f0
			public static final int DIMEN_878PX_minus = 0x7f0809f0;
			
			/**
			 * This ID and the next take entries 0x0b01 (2817) and 0x0b02 (2818). They sit between
			 * DIMEN_9PX_minus at 0x0b00 and indicator_corner_radius at 0x0b03, so any new field
			 * must not reuse either index. Unlike the other fields, these two have no aapt value
			 * comment, but the value on the line is still the one callers receive.
			 */
			public static final int header_footer_left_right_padding=0x7f080b01;
			/**
			 * This is entry 0x0b02, one above header_footer_left_right_padding. The two padding
			 * IDs are separate entries, so reading one never yields the other's size.
			 */
			public static final int header_footer_top_bottom_padding=0x7f080b02;


			// aapt resource value: 0x7f0809f1
			public static final int DIMEN_879PX = 0x7f0809f1;

			// aapt resource value: 0x7f0809f2
			public static final int DIMEN_879PX_minus = 0x7f0809f2;

			// aapt resource value: 0x7f0809f3
			public static final int DIMEN_87PX = 0x7f0809f3;

			// aapt resource value: 0x7f0809f4
			public static final int DIMEN_87PX_minus = 0x7f0809f4;

			// aapt resource value: 0x7f0809f5
			public static final int DIMEN_880PX = 0x7f0809f5;

			// aapt resource value: 0x7f0809f6
			public static final int DIMEN_880PX_minus = 0x7f0809f6;

			// aapt resource value: 0x7f0809f7
			public static final int DIMEN_881PX = 0x7f0809f7;

			// aapt resource value: 0x7f0809f8
			public static final int DIMEN_881PX_minus = 0x7f0809f8;

			// aapt resource value: 0x7f0809f9
			public static final int DIMEN_882PX = 0x7f0809f9;

			// aapt resource value: 0x7f0809fa
			public static final int DIMEN_882PX_minus = 0x7f0809fa;

			// aapt resource value: 0x7f0809fb
			public static final int DIMEN_883PX = 0x7f0809fb;

			// aapt resource value: 0x7f0809fc
			public static final int DIMEN_883PX_minus = 0x7f0809fc;

			// aapt resource value: 0x7f0809fd
			public static final int DIMEN_884PX = 0x7f0809fd;

			// aapt resource value: 0x7f0809fe
			public static final int DIMEN_884PX_minus = 0x7f0809fe;

			// aapt resource value: 0x7f0809ff
			public static final int DIMEN_885PX = 0x7f0809ff;

			// aapt resource value: 0x7f080a00
			public static final int DIMEN_885PX_minus = 0x7f080a00;

			// aapt resource value: 0x7f080a01
			public static final int DIMEN_886PX = 0x7f080a01;

			// aapt resource value: 0x7f080a02
			public static final int DIMEN_886PX_minus = 0x7f080a02;

			// aapt resource value: 0x7f080a03
			public static final int DIMEN_887PX = 0x7f080a03;

			// aapt resource value: 0x7f080a04
			public static final int DIMEN_887PX_minus = 0x7f080a04;

			// aapt resource value: 0x7f080a05
			public static final int DIMEN_888PX = 0x7f080a05;

			// aapt resource value: 0x7f080a06
			public static final int DIMEN_888PX_minus = 0x7f080a06;

			// aapt resource value: 0x7f080a07
			public static final int DIMEN_889PX = 0x7f080a07;

			// aapt resource value: 0x7f080a08
			public static final int DIMEN_889PX_minus = 0x7f080a08;

			// aapt resource value: 0x7f080a09
			public static final int DIMEN_88PX = 0x7f080a09;

			// aapt resource value: 0x7f080a0a
			public static final int DIMEN_88PX_minus = 0x7f080a0a;

			// aapt resource value: 0x7f080a0b
			public static final int DIMEN_890PX = 0x7f080a0b;

			// aapt resource value: 0x7f080a0c
			public static final int DIMEN_890PX_minus = 0x7f080a0c;

			// aapt resource value: 0x7f080a0d
			public static final int DIMEN_891PX = 0x7f080a0d;

			// aapt resource value: 0x7f080a0e
			public static final int DIMEN_891PX_minus = 0x7f080a0e;

			// aapt resource value: 0x7f080a0f
			public static final int DIMEN_892PX = 0x7f080a0f;

			// aapt resource value: 0x7f080a10
			public static final int DIMEN_892PX_minus = 0x7f080a10;

			// aapt resource value: 0x7f080a11
			public static final int DIMEN_893PX = 0x7f080a11;

			// aapt resource value: 0x7f080a12
			public static final int DIMEN_893PX_minus = 0x7f080a12;

			// aapt resource value: 0x7f080a13
			public static final int DIMEN_894PX = 0x7f080a13;

			// aapt resource value: 0x7f080a14
			public static final int DIMEN_894PX_minus = 0x7f080a14;

			// aapt resource value: 0x7f080a15
			public static final int DIMEN_895PX = 0x7f080a15;

			// aapt resource value: 0x7f080a16
			public static final int DIMEN_895PX_minus = 0x7f080a16;

			// aapt resource value: 0x7f080a17
			public static final int DIMEN_896PX = 0x7f080a17;

			// aapt resource value: 0x7f080a18
			public static final int DIMEN_896PX_minus = 0x7f080a18;

			// aapt resource value: 0x7f080a19
			public static final int DIMEN_897PX = 0x7f080a19;

			// aapt resource value: 0x7f080a1a
			public static final int DIMEN_897PX_minus = 0x7f080a1a;

			// aapt resource value: 0x7f080a1b
			public static final int DIMEN_898PX = 0x7f080a1b;

			// aapt resource value: 0x7f080a1c
			public static final int DIMEN_898PX_minus = 0x7f080a1c;

			// aapt resource value: 0x7f080a1d
			public static final int DIMEN_899PX = 0x7f080a1d;

			// aapt resource value: 0x7f080a1e
			public static final int DIMEN_899PX_minus = 0x7f080a1e;

			// aapt resource value: 0x7f080a1f
			public static final int DIMEN_89PX = 0x7f080a1f;

			// aapt resource value: 0x7f080a20
			public static final int DIMEN_89PX_minus = 0x7f080a20;

			// aapt resource value: 0x7f080a21
			public static final int DIMEN_8PX = 0x7f080a21;

			// aapt resource value: 0x7f080a22
			public static final int DIMEN_8PX_minus = 0x7f080a22;

			// aapt resource value: 0x7f080a23
			public static final int DIMEN_900PX = 0x7f080a23;

			// aapt resource value: 0x7f080a24
			public static final int DIMEN_900PX_minus = 0x7f080a24;

			// aapt resource value: 0x7f080a25
			public static final int DIMEN_901PX = 0x7f080a25;

			// aapt resource value: 0x7f080a26
			public static final int DIMEN_901PX_minus = 0x7f080a26;

			// aapt resource value: 0x7f080a27
			public static final int DIMEN_902PX = 0x7f080a27;

			// aapt resource value: 0x7f080a28
			public static final int DIMEN_902PX_minus = 0x7f080a28;

			// aapt resource value: 0x7f080a29
			public static final int DIMEN_903PX = 0x7f080a29;

			// aapt resource value: 0x7f080a2a
			public static final int DIMEN_903PX_minus = 0x7f080a2a;

			// aapt resource value: 0x7f080a2b
			public static final int DIMEN_904PX = 0x7f080a2b;

			// aapt resource value: 0x7f080a2c
			public static final int DIMEN_904PX_minus = 0x7f080a2c;

			// aapt resource value: 0x7f080a2d
			public static final int DIMEN_905PX = 0x7f080a2d;

			// aapt resource value: 0x7f080a2e
			public static final int DIMEN_905PX_minus = 0x7f080a2e;

			// aapt resource value: 0x7f080a2f
			public static final int DIMEN_906PX = 0x7f080a2f;

			// aapt resource value: 0x7f080a30
			public static final int DIMEN_906PX_minus = 0x7f080a30;

			// aapt resource value: 0x7f080a31
			public static final int DIMEN_907PX = 0x7f080a31;

			// aapt resource value: 0x7f080a32
			public static final int DIMEN_907PX_minus = 0x7f080a32;

			// aapt resource value: 0x7f080a33
			public static final int DIMEN_908PX = 0x7f080a33;

			// aapt resource value: 0x7f080a34
			public static final int DIMEN_908PX_minus = 0x7f080a34;

			// aapt resource value: 0x7f080a35
			public static final int DIMEN_909PX = 0x7f080a35;

			// aapt resource value: 0x7f080a36
			public static final int DIMEN_909PX_minus = 0x7f080a36;

			// aapt resource value: 0x7f080a37
			public static final int DIMEN_90PX = 0x7f080a37;

			// aapt resource value: 0x7f080a38
			public static final int DIMEN_90PX_minus = 0x7f080a38;

			// aapt resource value: 0x7f080a39
			public static final int DIMEN_910PX = 0x7f080a39;

			// aapt resource value: 0x7f080a3a
			public static final int DIMEN_910PX_minus = 0x7f080a3a;

			// aapt resource value: 0x7f080a3b
			public static final int DIMEN_911PX = 0x7f080a3b;

			// aapt resource value: 0x7f080a3c
			public static final int DIMEN_911PX_minus = 0x7f080a3c;

			// aapt resource value: 0x7f080a3d
			public static final int DIMEN_912PX = 0x7f080a3d;

			// aapt resource value: 0x7f080a3e
			public static final int DIMEN_912PX_minus = 0x7f080a3e;

			// aapt resource value: 0x7f080a3f
			public static final int DIMEN_913PX = 0x7f080a3f;

			// aapt resource value: 0x7f080a40
			public static final int DIMEN_913PX_minus = 0x7f080a40;

			// aapt resource value: 0x7f080a41
			public static final int DIMEN_914PX = 0x7f080a41;

			// aapt resource value: 0x7f080a42
			public static final int DIMEN_914PX_minus = 0x7f080a42;

			// aapt resource value: 0x7f080a43
			public static final int DIMEN_915PX = 0x7f080a43;

			// aapt resource value: 0x7f080a44
			public static final int DIMEN_915PX_minus = 0x7f080a44;

			// aapt resource value: 0x7f080a45
			public static final int DIMEN_916PX = 0x7f080a45;

			// aapt resource value: 0x7f080a46
			public static final int DIMEN_916PX_minus = 0x7f080a46;

			// aapt resource value: 0x7f080a47
			public static final int DIMEN_917PX = 0x7f080a47;

			// aapt resource value: 0x7f080a48
			public static final int DIMEN_917PX_minus = 0x7f080a48;

			// aapt resource value: 0x7f080a49
			public static final int DIMEN_918PX = 0x7f080a49;

			// aapt resource value: 0x7f080a4a
			public static final int DIMEN_918PX_minus = 0x7f080a4a;

			// aapt resource value: 0x7f080a4b
			public static final int DIMEN_919PX = 0x7f080a4b;

			// aapt resource value: 0x7f080a4c
			public static final int DIMEN_919PX_minus = 0x7f080a4c;

			// aapt resource value: 0x7f080a4d
			public static final int DIMEN_91PX = 0x7f080a4d;

			// aapt resource value: 0x7f080a4e
			public static final int DIMEN_91PX_minus = 0x7f080a4e;

			// aapt resource value: 0x7f080a4f
			public static final int DIMEN_920PX = 0x7f080a4f;

			// aapt resource value: 0x7f080a50
			public static final int DIMEN_920PX_minus = 0x7f080a50;

			// aapt resource value: 0x7f080a51
			public static final int DIMEN_921PX = 0x7f080a51;

			// aapt resource value: 0x7f080a52
			public static final int DIMEN_921PX_minus = 0x7f080a52;

			// aapt resource value: 0x7f080a53
			public static final int DIMEN_922PX = 0x7f080a53;

			// aapt resource value: 0x7f080a54
			public static final int DIMEN_922PX_minus = 0x7f080a54;

			// aapt resource value: 0x7f080a55
			public static final int DIMEN_923PX = 0x7f080a55;

			// aapt resource value: 0x7f080a56
			public static final int DIMEN_923PX_minus = 0x7f080a56;

			// aapt resource value: 0x7f080a57
			public static final int DIMEN_924PX = 0x7f080a57;

			// aapt resource value: 0x7f080a58
			public static final int DIMEN_924PX_minus = 0x7f080a58;

			// aapt resource value: 0x7f080a59
			public static final int DIMEN_925PX = 0x7f080a59;

			// aapt resource value: 0x7f080a5a
			public static final int DIMEN_925PX_minus = 0x7f080a5a;

			// aapt resource value: 0x7f080a5b
			public static final int DIMEN_926PX = 0x7f080a5b;

			// aapt resource value: 0x7f080a5c
			public static final int DIMEN_926PX_minus = 0x7f080a5c;

			// aapt resource value: 0x7f080a5d
			public static final int DIMEN_927PX = 0x7f080a5d;

			// aapt resource value: 0x7f080a5e
			public static final int DIMEN_927PX_minus = 0x7f080a5e;

			// aapt resource value: 0x7f080a5f
			public static final int DIMEN_928PX = 0x7f080a5f;

			// aapt resource value: 0x7f080a60
			public static final int DIMEN_928PX_minus = 0x7f080a60;

			// aapt resource value: 0x7f080a61
			public static final int DIMEN_929PX = 0x7f080a61;

			// aapt resource value: 0x7f080a62
			public static final int DIMEN_929PX_minus = 0x7f080a62;

			// aapt resource value: 0x7f080a63
			public static final int DIMEN_92PX = 0x7f080a63;

			// aapt resource value: 0x7f080a64
			public static final int DIMEN_92PX_minus = 0x7f080a64;

			// aapt resource value: 0x7f080a65
			public static final int DIMEN_930PX = 0x7f080a65;

			// aapt resource value: 0x7f080a66
			public static final int DIMEN_930PX_minus = 0x7f080a66;

			// aapt resource value: 0x7f080a67
			public static final int DIMEN_931PX = 0x7f080a67;

			// aapt resource value: 0x7f080a68
			public static final int DIMEN_931PX_minus = 0x7f080a68;

			// aapt resource value: 0x7f080a69
			public static final int DIMEN_932PX = 0x7f080a69;

			// aapt resource value: 0x7f080a6a
			public static final int DIMEN_932PX_minus = 0x7f080a6a;

			// aapt resource value: 0x7f080a6b
			public static final int DIMEN_933PX = 0x7f080a6b;

			// aapt resource value: 0x7f080a6c
			public static final int DIMEN_933PX_minus = 0x7f080a6c;

			// aapt resource value: 0x7f080a6d
			public static final int DIMEN_934PX = 0x7f080a6d;

			// aapt resource value: 0x7f080a6e
			public static final int DIMEN_934PX_minus = 0x7f080a6e;

			// aapt resource value: 0x7f080a6f
			public static final int DIMEN_935PX = 0x7f080a6f;

			// aapt resource value: 0x7f080a70
			public static final int DIMEN_935PX_minus = 0x7f080a70;

			// aapt resource value: 0x7f080a71
			public static final int DIMEN_936PX = 0x7f080a71;

			// aapt resource value: 0x7f080a72
			public static final int DIMEN_936PX_minus = 0x7f080a72;

			// aapt resource value: 0x7f080a73
			public static final int DIMEN_937PX = 0x7f080a73;

			// aapt resource value: 0x7f080a74
			public static final int DIMEN_937PX_minus = 0x7f080a74;

			// aapt resource value: 0x7f080a75
			public static final int DIMEN_938PX = 0x7f080a75;

			// aapt resource value: 0x7f080a76
			public static final int DIMEN_938PX_minus = 0x7f080a76;

			// aapt resource value: 0x7f080a77
			public static final int DIMEN_939PX = 0x7f080a77;

			// aapt resource value: 0x7f080a78
			public static final int DIMEN_939PX_minus = 0x7f080a78;

			// aapt resource value: 0x7f080a79
			public static final int DIMEN_93PX = 0x7f080a79;

			// aapt resource value: 0x7f080a7a
			public static final int DIMEN_93PX_minus = 0x7f080a7a;

			// aapt resource value: 0x7f080a7b
			public static final int DIMEN_940PX = 0x7f080a7b;

			// aapt resource value: 0x7f080a7c
			public static final int DIMEN_940PX_minus = 0x7f080a7c;

			// aapt resource value: 0x7f080a7d
			public static final int DIMEN_941PX = 0x7f080a7d;

			// aapt resource value: 0x7f080a7e
			public static final int DIMEN_941PX_minus = 0x7f080a7e;

			// aapt resource value: 0x7f080a7f
			public static final int DIMEN_942PX = 0x7f080a7f;

			// aapt resource value: 0x7f080a80
			public static final int DIMEN_942PX_minus = 0x7f080a80;

			// aapt resource value: 0x7f080a81
			public static final int DIMEN_943PX = 0x7f080a81;

			// aapt resource value: 0x7f080a82
			public static final int DIMEN_943PX_minus = 0x7f080a82;

			// aapt resource value: 0x7f080a83
			public static final int DIMEN_944PX = 0x7f080a83;

			// aapt resource value: 0x7f080a84
			public static final int DIMEN_944PX_minus = 0x7f080a84;

			// aapt resource value: 0x7f080a85
			public static final int DIMEN_945PX = 0x7f080a85;

			// aapt resource value: 0x7f080a86
			public static final int DIMEN_945PX_minus = 0x7f080a86;

			// aapt resource value: 0x7f080a87
			public static final int DIMEN_946PX = 0x7f080a87;

			// aapt resource value: 0x7f080a88
			public static final int DIMEN_946PX_minus = 0x7f080a88;

			// aapt resource value: 0x7f080a89
			public static final int DIMEN_947PX = 0x7f080a89;

			// aapt resource value: 0x7f080a8a
			public static final int DIMEN_947PX_minus = 0x7f080a8a;

			// aapt resource value: 0x7f080a8b
			public static final int DIMEN_948PX = 0x7f080a8b;

			// aapt resource value: 0x7f080a8c
			public static final int DIMEN_948PX_minus = 0x7f080a8c;

			// aapt resource value: 0x7f080a8d
			public static final int DIMEN_949PX = 0x7f080a8d;

			// aapt resource value: 0x7f080a8e
			public static final int DIMEN_949PX_minus = 0x7f080a8e;

			// aapt resource value: 0x7f080a8f
			public static final int DIMEN_94PX = 0x7f080a8f;

			// aapt resource value: 0x7f080a90
			public static final int DIMEN_94PX_minus = 0x7f080a90;

			// aapt resource value: 0x7f080a91
			public static final int DIMEN_950PX = 0x7f080a91;

			// aapt resource value: 0x7f080a92
			public static final int DIMEN_950PX_minus = 0x7f080a92;

			// aapt resource value: 0x7f080a93
			public static final int DIMEN_951PX = 0x7f080a93;

			// aapt resource value: 0x7f080a94
			public static final int DIMEN_951PX_minus = 0x7f080a94;

			// aapt resource value: 0x7f080a95
			public static final int DIMEN_952PX = 0x7f080a95;

			// aapt resource value: 0x7f080a96
			public static final int DIMEN_952PX_minus = 0x7f080a96;

			// aapt resource value: 0x7f080a97
			public static final int DIMEN_953PX = 0x7f080a97;

			// aapt resource value: 0x7f080a98
			public static final int DIMEN_953PX_minus = 0x7f080a98;

			// aapt resource value: 0x7f080a99
			public static final int DIMEN_954PX = 0x7f080a99;

			// aapt resource value: 0x7f080a9a
			public static final int DIMEN_954PX_minus = 0x7f080a9a;

			// aapt resource value: 0x7f080a9b
			public static final int DIMEN_955PX = 0x7f080a9b;

			// aapt resource value: 0x7f080a9c
			public static final int DIMEN_955PX_minus = 0x7f080a9c;

			// aapt resource value: 0x7f080a9d
			public static final int DIMEN_956PX = 0x7f080a9d;

			// aapt resource value: 0x7f080a9e
			public static final int DIMEN_956PX_minus = 0x7f080a9e;

			// aapt resource value: 0x7f080a9f
			public static final int DIMEN_957PX = 0x7f080a9f;

			// aapt resource value: 0x7f080aa0
			public static final int DIMEN_957PX_minus = 0x7f080aa0;

			// aapt resource value: 0x7f080aa1
			public static final int DIMEN_958PX = 0x7f080aa1;

			// aapt resource value: 0x7f080aa2
			public static final int DIMEN_958PX_minus = 0x7f080aa2;

			// aapt resource value: 0x7f080aa3
			public static final int DIMEN_959PX = 0x7f080aa3;

			// aapt resource value: 0x7f080aa4
			public static final int DIMEN_959PX_minus = 0x7f080aa4;

			// aapt resource value: 0x7f080aa5
			public static final int DIMEN_95PX = 0x7f080aa5;

			// aapt resource value: 0x7f080aa6
			public static final int DIMEN_95PX_minus = 0x7f080aa6;

			// aapt resource value: 0x7f080aa7
			public static final int DIMEN_960PX = 0x7f080aa7;

			// aapt resource value: 0x7f080aa8
			public static final int DIMEN_960PX_minus = 0x7f080aa8;

			// aapt resource value: 0x7f080aa9
			public static final int DIMEN_961PX = 0x7f080aa9;

			// aapt resource value: 0x7f080aaa
			public static final int DIMEN_961PX_minus = 0x7f080aaa;

			// aapt resource value: 0x7f080aab
			public static final int DIMEN_962PX = 0x7f080aab;

			// aapt resource value: 0x7f080aac
			public static final int DIMEN_962PX_minus = 0x7f080aac;

			// aapt resource value: 0x7f080aad
			public static final int DIMEN_963PX = 0x7f080aad;

			// aapt resource value: 0x7f080aae
			public static final int DIMEN_963PX_minus = 0x7f080aae;

			// aapt resource value: 0x7f080aaf
			public static final int DIMEN_964PX = 0x7f080aaf;

			// aapt resource value: 0x7f080ab0
			public static final int DIMEN_964PX_minus = 0x7f080ab0;

			// aapt resource value: 0x7f080ab1
			public static final int DIMEN_965PX = 0x7f080ab1;

			// aapt resource value: 0x7f080ab2
			public static final int DIMEN_965PX_minus = 0x7f080ab2;

			// aapt resource value: 0x7f080ab3
			public static final int DIMEN_966PX = 0x7f080ab3;

			// aapt resource value: 0x7f080ab4
			public static final int DIMEN_966PX_minus = 0x7f080ab4;

			// aapt resource value: 0x7f080ab5
			public static final int DIMEN_967PX = 0x7f080ab5;

			// aapt resource value: 0x7f080ab6
			public static final int DIMEN_967PX_minus = 0x7f080ab6;

			// aapt resource value: 0x7f080ab7
			public static final int DIMEN_968PX = 0x7f080ab7;

			// aapt resource value: 0x7f080ab8
			public static final int DIMEN_968PX_minus = 0x7f080ab8;

			// aapt resource value: 0x7f080ab9
			public static final int DIMEN_969PX = 0x7f080ab9;

			// aapt resource value: 0x7f080aba
			public static final int DIMEN_969PX_minus = 0x7f080aba;

			// aapt resource value: 0x7f080abb
			public static final int DIMEN_96PX = 0x7f080abb;

			// aapt resource value: 0x7f080abc
			public static final int DIMEN_96PX_minus = 0x7f080abc;

			// aapt resource value: 0x7f080abd
			public static final int DIMEN_970PX = 0x7f080abd;

			// aapt resource value: 0x7f080abe
			public static final int DIMEN_970PX_minus = 0x7f080abe;

			// aapt resource value: 0x7f080abf
			public static final int DIMEN_971PX = 0x7f080abf;

			// aapt resource value: 0x7f080ac0
			public static final int DIMEN_971PX_minus = 0x7f080ac0;

			// aapt resource value: 0x7f080ac1
			public static final int DIMEN_972PX = 0x7f080ac1;

			// aapt resource value: 0x7f080ac2
			public static final int DIMEN_972PX_minus = 0x7f080ac2;

			// aapt resource value: 0x7f080ac3
			public static final int DIMEN_973PX = 0x7f080ac3;

			// aapt resource value: 0x7f080ac4
			public static final int DIMEN_973PX_minus = 0x7f080ac4;

			// aapt resource value: 0x7f080ac5
			public static final int DIMEN_974PX = 0x7f080ac5;

			// aapt resource value: 0x7f080ac6
			public static final int DIMEN_974PX_minus = 0x7f080ac6;

			// aapt resource value: 0x7f080ac7
			public static final int DIMEN_975PX = 0x7f080ac7;

			// aapt resource value: 0x7f080ac8
			public static final int DIMEN_975PX_minus = 0x7f080ac8;

			// aapt resource value: 0x7f080ac9
			public static final int DIMEN_976PX = 0x7f080ac9;

			// aapt resource value: 0x7f080aca
			public static final int DIMEN_976PX_minus = 0x7f080aca;

			// aapt resource value: 0x7f080acb
			public static final int DIMEN_977PX = 0x7f080acb;

			// aapt resource value: 0x7f080acc
			public static final int DIMEN_977PX_minus = 0x7f080acc;

			// aapt resource value: 0x7f080acd
			public static final int DIMEN_978PX = 0x7f080acd;

			// aapt resource value: 0x7f080ace
			public static final int DIMEN_978PX_minus = 0x7f080ace;

			// aapt resource value: 0x7f080acf
			public static final int DIMEN_979PX = 0x7f080acf;

			// aapt resource value: 0x7f080ad0
			public static final int DIMEN_979PX_minus = 0x7f080ad0;

			// aapt resource value: 0x7f080ad1
			public static final int DIMEN_97PX = 0x7f080ad1;

			// aapt resource value: 0x7f080ad2
			public static final int DIMEN_97PX_minus = 0x7f080ad2;

			// aapt resource value: 0x7f080ad3
			public static final int DIMEN_980PX = 0x7f080ad3;

			// aapt resource value: 0x7f080ad4
			public static final int DIMEN_980PX_minus = 0x7f080ad4;

			// aapt resource value: 0x7f080ad5
			public static final int DIMEN_981PX = 0x7f080ad5;

			// aapt resource value: 0x7f080ad6
			public static final int DIMEN_981PX_minus = 0x7f080ad6;

			// aapt resource value: 0x7f080ad7
			public static final int DIMEN_982PX = 0x7f080ad7;

			// aapt resource value: 0x7f080ad8
			public static final int DIMEN_982PX_minus = 0x7f080ad8;

			// aapt resource value: 0x7f080ad9
			public static final int DIMEN_983PX = 0x7f080ad9;

			// aapt resource value: 0x7f080ada
			public static final int DIMEN_983PX_minus = 0x7f080ada;

			// aapt resource value: 0x7f080adb
			public static final int DIMEN_984PX = 0x7f080adb;

			// aapt resource value: 0x7f080adc
			public static final int DIMEN_984PX_minus = 0x7f080adc;

			// aapt resource value: 0x7f080add
			public static final int DIMEN_985PX = 0x7f080add;

			// aapt resource value: 0x7f080ade
			public static final int DIMEN_985PX_minus = 0x7f080ade;

			// aapt resource value: 0x7f080adf
			public static final int DIMEN_986PX = 0x7f080adf;

			// aapt resource value: 0x7f080ae0
			public static final int DIMEN_986PX_minus = 0x7f080ae0;

			// aapt resource value: 0x7f080ae1
			public static final int DIMEN_987PX = 0x7f080ae1;

			// aapt resource value: 0x7f080ae2
			public static final int DIMEN_987PX_minus = 0x7f080ae2;

			// aapt resource value: 0x7f080ae3
			public static final int DIMEN_988PX = 0x7f080ae3;

			// aapt resource value: 0x7f080ae4
			public static final int DIMEN_988PX_minus = 0x7f080ae4;

			// aapt resource value: 0x7f080ae5
			public static final int DIMEN_989PX = 0x7f080ae5;

			// aapt resource value: 0x7f080ae6
			public static final int DIMEN_989PX_minus = 0x7f080ae6;

			// aapt resource value: 0x7f080ae7
			public static final int DIMEN_98PX = 0x7f080ae7;

			// aapt resource value: 0x7f080ae8
			public static final int DIMEN_98PX_minus = 0x7f080ae8;

			// aapt resource value: 0x7f080ae9
			public static final int DIMEN_990PX = 0x7f080ae9;

			// aapt resource value: 0x7f080aea
			public static final int DIMEN_990PX_minus = 0x7f080aea;

			// aapt resource value: 0x7f080aeb
			public static final int DIMEN_991PX = 0x7f080aeb;

			// aapt resource value: 0x7f080aec
			public static final int DIMEN_991PX_minus = 0x7f080aec;

			// aapt resource value: 0x7f080aed
			public static final int DIMEN_992PX = 0x7f080aed;

			// aapt resource value: 0x7f080aee
			public static final int DIMEN_992PX_minus = 0x7f080aee;

			// aapt resource value: 0x7f080aef
			public static final int DIMEN_993PX = 0x7f080aef;

			// aapt resource value: 0x7f080af0
			public static final int DIMEN_993PX_minus = 0x7f080af0;

			// aapt resource value: 0x7f080af1
			public static final int DIMEN_994PX = 0x7f080af1;

			// aapt resource value: 0x7f080af2
			public static final int DIMEN_994PX_minus = 0x7f080af2;

			// aapt resource value: 0x7f080af3
			public static final int DIMEN_995PX = 0x7f080af3;

			// aapt resource value: 0x7f080af4
			public static final int DIMEN_995PX_minus = 0x7f080af4;

			// aapt resource value: 0x7f080af5
			public static final int DIMEN_996PX = 0x7f080af5;

			// aapt resource value: 0x7f080af6
			public static final int DIMEN_996PX_minus = 0x7f080af6;

			// aapt resource value: 0x7f080af7
			public static final int DIMEN_997PX = 0x7f080af7;

			// aapt resource value: 0x7f080af8
			public static final int DIMEN_997PX_minus = 0x7f080af8;

			// aapt resource value: 0x7f080af9
			public static final int DIMEN_998PX = 0x7f080af9;

			// aapt resource value: 0x7f080afa
			public static final int DIMEN_998PX_minus = 0x7f080afa;

			// aapt resource value: 0x7f080afb
			public static final int DIMEN_999PX = 0x7f080afb;

			// aapt resource value: 0x7f080afc
			public static final int DIMEN_999PX_minus = 0x7f080afc;

			// aapt resource value: 0x7f080afd
			public static final int DIMEN_99PX = 0x7f080afd;

			// aapt resource value: 0x7f080afe
			public static final int DIMEN_99PX_minus = 0x7f080afe;

			// aapt resource value: 0x7f080aff
			public static final int DIMEN_9PX = 0x7f080aff;

			// aapt resource value: 0x7f080b00
			public static final int DIMEN_9PX_minus = 0x7f080b00;

		// aapt resource value: 0x7f08000d
		public static final int abc_action_bar_content_inset_material = 0x7f08000d;

		// aapt resource value: 0x7f080001
		public static final int abc_action_bar_default_height_material = 0x7f080001;

		// aapt resource value: 0x7f08000e
		public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;

		// aapt resource value: 0x7f08000f
		public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;

		// aapt resource value: 0x7f080b06
		public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080b06;

		// aapt resource value: 0x7f080b07
		public static final int abc_action_bar_overflow_padding_end_material = 0x7f080b07;

		// aapt resource value: 0x7f080b08
		public static final int abc_action_bar_overflow_padding_start_material = 0x7f080b08;

		// aapt resource value: 0x7f080002
		public static final int abc_action_bar_progress_bar_size = 0x7f080002;

		// aapt resource value: 0x7f080b09
		public static final int abc_action_bar_stacked_max_height = 0x7f080b09;

		// aapt resource value: 0x7f080b0a
		public static final int abc_action_bar_stacked_tab_max_width = 0x7f080b0a;

		// aapt resource value: 0x7f080b0b
		public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080b0b;

		// aapt resource value: 0x7f080b0c
		public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080b0c;

		// aapt resource value: 0x7f080b0d
		public static final int abc_action_button_min_height_material = 0x7f080b0d;

		// aapt resource value: 0x7f080b0e
		public static final int abc_action_button_min_width_material = 0x7f080b0e;

		// aapt resource value: 0x7f080b0f
		public static final int abc_action_button_min_width_overflow_material = 0x7f080b0f;

		// aapt resource value: 0x7f080000
		public static final int abc_alert_dialog_button_bar_height = 0x7f080000;

		// aapt resource value: 0x7f080b10
		public static final int abc_button_inset_horizontal_material = 0x7f080b10;

		// aapt resource value: 0x7f080b11
		public static final int abc_button_inset_vertical_material = 0x7f080b11;

		// aapt resource value: 0x7f080b12
		public static final int abc_button_padding_horizontal_material = 0x7f080b12;

		// aapt resource value: 0x7f080b13
		public static final int abc_button_padding_vertical_material = 0x7f080b13;

		// aapt resource value: 0x7f080005
		public static final int abc_config_prefDialogWidth = 0x7f080005;

		// aapt resource value: 0x7f080b14
		public static final int abc_control_corner_material = 0x7f080b14;

		// aapt resource value: 0x7f080b15
		public static final int abc_control_inset_material = 0x7f080b15;

		// aapt resource value: 0x7f080b16
		public static final int abc_control_padding_material = 0x7f080b16;

		// aapt resource value: 0x7f080006
		public static final int abc_dialog_fixed_height_major = 0x7f080006;

		// aapt resource value: 0x7f080007
		public static final int abc_dialog_fixed_height_minor = 0x7f080007;

		// aapt resource value: 0x7f080008
		public static final int abc_dialog_fixed_width_major = 0x7f080008;

		// aapt resource value: 0x7f080009
		public static final int abc_dialog_fixed_width_minor = 0x7f080009;

		// aapt resource value: 0x7f080b17
		public static final int abc_dialog_list_padding_vertical_material = 0x7f080b17;

		// aapt resource value: 0x7f08000a
		public static final int abc_dialog_min_width_major = 0x7f08000a;

		// aapt resource value: 0x7f08000b
		public static final int abc_dialog_min_width_minor = 0x7f08000b;

		// aapt resource value: 0x7f080b18
		public static final int abc_dialog_padding_material = 0x7f080b18;

		// aapt resource value: 0x7f080b19
		public static final int abc_dialog_padding_top_material = 0x7f080b19;

		// aapt resource value: 0x7f080b1a
		public static final int abc_disabled_alpha_material_dark = 0x7f080b1a;

		// aapt resource value: 0x7f080b1b
		public static final int abc_disabled_alpha_material_light = 0x7f080b1b;

		// aapt resource value: 0x7f080b1c
		public static final int abc_dropdownitem_icon_width = 0x7f080b1c;

		// aapt resource value: 0x7f080b1d
		public static final int abc_dropdownitem_text_padding_left = 0x7f080b1d;

		// aapt resource value: 0x7f080b1e
		public static final int abc_dropdownitem_text_padding_right = 0x7f080b1e;

		// aapt resource value: 0x7f080b1f
		public static final int abc_edit_text_inset_bottom_material = 0x7f080b1f;

		// aapt resource value: 0x7f080b20
		public static final int abc_edit_text_inset_horizontal_material = 0x7f080b20;

		// aapt resource value: 0x7f080b21
		public static final int abc_edit_text_inset_top_material = 0x7f080b21;

		// aapt resource value: 0x7f080b22
		public static final int abc_floating_window_z = 0x7f080b22;

		// aapt resource value: 0x7f080b23
		public static final int abc_list_item_padding_horizontal_material = 0x7f080b23;

		// aapt resource value: 0x7f080b24
		public static final int abc_panel_menu_list_width = 0x7f080b24;

		// aapt resource value: 0x7f080b25
		public static final int abc_search_view_preferred_width = 0x7f080b25;

		// aapt resource value: 0x7f08000c
		public static final int abc_search_view_text_min_width = 0x7f08000c;

		// aapt resource value: 0x7f080b26
		public static final int abc_seekbar_track_background_height_material = 0x7f080b26;

		// aapt resource value: 0x7f080b27
		public static final int abc_seekbar_track_progress_height_material = 0x7f080b27;

		// aapt resource value: 0x7f080b28
		public static final int abc_select_dialog_padding_start_material = 0x7f080b28;

		// aapt resource value: 0x7f080010
		public static final int abc_switch_padding = 0x7f080010;

		// aapt resource value: 0x7f080b29
		public static final int abc_text_size_body_1_material = 0x7f080b29;

		// aapt resource value: 0x7f080b2a
		public static final int abc_text_size_body_2_material = 0x7f080b2a;

		// aapt resource value: 0x7f080b2b
		public static final int abc_text_size_button_material = 0x7f080b2b;

		// aapt resource value: 0x7f080b2c
		public static final int abc_text_size_caption_material = 0x7f080b2c;

		// aapt resource value: 0x7f080b2d
		public static final int abc_text_size_display_1_material = 0x7f080b2d;

		// aapt resource value: 0x7f080b2e
		public static final int abc_text_size_display_2_material = 0x7f080b2e;

		// aapt resource value: 0x7f080b2f
		public static final int abc_text_size_display_3_material = 0x7f080b2f;

		// aapt resource value: 0x7f080b30
		public static final int abc_text_size_display_4_material = 0x7f080b30;

		// aapt resource value: 0x7f080b31
		public static final int abc_text_size_headline_material = 0x7f080b31;

		// aapt resource value: 0x7f080b32
		public static final int abc_text_size_large_material = 0x7f080b32;

		// aapt resource value: 0x7f080b33
		public static final int abc_text_size_medium_material = 0x7f080b33;

		// aapt resource value: 0x7f080b34
		public static final int abc_text_size_menu_material = 0x7f080b34;

		// aapt resource value: 0x7f080b35
		public static final int abc_text_size_small_material = 0x7f080b35;

		// aapt resource value: 0x7f080b36
		public static final int abc_text_size_subhead_material = 0x7f080b36;

		// aapt resource value: 0x7f080003
		public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;

		// aapt resource value: 0x7f080b37
		public static final int abc_text_size_title_material = 0x7f080b37;

		// aapt resource value: 0x7f080004
		public static final int abc_text_size_title_material_toolbar = 0x7f080004;

		// aapt resource value: 0x7f080b38
		public static final int disabled_alpha_material_dark = 0x7f080b38;

		// aapt resource value: 0x7f080b39
		public static final int disabled_alpha_material_light = 0x7f080b39;

		// aapt resource value: 0x7f080b3a
		public static final int highlight_alpha_material_colored = 0x7f080b3a;

		// aapt resource value: 0x7f080b3b
		public static final int highlight_alpha_material_dark = 0x7f080b3b;

		// aapt resource value: 0x7f080b3c
		public static final int highlight_alpha_material_light = 0x7f080b3c;

		// aapt resource value: 0x7f080b03
		public static final int indicator_corner_radius = 0x7f080b03;

		// aapt resource value: 0x7f080b04
		public static final int indicator_internal_padding = 0x7f080b04;

		// aapt resource value: 0x7f080b05
		public static final int indicator_right_padding = 0x7f080b05;

		// aapt resource value: 0x7f080b3d
		public static final int notification_large_icon_height = 0x7f080b3d;

		// aapt resource value: 0x7f080b3e
		public static final int notification_large_icon_width = 0x7f080b3e;

		// aapt resource value: 0x7f080b3f
		public static final int notification_subtext_size = 0x7f080b3f;
}
