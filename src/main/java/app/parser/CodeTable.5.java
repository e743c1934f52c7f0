package app.parser;

import app.base.ParserTables;

/**
 * Holds one precomputed short table, filled by initTable2, and the helper that reverses the keyed
 * XOR used for the class's strings.
 */
public class CodeTable extends ParserTables {
/**
 * A compile-time constant, so classes compiled against it copy 312 into their own code. After a
 * change, those classes must be recompiled to see the new value.
 */
public static final int CAPACITY = 312;
	
	/**
	 * A public, non-final, static array: any code can reassign the field or write into its
	 * elements, and every reader shares the same array. Its length is 1635 once filled, unrelated
	 * to CAPACITY.
	 */
	public static short[] initialStackTable;
	
	/**
	 * Builds the whole table in a local array and publishes it only at the end. Repeated calls
	 * rebuild identical contents.
	 */
	private static void initTable2() {
		// Valid indexes run from 0 to 1634. A store at 1635 or above throws
		// ArrayIndexOutOfBoundsException while the table is being built, and the field is then
		// left unassigned.
		short[] table = new short[1635];
		// Entries are written ten per row up to index 999 and nine per row after that, which helps
		// when locating a given index. Values range from -615 to 1034, well inside the short range
		// of -32768 to 32767. Negative values are deliberate entries, so readers must not treat
		// the array as unsigned.
		table[0] = 20; table[1] = 163; table[2] = 262; table[3] = 92; table[4] = 60; table[5] = 330; table[6] = 221; table[7] = 309; table[8] = 189; table[9] = 196;
		table[10] = 391; table[11] = 238; table[12] = 506; table[13] = 394; table[14] = 449; table[15] = 380; table[16] = 9; table[17] = 306; table[18] = 187; table[19] = 188;
		table[20] = 108; table[21] = 739; table[22] = 122; table[23] = 349; table[24] = 52; table[25] = 193; table[26] = 9; table[27] = 9; table[28] = 454; table[29] = 190;
		table[30] = 680; table[31] = 681; table[32] = 606; table[33] = 402; table[34] = -119; table[35] = 881; table[36] = 353; table[37] = 191; table[38] = 256; table[39] = 369;
		table[40] = 64; table[41] = 272; table[42] = 917; table[43] = 84; table[44] = 204; table[45] = 98; table[46] = 2; table[47] = 57; table[48] = 61; table[49] = 192;
		table[50] = 409; table[51] = 410; table[52] = 871; table[53] = 543; table[54] = 92; table[55] = 519; table[56] = 332; table[57] = 528; table[58] = 102; table[59] = 750;
		table[60] = 104; table[61] = 225; table[62] = 840; table[63] = 693; table[64] = 376; table[65] = 111; table[66] = 568; table[67] = 861; table[68] = 12; table[69] = 114;
		table[70] = 544; table[71] = 383; table[72] = 57; table[73] = 224; table[74] = 245; table[75] = 253; table[76] = 92; table[77] = 223; table[78] = 267; table[79] = 807;
		table[80] = 812; table[81] = 123; table[82] = 535; table[83] = 960; table[84] = 243; table[85] = 244; table[86] = 333; table[87] = 263; table[88] = 235; table[89] = 502;
		table[90] = 2; table[91] = 248; table[92] = 66; table[93] = 402; table[94] = 162; table[95] = 246; table[96] = 165; table[97] = 166; table[98] = 264; table[99] = 515;
		table[100] = 122; table[101] = 286; table[102] = 212; table[103] = 213; table[104] = 862; table[105] = 231; table[106] = 232; table[107] = 3; table[108] = 214; table[109] = 49;
		table[110] = 409; table[111] = 410; table[112] = 92; table[113] = 189; table[114] = 196; table[115] = 247; table[116] = 162; table[117] = 236; table[118] = 265; table[119] = 207;
		table[120] = 916; table[121] = 520; table[122] = 865; table[123] = 187; table[124] = 188; table[125] = 881; table[126] = 202; table[127] = 57; table[128] = 282; table[129] = 256;
		table[130] = 193; table[131] = 569; table[132] = 302; table[133] = 384; table[134] = 190; table[135] = 280; table[136] = 136; table[137] = 370; table[138] = 194; table[139] = 53;
		table[140] = 163; table[141] = 163; table[142] = 191; table[143] = 296; table[144] = 272; table[145] = 334; table[146] = 337; table[147] = 625; table[148] = 285; table[149] = 204;
		table[150] = 292; table[151] = 3; table[152] = 84; table[153] = 460; table[154] = 192; table[155] = 297; table[156] = 3; table[157] = 197; table[158] = 239; table[159] = 123;
		table[160] = 377; table[161] = 55; table[162] = 284; table[163] = 287; table[164] = 840; table[165] = 245; table[166] = 253; table[167] = 911; table[168] = 666; table[169] = 899;
		table[170] = 658; table[171] = 50; table[172] = -484; table[173] = 203; table[174] = 289; table[175] = 243; table[176] = 244; table[177] = 973; table[178] = -484; table[179] = 1005;
		table[180] = 57; table[181] = 267; table[182] = 248; table[183] = 1008; table[184] = 135; table[185] = 259; table[186] = 246; table[187] = 582; table[188] = 274; table[189] = 583;
		table[190] = 263; table[191] = 396; table[192] = 255; table[193] = 92; table[194] = 92; table[195] = 385; table[196] = 886; table[197] = 399; table[198] = 402; table[199] = 1020;
		table[200] = 115; table[201] = 264; table[202] = 435; table[203] = 844; table[204] = 252; table[205] = 502; table[206] = 247; table[207] = 266; table[208] = 51; table[209] = 452;
		table[210] = 749; table[211] = 15; table[212] = 99; table[213] = 456; table[214] = 143; table[215] = 409; table[216] = 410; table[217] = 757; table[218] = 461; table[219] = 927;
		table[220] = 463; table[221] = 265; table[222] = 423; table[223] = 254; table[224] = 207; table[225] = 15; table[226] = 268; table[227] = 16; table[228] = 17; table[229] = 115;
		table[230] = 55; table[231] = 202; table[232] = 115; table[233] = 162; table[234] = 162; table[235] = 735; table[236] = 100; table[237] = 55; table[238] = 691; table[239] = 257;
		table[240] = 230; table[241] = 723; table[242] = 273; table[243] = 194; table[244] = 334; table[245] = 337; table[246] = 382; table[247] = 210; table[248] = 101; table[249] = 699;
		table[250] = 144; table[251] = 145; table[252] = 146; table[253] = 486; table[254] = 15; table[255] = 987; table[256] = 338; table[257] = 41; table[258] = 417; table[259] = 421;
		table[260] = 116; table[261] = 67; table[262] = 197; table[263] = 381; table[264] = 42; table[265] = 43; table[266] = 296; table[267] = 44; table[268] = 415; table[269] = 416;
		table[270] = 374; table[271] = 167; table[272] = -614; table[273] = -614; table[274] = -614; table[275] = 236; table[276] = 259; table[277] = 724; table[278] = 203; table[279] = 418;
		table[280] = 281; table[281] = 103; table[282] = 538; table[283] = 255; table[284] = 236; table[285] = 706; table[286] = 282; table[287] = 15; table[288] = 658; table[289] = 116;
		table[290] = 155; table[291] = 274; table[292] = 116; table[293] = 119; table[294] = 803; table[295] = 252; table[296] = 161; table[297] = 464; table[298] = 125; table[299] = 419;
		table[300] = 423; table[301] = 725; table[302] = 168; table[303] = 156; table[304] = 465; table[305] = 237; table[306] = 567; table[307] = 571; table[308] = 658; table[309] = 573;
		table[310] = 266; table[311] = 117; table[312] = 118; table[313] = 261; table[314] = 254; table[315] = 44; table[316] = 276; table[317] = 172; table[318] = 156; table[319] = 722;
		table[320] = 398; table[321] = 68; table[322] = 446; table[323] = 723; table[324] = 69; table[325] = 70; table[326] = 44; table[327] = 46; table[328] = 168; table[329] = 268;
		table[330] = 257; table[331] = 466; table[332] = 796; table[333] = 144; table[334] = 145; table[335] = 146; table[336] = 417; table[337] = 421; table[338] = 57; table[339] = 115;
		table[340] = 117; table[341] = 118; table[342] = 493; table[343] = 117; table[344] = 118; table[345] = 273; table[346] = 415; table[347] = 416; table[348] = 408; table[349] = 678;
		table[350] = 968; table[351] = 795; table[352] = 210; table[353] = 283; table[354] = 434; table[355] = 338; table[356] = 437; table[357] = 418; table[358] = -614; table[359] = 724;
		table[360] = 697; table[361] = 434; table[362] = 156; table[363] = 437; table[364] = 455; table[365] = 434; table[366] = 447; table[367] = 458; table[368] = -530; table[369] = 428;
		table[370] = 434; table[371] = 46; table[372] = 434; table[373] = 156; table[374] = 284; table[375] = 120; table[376] = 467; table[377] = 419; table[378] = 115; table[379] = 126;
		table[380] = 439; table[381] = -530; table[382] = 127; table[383] = 725; table[384] = 156; table[385] = 482; table[386] = 524; table[387] = 501; table[388] = 420; table[389] = 293;
		table[390] = 509; table[391] = 46; table[392] = 15; table[393] = 867; table[394] = 16; table[395] = 17; table[396] = 72; table[397] = 408; table[398] = 73; table[399] = 116;
		table[400] = 780; table[401] = 782; table[402] = 298; table[403] = 115; table[404] = 261; table[405] = 46; table[406] = 658; table[407] = 422; table[408] = 408; table[409] = 299;
		table[410] = 877; table[411] = 46; table[412] = 679; table[413] = 156; table[414] = 156; table[415] = 1006; table[416] = 46; table[417] = 300; table[418] = 46; table[419] = 276;
		table[420] = 44; table[421] = 46; table[422] = 115; table[423] = 424; table[424] = -21; table[425] = 301; table[426] = 914; table[427] = 1015; table[428] = 1016; table[429] = 105;
		table[430] = 46; table[431] = 530; table[432] = 698; table[433] = 531; table[434] = 307; table[435] = 920; table[436] = 310; table[437] = 588; table[438] = 116; table[439] = 482;
		table[440] = 363; table[441] = 364; table[442] = 440; table[443] = 493; table[444] = 110; table[445] = 1025; table[446] = 113; table[447] = 428; table[448] = 1026; table[449] = 589;
		table[450] = 117; table[451] = 118; table[452] = 302; table[453] = 44; table[454] = 1030; table[455] = -185; table[456] = 383; table[457] = 294; table[458] = 493; table[459] = 434;
		table[460] = 17; table[461] = 434; table[462] = 736; table[463] = 116; table[464] = -22; table[465] = 491; table[466] = 420; table[467] = 63; table[468] = 665; table[469] = 46;
		table[470] = 606; table[471] = 743; table[472] = 46; table[473] = 46; table[474] = 241; table[475] = 242; table[476] = 949; table[477] = 493; table[478] = -532; table[479] = 58;
		table[480] = 779; table[481] = 764; table[482] = 116; table[483] = 590; table[484] = 765; table[485] = 422; table[486] = 596; table[487] = 106; table[488] = 599; table[489] = 117;
		table[490] = 118; table[491] = -532; table[492] = -615; table[493] = -615; table[494] = -615; table[495] = 658; table[496] = 400; table[497] = 430; table[498] = 107; table[499] = 446;
		table[500] = 304; table[501] = 424; table[502] = 226; table[503] = 501; table[504] = 15; table[505] = 491; table[506] = 441; table[507] = 17; table[508] = -501; table[509] = 15;
		table[510] = 492; table[511] = 16; table[512] = 17; table[513] = 408; table[514] = 117; table[515] = 118; table[516] = 542; table[517] = 115; table[518] = 384; table[519] = 46;
		table[520] = 46; table[521] = 46; table[522] = 501; table[523] = 401; table[524] = 607; table[525] = 16; table[526] = 17; table[527] = 777; table[528] = 355; table[529] = 482;
		table[530] = 340; table[531] = 842; table[532] = 686; table[533] = 117; table[534] = 118; table[535] = 781; table[536] = 783; table[537] = 785; table[538] = 940; table[539] = 606;
		table[540] = 150; table[541] = 768; table[542] = 989; table[543] = 447; table[544] = 156; table[545] = 341; table[546] = 39; table[547] = 40; table[548] = 935; table[549] = 491;
		table[550] = 492; table[551] = 44; table[552] = 658; table[553] = 357; table[554] = 401; table[555] = 493; table[556] = 16; table[557] = 17; table[558] = 972; table[559] = 772;
		table[560] = 926; table[561] = 156; table[562] = 351; table[563] = 401; table[564] = 453; table[565] = 16; table[566] = 17; table[567] = 151; table[568] = 240; table[569] = 391;
		table[570] = 359; table[571] = -502; table[572] = 685; table[573] = 437; table[574] = 924; table[575] = 430; table[576] = 360; table[577] = 116; table[578] = -615; table[579] = 953;
		table[580] = 401; table[581] = 485; table[582] = 16; table[583] = 17; table[584] = 437; table[585] = 700; table[586] = 701; table[587] = 361; table[588] = 843; table[589] = 502;
		table[590] = 502; table[591] = 44; table[592] = 47; table[593] = 48; table[594] = 492; table[595] = 493; table[596] = 46; table[597] = 365; table[598] = -63; table[599] = 366;
		table[600] = 721; table[601] = 25; table[602] = 372; table[603] = 15; table[604] = 342; table[605] = 59; table[606] = 17; table[607] = 401; table[608] = 837; table[609] = 16;
		table[610] = 17; table[611] = 115; table[612] = 491; table[613] = 26; table[614] = 434; table[615] = 493; table[616] = 388; table[617] = 482; table[618] = 367; table[619] = 1013;
		table[620] = 740; table[621] = 375; table[622] = 343; table[623] = 434; table[624] = 728; table[625] = 27; table[626] = 363; table[627] = 368; table[628] = 117; table[629] = 118;
		table[630] = 363; table[631] = 373; table[632] = 658; table[633] = 152; table[634] = 153; table[635] = 44; table[636] = 658; table[637] = 390; table[638] = 895; table[639] = 491;
		table[640] = 501; table[641] = 41; table[642] = 115; table[643] = 502; table[644] = 828; table[645] = 832; table[646] = 363; table[647] = 462; table[648] = 42; table[649] = 43;
		table[650] = 211; table[651] = 44; table[652] = 658; table[653] = 845; table[654] = 826; table[655] = 827; table[656] = 407; table[657] = 492; table[658] = 493; table[659] = 391;
		table[660] = 501; table[661] = 363; table[662] = 513; table[663] = 28; table[664] = 221; table[665] = 829; table[666] = 15; table[667] = 41; table[668] = 16; table[669] = 17;
		table[670] = 401; table[671] = 116; table[672] = 16; table[673] = 17; table[674] = 42; table[675] = 43; table[676] = 457; table[677] = 44; table[678] = 378; table[679] = 434;
		table[680] = 392; table[681] = 959; table[682] = 530; table[683] = 481; table[684] = 492; table[685] = 830; table[686] = 393; table[687] = 372; table[688] = 115; table[689] = 434;
		table[690] = 15; table[691] = 601; table[692] = 16; table[693] = 17; table[694] = 44; table[695] = 500; table[696] = 502; table[697] = 401; table[698] = 44; table[699] = 16;
		table[700] = 17; table[701] = 115; table[702] = 116; table[703] = 599; table[704] = 156; table[705] = 979; table[706] = 397; table[707] = 799; table[708] = 800; table[709] = 801;
		table[710] = 837; table[711] = 115; table[712] = 502; table[713] = 493; table[714] = 482; table[715] = 46; table[716] = 407; table[717] = 413; table[718] = 621; table[719] = -186;
		table[720] = 930; table[721] = 436; table[722] = 117; table[723] = 118; table[724] = 432; table[725] = 44; table[726] = 509; table[727] = 167; table[728] = 893; table[729] = 936;
		table[730] = -248; table[731] = -248; table[732] = 451; table[733] = 669; table[734] = 942; table[735] = 223; table[736] = 870; table[737] = 686; table[738] = 486; table[739] = 672;
		table[740] = 510; table[741] = 46; table[742] = 489; table[743] = 675; table[744] = 46; table[745] = 490; table[746] = 828; table[747] = 832; table[748] = 116; table[749] = 522;
		table[750] = 92; table[751] = 511; table[752] = 740; table[753] = 117; table[754] = 118; table[755] = 839; table[756] = 826; table[757] = 827; table[758] = 501; table[759] = 370;
		table[760] = 400; table[761] = 116; table[762] = 46; table[763] = -64; table[764] = 612; table[765] = 46; table[766] = 1011; table[767] = 829; table[768] = 363; table[769] = 626;
		table[770] = 514; table[771] = 116; table[772] = 575; table[773] = 981; table[774] = 831; table[775] = 482; table[776] = 120; table[777] = 872; table[778] = 15; table[779] = 874;
		table[780] = 16; table[781] = 17; table[782] = 931; table[783] = 277; table[784] = 974; table[785] = 278; table[786] = 17; table[787] = 830; table[788] = 824; table[789] = 516;
		table[790] = 84; table[791] = 517; table[792] = 482; table[793] = 833; table[794] = 613; table[795] = 597; table[796] = 614; table[797] = 363; table[798] = 692; table[799] = 117;
		table[800] = 118; table[801] = 615; table[802] = 493; table[803] = 120; table[804] = 491; table[805] = 686; table[806] = 994; table[807] = 995; table[808] = 46; table[809] = 838;
		table[810] = 525; table[811] = 500; table[812] = 117; table[813] = 118; table[814] = 527; table[815] = 163; table[816] = 46; table[817] = 616; table[818] = 401; table[819] = 532;
		table[820] = 16; table[821] = 17; table[822] = 117; table[823] = 118; table[824] = 400; table[825] = 296; table[826] = 744; table[827] = 623; table[828] = -351; table[829] = 621;
		table[830] = 645; table[831] = 533; table[832] = 534; table[833] = 752; table[834] = 753; table[835] = 43; table[836] = 621; table[837] = 46; table[838] = 46; table[839] = 909;
		table[840] = 92; table[841] = 537; table[842] = 493; table[843] = 493; table[844] = 41; table[845] = 872; table[846] = 572; table[847] = 501; table[848] = 540; table[849] = 492;
		table[850] = -351; table[851] = 42; table[852] = 43; table[853] = 15; table[854] = 44; table[855] = 16; table[856] = 17; table[857] = 839; table[858] = 576; table[859] = 493;
		table[860] = -351; table[861] = 956; table[862] = 401; table[863] = 580; table[864] = 16; table[865] = 17; table[866] = -351; table[867] = 581; table[868] = 92; table[869] = 530;
		table[870] = 587; table[871] = 121; table[872] = 434; table[873] = 770; table[874] = 586; table[875] = 932; table[876] = 831; table[877] = -351; table[878] = 42; table[879] = 43;
		table[880] = 84; table[881] = 44; table[882] = 15; table[883] = 430; table[884] = 16; table[885] = 17; table[886] = 592; table[887] = 501; table[888] = 501; table[889] = 593;
		table[890] = 44; table[891] = 385; table[892] = 92; table[893] = -351; table[894] = 602; table[895] = 833; table[896] = 493; table[897] = 603; table[898] = 605; table[899] = 929;
		table[900] = 163; table[901] = 492; table[902] = 604; table[903] = 46; table[904] = 501; table[905] = 3; table[906] = 46; table[907] = 610; table[908] = 162; table[909] = 67;
		table[910] = 618; table[911] = 838; table[912] = 41; table[913] = 621; table[914] = 15; table[915] = -453; table[916] = 16; table[917] = 17; table[918] = 624; table[919] = 42;
		table[920] = 43; table[921] = -351; table[922] = 44; table[923] = 808; table[924] = 664; table[925] = 673; table[926] = 811; table[927] = 67; table[928] = 114; table[929] = 671;
		table[930] = 676; table[931] = -351; table[932] = 84; table[933] = 677; table[934] = -351; table[935] = 682; table[936] = 823; table[937] = 41; table[938] = 695; table[939] = 493;
		table[940] = 482; table[941] = 501; table[942] = 44; table[943] = 493; table[944] = 42; table[945] = 43; table[946] = 703; table[947] = 44; table[948] = 645; table[949] = 493;
		table[950] = 128; table[951] = 129; table[952] = 130; table[953] = 92; table[954] = 67; table[955] = 702; table[956] = -351; table[957] = -351; table[958] = 707; table[959] = 493;
		table[960] = -351; table[961] = 742; table[962] = 729; table[963] = 864; table[964] = 737; table[965] = 493; table[966] = 747; table[967] = 41; table[968] = 645; table[969] = 68;
		table[970] = -351; table[971] = 770; table[972] = 69; table[973] = 70; table[974] = 42; table[975] = 43; table[976] = 71; table[977] = 44; table[978] = 131; table[979] = 132;
		table[980] = 133; table[981] = 755; table[982] = 751; table[983] = 758; table[984] = 501; table[985] = 430; table[986] = 761; table[987] = 68; table[988] = 501; table[989] = 762;
		table[990] = 69; table[991] = 70; table[992] = 46; table[993] = 162; table[994] = 501; table[995] = 763; table[996] = 158; table[997] = 887; table[998] = 767; table[999] = 769;
		table[1000] = 215; table[1001] = 217; table[1002] = 218; table[1003] = 219; table[1004] = 501; table[1005] = 774; table[1006] = 775; table[1007] = 46; table[1008] = 46;
		table[1009] = 793; table[1010] = 501; table[1011] = 227; table[1012] = 228; table[1013] = 67; table[1014] = 68; table[1015] = 811; table[1016] = 798; table[1017] = 69;
		table[1018] = 70; table[1019] = 566; table[1020] = 786; table[1021] = 776; table[1022] = 41; table[1023] = 906; table[1024] = 15; table[1025] = 787; table[1026] = 441;
		table[1027] = 17; table[1028] = 46; table[1029] = 42; table[1030] = 43; table[1031] = 788; table[1032] = 44; table[1033] = 794; table[1034] = 388; table[1035] = 804;
		table[1036] = 805; table[1037] = 819; table[1038] = -330; table[1039] = 821; table[1040] = 15; table[1041] = 41; table[1042] = 16; table[1043] = 17; table[1044] = 72;
		table[1045] = 621; table[1046] = 73; table[1047] = 46; table[1048] = 42; table[1049] = 43; table[1050] = 820; table[1051] = 44; table[1052] = 74; table[1053] = 75;
		table[1054] = 621; table[1055] = 67; table[1056] = -118; table[1057] = 1; table[1058] = 15; table[1059] = 824; table[1060] = 16; table[1061] = 17; table[1062] = 72;
		table[1063] = 846; table[1064] = 73; table[1065] = 811; table[1066] = 848; table[1067] = 849; table[1068] = 44; table[1069] = -111; table[1070] = 74; table[1071] = 75;
		table[1072] = 121; table[1073] = 68; table[1074] = 850; table[1075] = 853; table[1076] = 69; table[1077] = 70; table[1078] = 855; table[1079] = 42; table[1080] = 43;
		table[1081] = -111; table[1082] = 44; table[1083] = 857; table[1084] = 869; table[1085] = 15; table[1086] = 44; table[1087] = 16; table[1088] = 17; table[1089] = 72;
		table[1090] = 858; table[1091] = 73; table[1092] = 876; table[1093] = -111; table[1094] = 948; table[1095] = 621; table[1096] = 811; table[1097] = 74; table[1098] = 75;
		table[1099] = 875; table[1100] = 880; table[1101] = 883; table[1102] = 884; table[1103] = 878; table[1104] = 885; table[1105] = 894; table[1106] = 46; table[1107] = 46;
		table[1108] = 46; table[1109] = 519; table[1110] = 896; table[1111] = 898; table[1112] = 2; table[1113] = 44; table[1114] = 897; table[1115] = 68; table[1116] = 903;
		table[1117] = 627; table[1118] = 69; table[1119] = 70; table[1120] = 966; table[1121] = 904; table[1122] = 709; table[1123] = 809; table[1124] = 519; table[1125] = 907;
		table[1126] = 910; table[1127] = 710; table[1128] = 711; table[1129] = 915; table[1130] = 911; table[1131] = -111; table[1132] = 627; table[1133] = 918; table[1134] = 628;
		table[1135] = 919; table[1136] = 629; table[1137] = 811; table[1138] = 842; table[1139] = 921; table[1140] = 712; table[1141] = 923; table[1142] = 934; table[1143] = 630;
		table[1144] = 15; table[1145] = 713; table[1146] = 16; table[1147] = 17; table[1148] = 72; table[1149] = 628; table[1150] = 73; table[1151] = 629; table[1152] = 714;
		table[1153] = 928; table[1154] = 631; table[1155] = 645; table[1156] = 74; table[1157] = 75; table[1158] = 630; table[1159] = 632; table[1160] = -445; table[1161] = 621;
		table[1162] = 633; table[1163] = 947; table[1164] = 951; table[1165] = 869; table[1166] = 952; table[1167] = 120; table[1168] = 955; table[1169] = 631; table[1170] = 962;
		table[1171] = 967; table[1172] = 44; table[1173] = 3; table[1174] = 632; table[1175] = 969; table[1176] = -445; table[1177] = 633; table[1178] = 970; table[1179] = 46;
		table[1180] = 491; table[1181] = 46; table[1182] = 971; table[1183] = 983; table[1184] = 984; table[1185] = 634; table[1186] = 15; table[1187] = 635; table[1188] = 16;
		table[1189] = 17; table[1190] = 72; table[1191] = 985; table[1192] = 73; table[1193] = 136; table[1194] = 811; table[1195] = 500; table[1196] = 500; table[1197] = 986;
		table[1198] = 74; table[1199] = 75; table[1200] = 634; table[1201] = 120; table[1202] = 635; table[1203] = 988; table[1204] = 991; table[1205] = 993; table[1206] = 996;
		table[1207] = -213; table[1208] = 15; table[1209] = 997; table[1210] = 16; table[1211] = 17; table[1212] = 645; table[1213] = 636; table[1214] = 44; table[1215] = 637;
		table[1216] = 46; table[1217] = 15; table[1218] = 998; table[1219] = 16; table[1220] = 17; table[1221] = 1000; table[1222] = 1001; table[1223] = 1002; table[1224] = 1007;
		table[1225] = 492; table[1226] = 121; table[1227] = 1003; table[1228] = 636; table[1229] = 401; table[1230] = 637; table[1231] = 16; table[1232] = 17; table[1233] = 42;
		table[1234] = 43; table[1235] = 121; table[1236] = 44; table[1237] = 1009; table[1238] = 15; table[1239] = 46; table[1240] = 16; table[1241] = 17; table[1242] = 42;
		table[1243] = 43; table[1244] = 15; table[1245] = 44; table[1246] = 16; table[1247] = 17; table[1248] = 1014; table[1249] = 500; table[1250] = 1017; table[1251] = 15;
		table[1252] = 1018; table[1253] = 16; table[1254] = 17; table[1255] = 137; table[1256] = 138; table[1257] = 44; table[1258] = 1019; table[1259] = 1021; table[1260] = 236;
		table[1261] = 1022; table[1262] = 139; table[1263] = 140; table[1264] = 141; table[1265] = 142; table[1266] = 44; table[1267] = -445; table[1268] = 1023; table[1269] = 121;
		table[1270] = 1024; table[1271] = 143; table[1272] = 44; table[1273] = 1027; table[1274] = 1028; table[1275] = 1029; table[1276] = 42; table[1277] = 43; table[1278] = 1031;
		table[1279] = 44; table[1280] = -445; table[1281] = 173; table[1282] = 1033; table[1283] = 1034; table[1284] = 220; table[1285] = 120; table[1286] = 521; table[1287] = 937;
		table[1288] = 901; table[1289] = 174; table[1290] = 817; table[1291] = 961; table[1292] = 645; table[1293] = 308; table[1294] = 37; table[1295] = 716; table[1296] = 645;
		table[1297] = 395; table[1298] = 176; table[1299] = 598; table[1300] = 38; table[1301] = 818; table[1302] = 500; table[1303] = 668; table[1304] = 694; table[1305] = 773;
		table[1306] = 354; table[1307] = 144; table[1308] = 145; table[1309] = 146; table[1310] = 670; table[1311] = 619; table[1312] = 645; table[1313] = 178; table[1314] = 518;
		table[1315] = -600; table[1316] = 233; table[1317] = 54; table[1318] = 500; table[1319] = 179; table[1320] = 41; table[1321] = 792; table[1322] = 180; table[1323] = 868;
		table[1324] = 173; table[1325] = 980; table[1326] = 512; table[1327] = 42; table[1328] = 43; table[1329] = 305; table[1330] = 44; table[1331] = 873; table[1332] = 174;
		table[1333] = 888; table[1334] = 173; table[1335] = 15; table[1336] = 859; table[1337] = 16; table[1338] = 17; table[1339] = 175; table[1340] = 674; table[1341] = 176;
		table[1342] = 356; table[1343] = 938; table[1344] = 303; table[1345] = 802; table[1346] = 177; table[1347] = 933; table[1348] = 999; table[1349] = 908; table[1350] = 476;
		table[1351] = 176; table[1352] = 181; table[1353] = 41; table[1354] = 112; table[1355] = 182; table[1356] = 178; table[1357] = 311; table[1358] = -600; table[1359] = 173;
		table[1360] = 42; table[1361] = 43; table[1362] = 179; table[1363] = 44; table[1364] = 879; table[1365] = 180; table[1366] = 178; table[1367] = 174; table[1368] = -600;
		table[1369] = 600; table[1370] = 854; table[1371] = 766; table[1372] = 179; table[1373] = 184; table[1374] = 175; table[1375] = 180; table[1376] = 176; table[1377] = 860;
		table[1378] = 185; table[1379] = 229; table[1380] = 526; table[1381] = 177; table[1382] = 950; table[1383] = 891; table[1384] = 946; table[1385] = 186; table[1386] = 990;
		table[1387] = 234; table[1388] = 806; table[1389] = 3; table[1390] = 414; table[1391] = 178; table[1392] = 311; table[1393] = -600; table[1394] = 484; table[1395] = 181;
		table[1396] = 958; table[1397] = 179; table[1398] = 182; table[1399] = 892; table[1400] = 180; table[1401] = 1004; table[1402] = 173; table[1403] = 852; table[1404] = 661;
		table[1405] = 181; table[1406] = 1010; table[1407] = 667; table[1408] = 182; table[1409] = 851; table[1410] = 174; table[1411] = 943; table[1412] = 900;
		// From here on some indexes are skipped, starting with 1413 and 1414. Java zero-fills a
		// new short array, so every skipped index reads as 0. Inserting an assignment at a skipped
		// index changes that entry from 0. Dropping an assignment anywhere silently turns that
		// entry into 0 with no error.
		table[1415] = 183; table[1416] = 184; table[1417] = 175; table[1419] = 176; table[1421] = 185;
		table[1424] = 177; table[1426] = 184; table[1428] = 186; table[1430] = 181; table[1431] = 185;
		table[1432] = 3; table[1433] = 182; table[1434] = 178; table[1435] = 311; table[1437] = 173; table[1438] = 186; table[1440] = 179;
		table[1442] = 3; table[1443] = 180; table[1444] = 68; table[1445] = 174; table[1448] = 70;
		table[1450] = 183; table[1451] = 184; table[1452] = 175; table[1454] = 176; table[1456] = 185;
		table[1459] = 177; table[1463] = 186; table[1464] = 173; table[1467] = 3;
		table[1469] = 178; table[1471] = -600; table[1472] = 174; table[1473] = 181; table[1475] = 179; table[1476] = 182;
		table[1478] = 180; table[1481] = 176;
		table[1486] = 177; table[1493] = 183; table[1494] = 184;
		table[1496] = 178; table[1498] = -600; table[1499] = 185; table[1502] = 179;
		table[1505] = 180; table[1506] = 186; table[1507] = 778; table[1508] = 181; table[1510] = 3; table[1511] = 182; table[1512] = 546;
		table[1515] = 15; table[1517] = 16; table[1518] = 17; table[1519] = 72; table[1521] = 73;
		table[1523] = 547; table[1524] = 548; table[1525] = 549; table[1528] = 183; table[1529] = 184;
		table[1534] = 185; table[1535] = 181; table[1536] = 550; table[1538] = 182;
		table[1540] = 551; table[1541] = 186; table[1542] = 552; table[1543] = 44; table[1545] = 3; table[1546] = 553;
		table[1554] = 554; table[1555] = 183; table[1556] = 184; table[1557] = 15;
		table[1558] = 555; table[1559] = 16; table[1560] = 17; table[1561] = 185;
		table[1568] = 186; table[1572] = 3; table[1573] = -445; table[1574] = 556; table[1575] = 121;
		table[1579] = 557; table[1580] = 137; table[1581] = 138; table[1582] = 42; table[1583] = 43;
		table[1585] = 44; table[1586] = -445; table[1587] = 139; table[1588] = 140; table[1589] = 141; table[1590] = 142;
		table[1599] = 558; table[1605] = 559;
		table[1612] = 560; table[1614] = 561; table[1617] = 562;
		// Index 1634 is the last slot (length 1635 minus 1). Entries 1618 to 1631 before it are
		// left at their zero default.
		table[1632] = 144; table[1633] = 145; table[1634] = 146;
		 
		// The field is assigned only after the last store, so code in the same thread that reads
		// it never sees a partly filled array. Until this line runs, the field is null. Each call
		// allocates a fresh array and replaces the previous reference; holders of the old array
		// keep the old one.
		initialStackTable = table;
	}
	
	
	
	
	// Undoes the five-key repeating XOR applied to the class's strings.
	private static String decode(String val) {
		// toCharArray returns a new array, so the caller's string is left unchanged by the
		// in-place XOR below. A null argument throws NullPointerException here.
		char[] dechars = val.toCharArray();
		// The period must match the switch below, which has cases 0 to 3 plus a default for
		// position 4. Changing this number without changing the cases shifts which key applies to
		// which position, and text stored under the old period no longer comes back unchanged.
		int modlen = 5;
		
		int len = dechars.length;
		// An empty input skips the loop and yields an empty string. Output length always equals
		// input length, because each char is replaced one for one.
		for(int i=0; i<len; i++) {
			// Every branch of the switch overwrites this starting value. It only matters as the
			// default branch's key, which is the same 0x21 again.
			int seed = 0x21;
			// The position is never negative, so i % modlen is always 0 to 4 and the key repeats
			// every five chars. For example, index 7 gives 7 % 5 = 2, which selects 0x14, and
			// index 9 gives 4, which falls to the default branch.
			switch (i%modlen) {
				case 0:
					seed = 0x2b;
					break;
				case 1:
					seed = 0x6b;
					break;
				case 2:
					seed = 0x14;
					break;
				case 3:
					seed = 0x67;
					break;
				default:
					seed = 0x21;
			}
			// The keys are all below 0x80, so only the low seven bits of each char change and any
			// higher bits pass through. The compound assignment narrows the int result back to
			// char. XOR is its own inverse: 0x41 ^ 0x2b = 0x6a and 0x6a ^ 0x2b = 0x41, so running
			// this method twice returns the input, and the same routine turns plain text into the
			// stored form.
			dechars[i] ^= seed;
		}
		
		// Builds the result from the modified copy. Chars whose XOR lands in the surrogate range
		// are kept as they are, with no validation.
		return new String(dechars);
	}
}
