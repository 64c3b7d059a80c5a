/*
 * Maps five logical FM offline paths to real offline directories, depending on whether the user is
 * logged in to new FM, so old and new FM keep separate caches.
 */
package com.calsalia.property.fm.config;

import com.selvevio.plugin.common.library.user.UserUtils;
import com.selvevio.plugin.common.library.utils.FileUtils;

//新旧CRM差异化的缓存路径
public class OfflinePathResolver {
    public static String resolveOfflinePath(String path){
        // The login type is checked on every call, so the same argument can yield different
        // directories as the login changes.
        if (UserUtils.getInstance().isLoginNewFm()){
            if (path.equals("fm/offline/meter")){
                return FileUtils.getOfflinePath("fm/offline/meter");
            }else if (path.equals("fm/offline/group")){
                return FileUtils.getOfflinePath("fm/offline/group");
            }else if (path.equals("fm/offline/fixordertype")){
                return FileUtils.getOfflinePath("fm/offline/fixordertype");
            }else if (path.equals("fm/offline/equipment")){
                return FileUtils.getOfflinePath("fm/offline/equipment");
            }else if (path.equals("fm/offline/region")){
                return FileUtils.getOfflinePath("fm/offline/region");
            }
        }else {
            if (path.equals("fm/offline/meter")){
                // Outside new FM the "offline/" segment is dropped; for example,
                // "fm/offline/meter" maps to the directory for "fm/meter".
                return FileUtils.getOfflinePath("fm/meter");
            }
            else if (path.equals("fm/offline/group")){
                return FileUtils.getOfflinePath("fm/group");
            }
            else if (path.equals("fm/offline/fixordertype")){
                return FileUtils.getOfflinePath("fm/fixordertype");
            }
            else if (path.equals("fm/offline/equipment")){
                return FileUtils.getOfflinePath("fm/equipment");
            }
            else if (path.equals("fm/offline/region")){
                return FileUtils.getOfflinePath("fm/region");
            }
        }
        // Any other path, under either login type, gets an empty string instead of a directory.
        // path must not be null, since equals is called on it.
        return "";
    }
}
