package com.velnemex.base.user.upload;

/**
 * Upload modes; WEB is the only value.
 */
public enum WannooUploadMode {
    WEB
}
