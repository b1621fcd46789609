/*
 * Version check reply. It holds the offered version, its description, whether the upgrade is
 * forced and the download address, all read through getters only.
 */
package com.caldemex.sthotel.bean;

/**
 * 版本检查 (check/android/version)
 */
public class CheckAppVersion {
    private String upgradeVersion;
    private String upgradeDesc;
    private boolean upgradeForce;
    private String dowloadUrl;

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public boolean isUpgradeForce() {
        return upgradeForce;
    }

    public String getDowloadUrl() {
        return dowloadUrl;
    }
}
