package com.valvitec.redshop.utils;

import java.io.File;

/**
 * Deletes cached files.
 */
public class DataCleanManager {

    /**
     * Deletes dir and everything in it (or dir alone if it is a file). Returns true when it is gone.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }
}
