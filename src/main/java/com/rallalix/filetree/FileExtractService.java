/*
 * Adds nothing beyond passing its name to the WakeLockService base.
 */
package com.rallalix.filetree;

import app.filetree.ui2.WakeLockService;

public final class FileExtractService extends WakeLockService {
    public FileExtractService() {
        super("FileExtractService");
    }
}
