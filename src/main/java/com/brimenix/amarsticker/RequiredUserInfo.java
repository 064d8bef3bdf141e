package com.brimenix.amarsticker;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.util.Patterns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device details the app's logs send.
 */
public class RequiredUserInfo {

    /**
     * The first non-loopback address (IPv4 or IPv6 as asked) of the device's network interfaces,
     * or "" when there is none.
     */
    public String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String deviceMANUFACTURER(Context context) {
        return Build.MANUFACTURER;
    }

    public String deviceModel(Context context) {
        return Build.MODEL;
    }

    /**
     * The first account name on the device that is an e-mail address, or "" when there is none.
     */
    public String userEmail(Context context) {
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                return account.name;
            }
        }
        return "";
    }
}
