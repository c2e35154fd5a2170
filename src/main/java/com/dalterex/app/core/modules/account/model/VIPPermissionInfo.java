package com.dalterex.app.core.modules.account.model;

/**
 * The signed-in user's VIP permission as the account server gives it: status 1 = about to
 * expire, 2 = expired; the renew promo (days left, discount in percent); period "n/years"; the
 * way it was got ("device" for one that came with a device); end time in ms.
 */
public class VIPPermissionInfo {
    public int status;
    public boolean isPermanent;
    public boolean isShowRenewPromo;
    public boolean isEffective;
    public Promo promo = new Promo();
    public String period;
    public String way = "";
    public long endTime;

    public static class Promo {
        public int days;
        public int discount;
    }
}
