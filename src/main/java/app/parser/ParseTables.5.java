package app.parser;

import app.base.ParserTables;

/**
 * Holds the action table as one flat array of shorts, plus a helper that XORs a string char by
 * char with a key chosen by position.
 */
public class ParseTables extends ParserTables {
  
  /**
   * This is a compile-time constant, so classes that read it copy the value in when they are
   * compiled; changing it means recompiling those classes as well.
   */
  public static final int      FRAME_LIMIT = 311;
  /**
   * The field is public, static and not final. It stays null until initActionTable assigns it, any
   * class can replace it or write into its slots, and every reader shares the same array.
   */
  public static short[]        actionTable;

  // Fills the action table; slots that are not set stay 0.
  private static void initActionTable() {
    
    // The length has to be at least one more than the highest index written below. The last write
    // is to index 2717, so 2718 is the smallest length that fits. A shorter array throws
    // ArrayIndexOutOfBoundsException partway through the fill.
    int arrayLength = 2718;
    // Every value written below is within a few hundred of zero, well inside short's range of
    // -32768 to 32767. A constant outside that range would not compile as a short element without
    // a cast, so larger entries would need a wider element type here and in the field.
    short[] table = new short[arrayLength];
    
    // Indices 0 to 599 are set one after another with no gaps. Values can be negative, and the
    // same value often appears in many slots. Each slot is set independently, so editing one entry
    // leaves the others unchanged.
    table[0] = 13; table[1] = 173; table[2] = 169;
    table[3] = 170; table[4] = 27; table[5] = 283;
    table[6] = 369; table[7] = 296; table[8] = 498;
    table[9] = 512; table[10] = 365; table[11] = 159;
    table[12] = 355; table[13] = 314; table[14] = 509;
    table[15] = 29; table[16] = 54; table[17] = 493;
    table[18] = 473; table[19] = -159; table[20] = 534;
    table[21] = -163; table[22] = 351; table[23] = 88;
    table[24] = 474; table[25] = 470; table[26] = 58;
    table[27] = -188; table[28] = 503; table[29] = 260;
    table[30] = -188; table[31] = 259; table[32] = 276;
    table[33] = 277; table[34] = 256; table[35] = 403;
    table[36] = 54; table[37] = 395; table[38] = 317;
    table[39] = 332; table[40] = 210; table[41] = 123;
    table[42] = 413; table[43] = 588; table[44] = -374;
    table[45] = 312; table[46] = 396; table[47] = 119;
    table[48] = -368; table[49] = 55; table[50] = -188;
    table[51] = 333; table[52] = 334; table[53] = 297;
    table[54] = 298; table[55] = 404; table[56] = 123;
    table[57] = 56; table[58] = 173; table[59] = 169;
    table[60] = 170; table[61] = 352; table[62] = 131;
    table[63] = 161; table[64] = 289; table[65] = 169;
    table[66] = 170; table[67] = 119; table[68] = 159;
    table[69] = 55; table[70] = 528; table[71] = 520;
    table[72] = 209; table[73] = 83; table[74] = 367;
    table[75] = 21; table[76] = 572; table[77] = 56;
    table[78] = 313; table[79] = 83; table[80] = 588;
    table[81] = -368; table[82] = -159; table[83] = 261;
    table[84] = -163; table[85] = 321; table[86] = 83;
    table[87] = -283; table[88] = -283; table[89] = 545;
    table[90] = 502; table[91] = 254; table[92] = 323;
    table[93] = 122; table[94] = 1; table[95] = 324;
    table[96] = 328; table[97] = 329; table[98] = 330;
    table[99] = 331; table[100] = 555; table[101] = 475;
    table[102] = 270; table[103] = 65; table[104] = 83;
    table[105] = 340; table[106] = 158; table[107] = 390;
    table[108] = 122; table[109] = 548; table[110] = 523;
    table[111] = 524; table[112] = 550; table[113] = 68;
    table[114] = 27; table[115] = 124; table[116] = 278;
    table[117] = 16; table[118] = -233; table[119] = 266;
    table[120] = 161; table[121] = 66; table[122] = 279;
    table[123] = 313; table[124] = -187; table[125] = 412;
    table[126] = 285; table[127] = -187; table[128] = 124;
    table[129] = 365; table[130] = 124; table[131] = 222;
    table[132] = -284; table[133] = -284; table[134] = 158;
    table[135] = 122; table[136] = 421; table[137] = 157;
    table[138] = 585; table[139] = 222; table[140] = 157;
    table[141] = 341; table[142] = 342; table[143] = 3;
    table[144] = 222; table[145] = 4; table[146] = 21;
    table[147] = -187; table[148] = 5; table[149] = -368;
    table[150] = 580; table[151] = 581; table[152] = 50;
    table[153] = 366; table[154] = 6; table[155] = 259;
    table[156] = 124; table[157] = 124; table[158] = 93;
    table[159] = 7; table[160] = 540; table[161] = 54;
    table[162] = 486; table[163] = 158; table[164] = 108;
    table[165] = 260; table[166] = 8; table[167] = 259;
    table[168] = 9; table[169] = 158; table[170] = 394;
    table[171] = 93; table[172] = 567; table[173] = 166;
    table[174] = 594; table[175] = 589; table[176] = 10;
    table[177] = 50; table[178] = 549; table[179] = 90;
    table[180] = 343; table[181] = 344; table[182] = -368;
    table[183] = 157; table[184] = 108; table[185] = 124;
    table[186] = 103; table[187] = 11; table[188] = -283;
    table[189] = -283; table[190] = 12; table[191] = 124;
    table[192] = 207; table[193] = 488; table[194] = 55;
    table[195] = 605; table[196] = 107; table[197] = 278;
    table[198] = 54; table[199] = 261; table[200] = 28;
    table[201] = 222; table[202] = 56; table[203] = 279;
    table[204] = 130; table[205] = 521; table[206] = 369;
    table[207] = 325; table[208] = 326; table[209] = 294;
    table[210] = 433; table[211] = 434; table[212] = 435;
    table[213] = 413; table[214] = 500; table[215] = 362;
    table[216] = 592; table[217] = 554; table[218] = 157;
    table[219] = 395; table[220] = 94; table[221] = 53;
    table[222] = 114; table[223] = 279; table[224] = 388;
    table[225] = 58; table[226] = 109; table[227] = 254;
    table[228] = 582; table[229] = 59; table[230] = 166;
    table[231] = 55; table[232] = 116; table[233] = 94;
    table[234] = 413; table[235] = 353; table[236] = 286;
    table[237] = 601; table[238] = 157; table[239] = 56;
    table[240] = -285; table[241] = -285; table[242] = 114;
    table[243] = 3; table[244] = 354; table[245] = 4;
    table[246] = 109; table[247] = 356; table[248] = 5;
    table[249] = 26; table[250] = 428; table[251] = 122;
    table[252] = 116; table[253] = 406; table[254] = 6;
    table[255] = 24; table[256] = 611; table[257] = 415;
    table[258] = 158; table[259] = 7; table[260] = 57;
    table[261] = 158; table[262] = 158; table[263] = 418;
    table[264] = 22; table[265] = 23; table[266] = 8;
    table[267] = 418; table[268] = 9; table[269] = 357;
    table[270] = 158; table[271] = 24; table[272] = 471;
    table[273] = 124; table[274] = 61; table[275] = 62;
    table[276] = 10; table[277] = 60; table[278] = 222;
    table[279] = 222; table[280] = 124; table[281] = 24;
    table[282] = 561; table[283] = 124; table[284] = 124;
    table[285] = 335; table[286] = 336; table[287] = 11;
    table[288] = 126; table[289] = 23; table[290] = 12;
    table[291] = 222; table[292] = 124; table[293] = -370;
    table[294] = 473; table[295] = 24; table[296] = 494;
    table[297] = 322; table[298] = 494; table[299] = 58;
    table[300] = 474; table[301] = 126; table[302] = 327;
    table[303] = 126; table[304] = 496; table[305] = 577;
    table[306] = 496; table[307] = 369; table[308] = 579;
    table[309] = 67; table[310] = 222; table[311] = 442;
    table[312] = 443; table[313] = 444; table[314] = 445;
    table[315] = 122; table[316] = 173; table[317] = 169;
    table[318] = 170; table[319] = 122; table[320] = 537;
    table[321] = 345; table[322] = 346; table[323] = 551;
    table[324] = 222; table[325] = 363; table[326] = 159;
    table[327] = 69; table[328] = 368; table[329] = 126;
    table[330] = 126; table[331] = 337; table[332] = 338;
    table[333] = 339; table[334] = 469; table[335] = 436;
    table[336] = 437; table[337] = 124; table[338] = 71;
    table[339] = 122; table[340] = 70; table[341] = 124;
    table[342] = 72; table[343] = 3; table[344] = 369;
    table[345] = 4; table[346] = 455; table[347] = 457;
    table[348] = 5; table[349] = 65; table[350] = 74;
    table[351] = 222; table[352] = 77; table[353] = 222;
    table[354] = 6; table[355] = 438; table[356] = 439;
    table[357] = 440; table[358] = 126; table[359] = 7;
    table[360] = 446; table[361] = 447; table[362] = 499;
    table[363] = 394; table[364] = 126; table[365] = 80;
    table[366] = 8; table[367] = 66; table[368] = 9;
    table[369] = 85; table[370] = 87; table[371] = 88;
    table[372] = 91; table[373] = 173; table[374] = 169;
    table[375] = 170; table[376] = 10; table[377] = 158;
    table[378] = 161; table[379] = 574; table[380] = 102;
    table[381] = 104; table[382] = 105; table[383] = 159;
    table[384] = 120; table[385] = 127; table[386] = 128;
    table[387] = 121; table[388] = 205; table[389] = 212;
    table[390] = 12; table[391] = 107; table[392] = 217;
    table[393] = 249; table[394] = 266; table[395] = 157;
    table[396] = 562; table[397] = 272; table[398] = 281;
    table[399] = 124; table[400] = 282; table[401] = -127;
    table[402] = 173; table[403] = 169; table[404] = 170;
    table[405] = 222; table[406] = 284; table[407] = 290;
    table[408] = 292; table[409] = 222; table[410] = 291;
    table[411] = 317; table[412] = 159; table[413] = 319;
    table[414] = 122; table[415] = 347; table[416] = 350;
    table[417] = 348; table[418] = 361; table[419] = 349;
    table[420] = 260; table[421] = 507; table[422] = 259;
    table[423] = 313; table[424] = 566; table[425] = 568;
    table[426] = 385; table[427] = 222; table[428] = 358;
    table[429] = 418; table[430] = 359; table[431] = 360;
    table[432] = 173; table[433] = 169; table[434] = 170;
    table[435] = 161; table[436] = 124; table[437] = 384;
    table[438] = 386; table[439] = 541; table[440] = 389;
    table[441] = 390; table[442] = 159; table[443] = 124;
    table[444] = 363; table[445] = 401; table[446] = 126;
    table[447] = 418; table[448] = -128; table[449] = 402;
    table[450] = 324; table[451] = 406; table[452] = 413;
    table[453] = 126; table[454] = 422; table[455] = 459;
    table[456] = 126; table[457] = 126; table[458] = 465;
    table[459] = 222; table[460] = 222; table[461] = 158;
    table[462] = 158; table[463] = 158; table[464] = 161;
    table[465] = 126; table[466] = 426; table[467] = 432;
    table[468] = 591; table[469] = 460; table[470] = 461;
    table[471] = 222; table[472] = 222; table[473] = 185;
    table[474] = 483; table[475] = 486; table[476] = 487;
    table[477] = 526; table[478] = 158; table[479] = 492;
    table[480] = 504; table[481] = 122; table[482] = 254;
    table[483] = 124; table[484] = 124; table[485] = 124;
    table[486] = 516; table[487] = 222; table[488] = 166;
    table[489] = 568; table[490] = 222; table[491] = 515;
    table[492] = 519; table[493] = 260; table[494] = 161;
    table[495] = 259; table[496] = 527; table[497] = 531;
    table[498] = 606; table[499] = 122; table[500] = 124;
    table[501] = 185; table[502] = 532; table[503] = 124;
    table[504] = 542; table[505] = 556; table[506] = 546;
    table[507] = 158; table[508] = 606; table[509] = 557;
    table[510] = 126; table[511] = 326; table[512] = 559;
    table[513] = 563; table[514] = 126; table[515] = 564;
    table[516] = 583; table[517] = 571; table[518] = 590;
    table[519] = 584; table[520] = 598; table[521] = 124;
    table[522] = 586; table[523] = 600; table[524] = 158;
    table[525] = 158; table[526] = 603; table[527] = 604;
    table[528] = 368; table[529] = 124; table[530] = 185;
    table[531] = 593; table[532] = 610; table[533] = 30;
    table[534] = 126; table[535] = 613; table[536] = 185;
    table[537] = 158; table[538] = 614; table[539] = 63;
    table[540] = 52; table[541] = 64; table[542] = 544;
    table[543] = 293; table[544] = 490; table[545] = 166;
    table[546] = 124; table[547] = 124; table[548] = 427;
    table[549] = 31; table[550] = 206; table[551] = 222;
    table[552] = 222; table[553] = 216; table[554] = 424;
    table[555] = 254; table[556] = 222; table[557] = 129;
    table[558] = 565; table[559] = 124; table[560] = 288;
    table[561] = 32; table[562] = 222; table[563] = 222;
    table[564] = 33; table[565] = 34; table[566] = 35;
    table[567] = 573; table[568] = 158; table[569] = 36;
    table[570] = 37; table[571] = 478; table[572] = 126;
    table[573] = 38; table[574] = 166; table[575] = 222;
    table[576] = 539; table[577] = 39; table[578] = 522;
    table[579] = 607; table[580] = 40; table[581] = 497;
    table[582] = 202; table[583] = 485; table[584] = 409;
    table[585] = 449; table[586] = 448; table[587] = 452;
    table[588] = 411; table[589] = 158; table[590] = 124;
    table[591] = 450; table[592] = 560; table[593] = 451;
    table[594] = 558; table[595] = 251; table[596] = 222;
    table[597] = 441; table[598] = 158; table[599] = 222;
    // From here on the indices skip ahead. Indices 600 to 603, and every later index not named,
    // keep the 0 that a new short array starts with.
    table[604] = 166; table[608] = 158; table[609] = 126;
    table[610] = 202; table[611] = 124; table[612] = 262;
    table[613] = 202; table[616] = 126; table[617] = 202;
    table[618] = 202; table[620] = 124; table[621] = -110;
    table[622] = 202; table[625] = 185; table[628] = 185;
    table[629] = 185; table[630] = 124; table[633] = 280;
    table[635] = 201; table[636] = 3; table[637] = 185;
    table[638] = 4; table[639] = 202; table[641] = 5;
    table[645] = 202; table[647] = 6; table[649] = 191;
    table[650] = 415; table[652] = 7; table[656] = 126;
    table[657] = 126; table[658] = 126; table[659] = 8;
    table[661] = 9; table[663] = 201; table[666] = 263;
    table[669] = 10; table[670] = 267; table[671] = 268;
    table[673] = 126; table[675] = 271; table[676] = 126;
    table[677] = 191; table[678] = 316; table[680] = 11;
    table[683] = 12; table[685] = 320; table[687] = 320;
    table[692] = 201; table[694] = 126; table[697] = 280;
    table[698] = 201; table[702] = 126; table[706] = 191;
    table[707] = 193; table[712] = 191; table[719] = 126;
    table[720] = 126; table[728] = 202; table[729] = 30;
    table[732] = 126; table[734] = 202; table[735] = 193;
    table[737] = 202; table[738] = 202; table[740] = 413;
    table[744] = 185; table[745] = 31; table[746] = 202;
    table[748] = 280; table[757] = 32; table[758] = 194;
    table[760] = 33; table[761] = 34; table[762] = 35;
    table[763] = 126; table[764] = 193; table[765] = 106;
    table[766] = 37; table[769] = 38; table[770] = 193;
    table[771] = 410; table[773] = 39; table[776] = 40;
    table[781] = 268; table[784] = 126; table[786] = 194;
    table[787] = 201; table[788] = 185; table[790] = 201;
    table[791] = 201; table[793] = 126; table[799] = 201;
    table[801] = 191; table[803] = 126; table[804] = 191;
    table[805] = 191; table[809] = 3; table[811] = 4;
    table[813] = 191; table[814] = 5; table[815] = 194;
    table[816] = 107; table[817] = -54; table[820] = 6;
    table[821] = 194; table[825] = 7; table[827] = 185;
    table[828] = 185; table[829] = 185; table[830] = 185;
    table[831] = 280; table[832] = 8; table[834] = 9;
    table[836] = 202; table[842] = 10; table[845] = 185;
    table[847] = 462; table[848] = 202; table[849] = 202;
    table[853] = 202; table[856] = 77; table[859] = 193;
    table[860] = 472; table[862] = 193; table[863] = 193;
    table[865] = 482; table[868] = 195; table[871] = 193;
    table[874] = 185; table[879] = 491; table[889] = 458;
    table[891] = 185; table[892] = 185; table[896] = 195;
    table[897] = 202; table[901] = 463; table[902] = 464;
    table[904] = 185; table[906] = 201; table[910] = 194;
    table[913] = 194; table[914] = 194; table[920] = 191;
    table[922] = 194; table[925] = 195; table[929] = 185;
    table[931] = 195; table[935] = 185; table[936] = 202;
    table[937] = 202; table[938] = 202; table[939] = 202;
    table[940] = 202; table[950] = 201; table[954] = 202;
    table[956] = 185; table[964] = 191; table[965] = 185;
    table[966] = 185; table[975] = 185; table[978] = 193;
    table[980] = 552; table[981] = 553; table[982] = 280;
    table[983] = 202; table[989] = 201; table[990] = 201;
    table[991] = 201; table[992] = 201; table[993] = 525;
    table[1000] = 202; table[1001] = 202; table[1002] = 202;
    table[1003] = 191; table[1004] = 191; table[1005] = 191;
    table[1006] = 191; table[1007] = 201; table[1013] = 202;
    table[1017] = 576; table[1020] = 195; table[1021] = 191;
    table[1022] = 193; table[1023] = 195; table[1024] = 195;
    table[1029] = 194; table[1030] = 196; table[1032] = 195;
    table[1036] = 201; table[1038] = 202; table[1041] = 197;
    table[1044] = 202; table[1050] = 191; table[1053] = 201;
    table[1054] = 201; table[1055] = 569; table[1057] = 597;
    table[1058] = 196; table[1061] = 193; table[1062] = 193;
    table[1063] = 193; table[1064] = 193; table[1065] = 202;
    table[1066] = 201; table[1067] = 191; table[1068] = 191;
    table[1069] = 197; table[1073] = 194; table[1074] = 202;
    table[1075] = 202; table[1079] = 193; table[1080] = 191;
    table[1084] = 202; table[1087] = 196; table[1091] = 201;
    table[1093] = 196; table[1097] = 201; table[1098] = 197;
    table[1104] = 197; table[1105] = 191; table[1108] = 193;
    table[1111] = 191; table[1112] = 194; table[1113] = 194;
    table[1114] = 194; table[1115] = 194; table[1118] = 201;
    table[1125] = 193; table[1126] = 193; table[1127] = 201;
    table[1128] = 201; table[1130] = 194; table[1132] = 191;
    table[1137] = 201; table[1138] = 193; table[1139] = 195;
    table[1141] = 191; table[1142] = 191; table[1151] = 191;
    table[1153] = 198; table[1154] = 419; table[1158] = 425;
    table[1159] = 194; table[1160] = 246; table[1163] = 193;
    table[1168] = 264; table[1169] = 193; table[1173] = 269;
    table[1176] = 194; table[1177] = 194; table[1181] = 198;
    table[1182] = 196; table[1183] = 195; table[1185] = 196;
    table[1186] = 196; table[1189] = 194; table[1190] = 193;
    table[1193] = 197; table[1194] = 196; table[1196] = 197;
    table[1197] = 197; table[1199] = 193; table[1200] = 193;
    table[1205] = 197; table[1209] = 193; table[1210] = 198;
    table[1214] = 194; table[1216] = 198; table[1220] = 194;
    table[1222] = 195; table[1223] = 195; table[1224] = 195;
    table[1225] = 195; table[1230] = 315; table[1233] = 3;
    table[1235] = 4; table[1236] = 489; table[1238] = 5;
    table[1239] = 65; table[1240] = 195; table[1241] = 194;
    table[1244] = 6; table[1249] = 7; table[1250] = 194;
    table[1251] = 194; table[1254] = 501; table[1256] = 8;
    table[1257] = 66; table[1258] = 9; table[1260] = 194;
    table[1262] = 510; table[1266] = 10; table[1269] = 195;
    table[1276] = 315; table[1277] = 121; table[1279] = -6;
    table[1280] = 203; table[1282] = 30; table[1286] = 195;
    table[1287] = 195; table[1293] = 517; table[1294] = 518;
    table[1298] = 31; table[1299] = 195; table[1301] = 196;
    table[1305] = 198; table[1307] = 397; table[1308] = 198;
    table[1309] = 198; table[1310] = 32; table[1312] = 197;
    table[1313] = 33; table[1314] = 34; table[1315] = 35;
    table[1317] = 198; table[1318] = 36; table[1319] = 37;
    table[1320] = 405; table[1322] = 38; table[1324] = 195;
    table[1326] = 39; table[1329] = 40; table[1330] = 195;
    table[1336] = 547; table[1345] = 196; table[1351] = 195;
    table[1353] = 431; table[1356] = 197; table[1360] = 195;
    table[1361] = 195; table[1366] = 570; table[1370] = 195;
    table[1378] = 575; table[1380] = 453; table[1382] = 454;
    table[1383] = 578; table[1384] = 196; table[1385] = 196;
    table[1386] = 196; table[1387] = 196; table[1395] = 197;
    table[1396] = 197; table[1397] = 197; table[1398] = 197;
    table[1402] = 196; table[1413] = 197; table[1418] = 595;
    table[1419] = 596; table[1424] = 198; table[1425] = 599;
    table[1431] = 196; table[1432] = 602; table[1434] = 264;
    table[1438] = 30; table[1442] = 197; table[1443] = 608;
    table[1445] = 609; table[1448] = 196; table[1449] = 196;
    table[1454] = 31; table[1456] = 431; table[1459] = 197;
    table[1460] = 197; table[1461] = 196; table[1466] = 32;
    table[1468] = 198; table[1469] = 33; table[1470] = 34;
    table[1471] = 35; table[1472] = 197; table[1474] = 36;
    table[1475] = 37; table[1478] = 38; table[1480] = 274;
    table[1481] = 274; table[1482] = 39; table[1485] = 40;
    table[1486] = 196; table[1488] = 264; table[1492] = 196;
    table[1497] = 197; table[1501] = 529; table[1503] = 197;
    table[1507] = 198; table[1508] = 198; table[1509] = 198;
    table[1510] = 198; table[1511] = 275; table[1512] = 275;
    table[1513] = 196; table[1516] = 543; table[1520] = 30;
    table[1522] = 196; table[1523] = 196; table[1524] = 197;
    table[1525] = 198; table[1526] = -111; table[1532] = 196;
    table[1533] = 197; table[1534] = 197; table[1536] = 31;
    table[1543] = 197; table[1544] = 274; table[1545] = 274;
    table[1546] = 274; table[1547] = 274; table[1548] = 32;
    table[1551] = 33; table[1552] = 34; table[1553] = 35;
    table[1554] = 198; table[1555] = -7; table[1556] = 106;
    table[1557] = 37; table[1558] = 30; table[1560] = 38;
    table[1564] = 39; table[1567] = 40; table[1571] = 198;
    table[1572] = 198; table[1573] = 274; table[1574] = 31;
    table[1575] = 275; table[1576] = 275; table[1577] = 275;
    table[1578] = 275; table[1584] = 198; table[1585] = 431;
    table[1586] = 32; table[1589] = 33; table[1590] = 34;
    table[1591] = 35; table[1592] = 264; table[1594] = 36;
    table[1595] = 37; table[1597] = 30; table[1598] = 38;
    table[1602] = 39; table[1604] = 275; table[1605] = 40;
    table[1607] = 107; table[1608] = -55; table[1609] = 198;
    table[1613] = 31; table[1615] = 198; table[1625] = 32;
    table[1628] = 33; table[1629] = 34; table[1630] = 35;
    table[1633] = 36; table[1634] = 37; table[1636] = 198;
    table[1637] = 38; table[1641] = 39; table[1644] = 40;
    table[1645] = 198; table[1646] = 198; table[1655] = 198;
    table[1658] = 274; table[1659] = 274; table[1660] = 274;
    table[1661] = 274; table[1662] = 274; table[1663] = 274;
    table[1664] = 274; table[1665] = 274; table[1667] = 274;
    table[1668] = 274; table[1669] = 274; table[1670] = 274;
    table[1671] = 274; table[1672] = 274; table[1673] = 274;
    table[1674] = 274; table[1675] = 274; table[1676] = 274;
    table[1677] = 274; table[1689] = 275; table[1690] = 275;
    table[1691] = 275; table[1692] = 275; table[1693] = 275;
    table[1694] = 275; table[1695] = 275; table[1696] = 275;
    table[1698] = 275; table[1699] = 275; table[1700] = 275;
    table[1701] = 275; table[1702] = 275; table[1703] = 275;
    table[1704] = 275; table[1705] = 275; table[1706] = 275;
    table[1707] = 275; table[1708] = 275; table[1709] = 30;
    table[1710] = 132; table[1711] = 3; table[1712] = 133;
    table[1713] = 4; table[1714] = 473; table[1716] = 5;
    table[1719] = 134; table[1720] = 474; table[1721] = 135;
    table[1722] = 6; table[1725] = 136; table[1727] = 7;
    table[1728] = 137; table[1730] = 138; table[1734] = 8;
    table[1736] = 9; table[1737] = 32; table[1738] = 139;
    table[1740] = 33; table[1741] = 34; table[1742] = 35;
    table[1743] = 140; table[1744] = 10; table[1745] = 36;
    table[1746] = 37; table[1747] = 141; table[1748] = 142;
    table[1749] = 143; table[1750] = 144; table[1751] = 145;
    table[1753] = 39; table[1754] = 146; table[1755] = 11;
    table[1756] = 40; table[1757] = 147; table[1758] = 148;
    table[1759] = 149; table[1760] = 150; table[1761] = 151;
    table[1762] = 152; table[1763] = 153; table[1764] = 154;
    // Runs of equal values, such as indices 1766 to 1776 here, are still written slot by slot.
    // Changing one slot in a run does not change its neighbours.
    table[1765] = 155; table[1766] = -338; table[1767] = -338;
    table[1768] = -338; table[1769] = -338; table[1770] = -338;
    table[1771] = -338; table[1772] = -338; table[1773] = -338;
    table[1774] = -338; table[1775] = -338; table[1776] = -338;
    table[1779] = 3; table[1781] = 4; table[1784] = 5;
    table[1789] = -338; table[1790] = 6; table[1792] = 156;
    table[1793] = 252; table[1795] = 7; table[1796] = 107;
    table[1797] = -212; table[1802] = 8; table[1804] = 9;
    table[1806] = 139; table[1812] = 10; table[1814] = 157;
    table[1815] = 141; table[1818] = 144; table[1823] = 11;
    table[1826] = 12; table[1827] = 149; table[1828] = 150;
    table[1829] = 151; table[1830] = 152; table[1831] = 153;
    table[1832] = 154; table[1833] = 155; table[1841] = 274;
    table[1843] = 274; table[1844] = 274; table[1852] = 30;
    table[1853] = 132; table[1854] = 3; table[1855] = 133;
    table[1856] = 4; table[1859] = 5; table[1862] = 134;
    table[1864] = 135; table[1865] = 6; table[1868] = 136;
    table[1870] = 7; table[1871] = 137; table[1872] = 275;
    table[1873] = 138; table[1874] = 275; table[1875] = 275;
    table[1877] = 8; table[1879] = 9; table[1880] = 32;
    table[1881] = 139; table[1882] = 157; table[1883] = 33;
    table[1884] = 34; table[1885] = 35; table[1886] = 140;
    table[1887] = 10; table[1888] = 36; table[1889] = 37;
    table[1890] = 141; table[1891] = 142; table[1892] = 143;
    table[1893] = 144; table[1894] = 145; table[1896] = 39;
    table[1897] = 146; table[1898] = 11; table[1899] = 40;
    table[1900] = 147; table[1901] = 148; table[1902] = 149;
    table[1903] = 150; table[1904] = 151; table[1905] = 152;
    table[1906] = 153; table[1907] = 154; table[1908] = 155;
    table[1909] = -337; table[1910] = -337; table[1911] = -337;
    table[1912] = -337; table[1913] = -337; table[1914] = -337;
    table[1915] = -337; table[1916] = -337; table[1917] = -337;
    table[1918] = -337; table[1919] = -337; table[1927] = 278;
    table[1932] = -337; table[1933] = 279; table[1935] = 156;
    table[1939] = 107; table[1940] = -125; table[1942] = 30;
    table[1943] = 132; table[1944] = 3; table[1945] = 133;
    table[1946] = 4; table[1948] = 157; table[1949] = 5;
    table[1952] = 134; table[1954] = 135; table[1955] = 6;
    table[1957] = 157; table[1958] = 136; table[1960] = 7;
    table[1961] = 137; table[1963] = 138; table[1967] = 8;
    table[1969] = 9; table[1970] = 32; table[1971] = 139;
    table[1973] = 33; table[1974] = 34; table[1975] = 35;
    table[1976] = 140; table[1977] = 10; table[1978] = 36;
    table[1979] = 37; table[1980] = 505; table[1981] = 142;
    table[1982] = 143; table[1983] = 506; table[1984] = 145;
    table[1986] = 39; table[1987] = 146; table[1988] = 11;
    table[1989] = 40; table[1990] = 147; table[1991] = 148;
    table[1992] = 149; table[1993] = 150; table[1994] = 151;
    table[1995] = 152; table[1996] = 153; table[1997] = 154;
    table[1998] = 155; table[1999] = -339; table[2000] = -339;
    table[2001] = -339; table[2002] = -339; table[2003] = -339;
    table[2004] = -339; table[2005] = -339; table[2006] = -339;
    table[2007] = -339; table[2008] = -339; table[2009] = -339;
    table[2022] = -339; table[2025] = 156; table[2029] = 107;
    table[2030] = -125; table[2032] = 30; table[2033] = 132;
    table[2034] = 3; table[2035] = 133; table[2036] = 4;
    table[2039] = 5; table[2040] = -44; table[2042] = 134;
    table[2044] = 135; table[2045] = 6; table[2047] = 157;
    table[2048] = 136; table[2050] = 7; table[2051] = 137;
    table[2053] = 138; table[2057] = 8; table[2059] = 9;
    table[2060] = 32; table[2061] = 139; table[2063] = 33;
    table[2064] = 34; table[2065] = 35; table[2066] = 140;
    table[2067] = 10; table[2068] = 36; table[2069] = 37;
    table[2070] = 141; table[2071] = 142; table[2072] = 143;
    table[2073] = 144; table[2074] = 145; table[2076] = 39;
    table[2077] = 146; table[2078] = 11; table[2079] = 40;
    table[2080] = 147; table[2081] = 148; table[2082] = 149;
    table[2083] = 150; table[2084] = 151; table[2085] = 152;
    table[2086] = 153; table[2087] = 154; table[2088] = 155;
    table[2089] = 299; table[2090] = 300; table[2091] = 301;
    table[2092] = 302; table[2093] = 303; table[2094] = 304;
    table[2095] = 305; table[2096] = 306; table[2097] = 307;
    table[2098] = 308; table[2099] = 309; table[2112] = 310;
    table[2115] = 156; table[2119] = 107; table[2120] = 30;
    table[2121] = 132; table[2122] = 3; table[2123] = 133;
    table[2124] = 4; table[2127] = 5; table[2130] = 134;
    table[2132] = 135; table[2133] = 6; table[2136] = 136;
    table[2137] = 157; table[2138] = 7; table[2139] = 137;
    table[2141] = 138; table[2145] = 8; table[2147] = 9;
    table[2148] = 32; table[2149] = 139; table[2151] = 33;
    table[2152] = 34; table[2153] = 35; table[2154] = 140;
    table[2155] = 10; table[2156] = 36; table[2157] = 37;
    table[2158] = 141; table[2159] = 142; table[2160] = 143;
    table[2161] = 144; table[2162] = 145; table[2164] = 39;
    table[2165] = 146; table[2166] = 11; table[2167] = 40;
    table[2168] = 147; table[2169] = 148; table[2170] = 149;
    table[2171] = 150; table[2172] = 151; table[2173] = 152;
    table[2174] = 153; table[2175] = 154; table[2176] = 155;
    table[2182] = 132; table[2183] = 3; table[2184] = 133;
    table[2185] = 4; table[2188] = 5; table[2191] = 134;
    table[2193] = 135; table[2194] = 6; table[2197] = 252;
    table[2199] = 7; table[2200] = 137; table[2202] = 138;
    table[2203] = 156; table[2206] = 8; table[2207] = 107;
    table[2208] = 9; table[2210] = 139; table[2215] = 140;
    table[2216] = 10; table[2219] = 141; table[2220] = 142;
    table[2221] = 253; table[2222] = 144; table[2223] = 145;
    table[2225] = 157; table[2226] = 146; table[2227] = 11;
    table[2229] = 147; table[2230] = 148; table[2231] = 149;
    table[2232] = 150; table[2233] = 151; table[2234] = 152;
    table[2235] = 153; table[2236] = 154; table[2237] = 155;
    table[2243] = 132; table[2244] = 3; table[2245] = 133;
    table[2246] = 4; table[2249] = 5; table[2252] = 134;
    table[2254] = 135; table[2255] = 6; table[2258] = 252;
    table[2260] = 7; table[2261] = 372; table[2263] = 373;
    table[2264] = 156; table[2267] = 8; table[2268] = 107;
    table[2269] = 9; table[2271] = 139; table[2276] = 140;
    table[2277] = 10; table[2280] = 141; table[2281] = 142;
    table[2282] = 253; table[2283] = 144; table[2284] = 145;
    table[2286] = 157; table[2287] = 146; table[2288] = 11;
    table[2290] = 374; table[2291] = 148; table[2292] = 149;
    table[2293] = 150; table[2294] = 151; table[2295] = 152;
    table[2296] = 153; table[2297] = 154; table[2298] = 155;
    table[2301] = 3; table[2303] = 4; table[2306] = 5;
    table[2312] = 6; table[2317] = 7; table[2324] = 8;
    table[2325] = 156; table[2326] = 9; table[2328] = 139;
    table[2329] = 107; table[2334] = 10; table[2337] = 141;
    table[2340] = 144; table[2345] = 11; table[2347] = 157;
    table[2348] = 12; table[2349] = 149; table[2350] = 150;
    table[2351] = 151; table[2352] = 152; table[2353] = 153;
    table[2354] = 154; table[2355] = 155; table[2364] = 3;
    table[2366] = 4; table[2369] = 5; table[2375] = 6;
    table[2380] = 7; table[2385] = 511; table[2386] = 428;
    table[2387] = 8; table[2389] = 9; table[2391] = 139;
    table[2392] = 218; table[2393] = 219; table[2394] = 220;
    table[2395] = 221; table[2397] = 10; table[2400] = 141;
    table[2403] = 144; table[2404] = 157; table[2408] = 11;
    table[2411] = 12; table[2412] = 149; table[2413] = 150;
    table[2414] = 151; table[2415] = 152; table[2416] = 153;
    table[2417] = 154; table[2418] = 155; table[2427] = 3;
    table[2429] = 4; table[2432] = 5; table[2438] = 6;
    table[2443] = 7; table[2450] = 8; table[2452] = 9;
    table[2453] = 57; table[2454] = 139; table[2455] = 218;
    table[2456] = 219; table[2457] = 220; table[2458] = 221;
    table[2460] = 10; table[2463] = 141; table[2466] = 144;
    table[2467] = 157; table[2471] = 11; table[2474] = 12;
    table[2475] = 149; table[2476] = 150; table[2477] = 151;
    table[2478] = 152; table[2479] = 153; table[2480] = 154;
    table[2481] = 155; table[2490] = 3; table[2492] = 4;
    table[2495] = 5; table[2501] = 6; table[2506] = 7;
    table[2512] = 428; table[2513] = 8; table[2515] = 9;
    table[2517] = 139; table[2518] = 218; table[2519] = 219;
    table[2520] = 220; table[2521] = 221; table[2523] = 10;
    table[2526] = 141; table[2529] = 144; table[2530] = 157;
    table[2534] = 11; table[2537] = 12; table[2538] = 149;
    table[2539] = 150; table[2540] = 151; table[2541] = 152;
    table[2542] = 153; table[2543] = 154; table[2544] = 155;
    table[2552] = 3; table[2554] = 4; table[2557] = 5;
    table[2563] = 6; table[2568] = 7; table[2575] = 8;
    table[2577] = 9; table[2579] = 139; table[2581] = 218;
    table[2582] = 219; table[2583] = 220; table[2584] = 221;
    table[2585] = 10; table[2588] = 141; table[2591] = 144;
    table[2593] = 157; table[2596] = 11; table[2599] = 12;
    table[2600] = 149; table[2601] = 150; table[2602] = 151;
    table[2603] = 152; table[2604] = 153; table[2614] = 3;
    table[2616] = 4; table[2619] = 5; table[2625] = 6;
    table[2630] = 7; table[2637] = 8; table[2639] = 9;
    table[2641] = 139; table[2645] = 220; table[2646] = 221;
    table[2647] = 10; table[2650] = 141; table[2653] = 144;
    table[2655] = 157; table[2658] = 11; table[2661] = 12;
    table[2662] = 149; table[2663] = 150; table[2664] = 151;
    table[2665] = 152; table[2666] = 153; table[2667] = 154;
    // Index 2717 is the last slot of the 2718-long array. Indices 2669 to 2716 are never written
    // and stay 0.
    table[2668] = 155; table[2717] = 157;
    
    // The field is assigned only after every slot has been written. Code that reads actionTable
    // through this class therefore sees either null or the fully filled array, never one that is
    // only partly filled.
    actionTable = table;
  }

  /**
   * Returns a new string in which each char is XORed with a key chosen by its position. Positions
   * 0 to 4 use the keys 105, 108, 28, 44 and 47, and the cycle repeats every five chars. A null
   * argument throws NullPointerException at toCharArray. An empty string returns an empty string.
   * The length of the result always equals the length of the input. Because XOR undoes itself,
   * passing the result back in returns the original input.
   */
  private static String decodeString(String string) {
    // The method changes this char array, not the argument, so the caller's string is never
    // altered.
    char[] chars = string.toCharArray();
    // The length is read once before the loop. The array never changes size, so every char is
    // visited exactly once.
    int length = chars.length;
    for(int i = 0; i < length; i++) {
      // j always equals i, so each char is read from and written back to the same slot.
      int j = i;
      char c = chars[j];
      int key;
      // The key depends only on the position modulo 5, never on the char itself. For example,
      // index 7 gives 7 % 5 = 2 and uses key 28. Indices 4, 9, 14 and so on fall through to the
      // default and use key 47.
      switch(i % 5) {
        case 0: key = 105; 
          break;
        case 1: key = 108; 
          break;
        case 2: key = 28; 
          break;
        case 3: key = 44; 
          break;
        default: key = 47; 
          break;
      }
      // The ^ of a char and an int produces an int, so the cast back to char is required. Every
      // key is below 128, so only the low seven bits of a char can change and the upper nine bits
      // pass through unchanged. For example, 65 ^ 105 = 40, and 40 ^ 105 gives 65 again.
      chars[j] = (char) (c ^ key);
    }
    // A fresh String is built from the changed copy, so later changes to chars cannot reach the
    // returned value.
    return new String(chars);
  }
  
}
