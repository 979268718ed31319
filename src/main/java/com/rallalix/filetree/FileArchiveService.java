/*
 * Adds nothing beyond passing its name to the WakeLockService base.
 */
package com.rallalix.filetree;

import app.filetree.ui2.WakeLockService;

public final class FileArchiveService extends WakeLockService {
    public FileArchiveService() {
        super("FileArchiveService");
    }
}
