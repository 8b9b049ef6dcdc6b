/*
 * Keeps the logged-in account, ticket, user and third-party login info in memory. The constructor
 * loads them from DemoCache and substitutes empty objects for anything missing. get() creates the
 * instance lazily with double-checked locking on a volatile field, while getInstance and
 * setInstance read or replace it directly. reset clears account, ticket and third-party data both
 * in memory and in the cache. Detailed user info is saved to and read from the default Realm.
 */
package com.dratavan.core.manager;

import android.text.TextUtils;

import com.dratavan.core.bean.AccountInfo;
import com.dratavan.core.bean.ThirdUserInfo;
import com.dratavan.core.bean.TicketInfo;
import com.dratavan.core.bean.UserInfo;
import com.dratavan.core.utils.DemoCache;

import io.realm.Realm;

//登陆之后存到内存，方便使用和管理   ，其他非登陆信息，也方法此类里面
public class UserDataManager {

    private AccountInfo accountBean;
    private TicketInfo ticketInfo;
    private UserInfo userInfo;
    private ThirdUserInfo thirdUserInfo;
    private static volatile UserDataManager instance;
    public final static int STAR_FAMILY = 1;
    public final static int GO_OUT = 2;
    public static int mode = STAR_FAMILY;

    private UserInfo otherUserInfo;


public static   boolean isFirstEnterRoom = false;
    public UserDataManager() {
        // Cached values are read only once, here. Later cache contents are picked up only by
        // getThirdUserInfo.
        accountBean = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();
        userInfo = DemoCache.readUserInfo();
        if (accountBean == null) {
            accountBean = new AccountInfo();
        }
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
    }

    public static UserDataManager get() {
        if (instance == null) {
            synchronized (UserDataManager.class) {
                if (instance == null) {
                    instance = new UserDataManager();
                }
            }
        }
        return instance;
    }


    public void setAccountBean(AccountInfo accountBean) {
        this.accountBean = accountBean;
    }

    /**
     * Unlike get(), never creates the instance, so it returns null before the first get() or
     * setInstance.
     */
    public static UserDataManager getInstance() {
        return instance;
    }

    public static void setInstance(UserDataManager instance) {
        UserDataManager.instance = instance;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(TicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public AccountInfo getAccountBean() {
        return accountBean;
    }

    /**
     * Logged in means a non-null account with a non-empty access token.
     */
    public boolean isLogin() {
        return accountBean != null && !TextUtils.isEmpty(accountBean.getAccess_token())
          && accountBean.getAccess_token() != null;
    }


    public long getCurrentUid() {
        return accountBean == null ? 0 : accountBean.getUid();
    }

    /**
     * Returns the first ticket's value, or an empty string when the ticket list is missing or
     * empty.
     */
    public String getTicket() {
        if (ticketInfo == null) {
            return "";
        } else {
            if (ticketInfo.getTickets() != null && ticketInfo.getTickets().size() > 0) {
                return ticketInfo.getTickets().get(0).getTicket();
            }
        }
        return "";
    }

    // Third Login
    public ThirdUserInfo getThirdUserInfo() {
        // A cached third-party user with a non-empty name takes precedence over the in-memory
        // field; the cache is read again for each check and for the return.
        if (DemoCache.readThirdUserInfo()!=null&&!TextUtils.isEmpty(DemoCache.readThirdUserInfo().getUserName())){
            return DemoCache.readThirdUserInfo();
        }
        return thirdUserInfo;
    }

    //get userInfo
    public UserInfo getUserInfo() {
        return userInfo;
    }
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    /**
     * clear all
     */
    public void reset() {
        // userInfo and otherUserInfo are left as they are; only account, ticket and third-party
        // info are replaced, both in memory and in DemoCache.
        isFirstEnterRoom = false;
        accountBean = new AccountInfo();
        ticketInfo = new TicketInfo();
        thirdUserInfo = new ThirdUserInfo();
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
        DemoCache.saveThirdUserInfo(new ThirdUserInfo());
    }
    public  UserInfo getOtherUserInfo() {
        return otherUserInfo;
    }

    public  void setOtherUserInfo(UserInfo otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }


    public void saveDetailUserInfo(UserInfo userInfo) {
        Realm mRealm = Realm.getDefaultInstance();
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(userInfo);
            mRealm.commitTransaction();
        } finally {
            // A transaction is still open here only when begin, copy or commit threw. The partial
            // write is then rolled back before the exception propagates, and the Realm is closed
            // in every case.
            if (mRealm.isInTransaction()) {
                mRealm.cancelTransaction();
            }
            mRealm.close();
        }
    }

    public UserInfo queryDetailUserInfo(long uid) {
        // Returns the first stored UserInfo whose uid matches, or null when none does.
        return Realm.getDefaultInstance().where(UserInfo.class).equalTo("uid", uid).findFirst();
    }



}
