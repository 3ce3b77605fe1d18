package com.bramelix.yingsi.core.sp;

import com.bramelix.yingsi.App;

import unnamed.BaseSp;

public class ContactsSp extends BaseSp {
    private static ContactsSp sInstance;

    /**
     * Creates the single shared instance lazily on first call.
     */
    public static ContactsSp getInstance() {
        if (null == sInstance) {
            synchronized (ContactsSp.class) {
                if (null == sInstance) {
                    sInstance = new ContactsSp();
                }
            }
        }
        return sInstance;
    }

    public ContactsSp() {
        super(App.getContext());
    }

    private static final String KEY_CONTACTS = "contacts";


    public void putContacts(String jsonStr){
        put(KEY_CONTACTS, jsonStr);
    }

    /**
     * Falls back to an empty string when no contacts JSON has been saved.
     */
    public String getContacts(){
        return getString(KEY_CONTACTS, "");
    }

}
