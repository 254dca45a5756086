/*
 * Filename filter that accepts only names ending in ".cr"; the match is case-sensitive, so "a.CR"
 * is rejected.
 */
package com.welmevex.app;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {
    final CustomException owner;

    CrashFileFilter(CustomException owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".cr");
    }
}
