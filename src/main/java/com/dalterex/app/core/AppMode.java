package com.dalterex.app.core;

/**
 * The app's build mode (brand); its name prefixes the app's request tags.
 */
public enum AppMode {
    dalterex(0),
    Viidure(1),
    lingjing, papago, gocam, gosafe, feichang, mgdvrpro, kamatto, faimee, hpmizhi,
    pasens, carpotato, terunsoul, seemopen, suichepai, fitcamx, nicedvr, looking,
    aiguozhe, comcam, mili, sargo, lenovo, akeeyo, autosight, autovue, theta,
    camaster, voxxadas, mufuvideo, wuling, motocam, kycam2, gaadicam, hfkeyr,
    avylet, rpgcam, veecar, honda, hondatest, wheelstory, xiaoshuai_daping,
    yilu_daping, Viidure_daping, sgktest, boult, axiomcam, qfhisi, shengli, zjty,
    faninso, feixiang, redtiger, wolfbox, km99, peztio, navycrest, asanicam,
    hugologdash, gkugo, xiaoshuai, yilu, spedal, Viifactory, dodlink, xbhk;

    /** The mode's type; a connected camera may switch it for a while (savedType keeps the original, -1 none). */
    public int type;

    public int savedType = -1;

    AppMode() {
        this(0);
    }

    AppMode(int type) {
        this.type = type;
    }
}
