// Stand-in for Huawei Scan Kit's WriterException (com.huawei.hms:scan), because no registry we can
// reach serves Scan Kit. Thrown when content cannot be encoded as the asked code type.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
