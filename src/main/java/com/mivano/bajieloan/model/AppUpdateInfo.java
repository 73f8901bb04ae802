/*
 * Describes an available app update and an optional hot-update package. It decides from level and
 * a stored flag whether the update applies and whether it may be skipped.
 */
package com.mivano.bajieloan.model;

import com.mivano.bajieloan.business.startup.UpdateDialogActivity;
import com.mivano.bajieloan.manager.PreferenceManager;

//更新信息
public class AppUpdateInfo extends ProguardImmune {
    public int level;//	升级 0:不升级 9:强制升级
    public String message;//升级信息
    public String forceMessage;//强制升级信息
    public String version;//版本号
    public boolean hotUpdateFlag;//是否更新热修复包
    public String hotUpdateUrl;//热修复包地址
    public String hotUpdateName;//热修复包名
    public String md5;//热修复md5
    public long updateSize; // 更新包大小
    public String updateMd5; // 更新包md5值
    public String updateUrl; // 更新地址

    public boolean isForceUpdate() { // 强制更新
        return level == 9;
    }

    public boolean hasUpdate() {
        // Any positive level counts as an update, so level 9 is both an update and a forced one.
        return level > 0;
    }

    public boolean isIgnored() {
        // A forced update is never ignored. Otherwise the ignore flag is read under the prefix
        // followed by this version string.
        return !isForceUpdate() && PreferenceManager.getBoolean(UpdateDialogActivity.IGNORE_VERSION_PREFIX + version, false);
    }
}
